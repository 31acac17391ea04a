/*
 * On click, shows a fixed toast with the fragment's context; every click shows the same message.
 */
package app.mine.click

import android.view.View
import com.qg.sjssgjcx.ui.mine.MineFragment
import util.ToastUtil

class CheckUpdateClickListener(private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        mineFragment.apply {
            ToastUtil.showToast(context, "当前已是最新版本")
        }
    }
}
