/*
 * On click, opens SuggestionActivity with an explicit intent; requireContext() throws if the
 * fragment is not attached.
 */
package app.mine.click

import android.content.Intent
import android.view.View
import com.qg.sjssgjcx.ui.mine.MineFragment
import com.qg.sjssgjcx.ui.mine.SuggestionActivity

class SuggestionClickListener(private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        mineFragment.apply {
            startActivity(Intent(requireContext(), SuggestionActivity::class.java))
        }
    }
}
