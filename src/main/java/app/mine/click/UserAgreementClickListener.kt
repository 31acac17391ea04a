package app.mine.click

import android.view.View
import com.qg.sjssgjcx.ui.WebViewActivity
import com.qg.sjssgjcx.ui.mine.MineFragment

class UserAgreementClickListener(private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        mineFragment.apply {
            // Passes 0 (user agreement) to the launcher; the privacy policy listener passes 1.
            WebViewActivity.launcher(requireContext(), 0)
        }
    }
}
