/*
 * On click, opens SecretSettingActivity with an explicit intent built from the fragment's host
 * activity; no extras are passed.
 */
package app.mine.click

import android.content.Intent
import android.view.View
import com.qg.sjssgjcx.ui.mine.MineFragment
import com.qg.sjssgjcx.ui.sdkInfo.SecretSettingActivity

class SecretSettingClickListener(private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        mineFragment.apply {
            val intent = Intent(activity, SecretSettingActivity::class.java)
            startActivity(intent)
        }
    }
}
