package app.mine.click

import android.view.View
import com.qg.sjssgjcx.ui.WebViewActivity
import com.qg.sjssgjcx.ui.mine.MineFragment

class UserAgreementClickListener(private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        mineFragment.apply {
            // Passes 1 to the launcher; the privacy policy listener passes 0.
            WebViewActivity.launcher(requireContext(), 1)
        }
    }
}
