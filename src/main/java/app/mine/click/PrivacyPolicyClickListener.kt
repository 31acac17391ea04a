package app.mine.click

import android.view.View
import com.qg.sjssgjcx.ui.WebViewActivity
import com.qg.sjssgjcx.ui.mine.MineFragment

class PrivacyPolicyClickListener(private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        mineFragment.apply {
            // Passes 1 (privacy policy) to the launcher; the user agreement listener passes 0.
            WebViewActivity.launcher(requireContext(), 1)
        }
    }
}
