/*
 * Closes the search fragment's whole host activity when the back view is clicked.
 */
package app.search.listener

import android.view.View
import com.qg.sjssgjcx.ui.search.SearchFragment

//返回按钮监听
class BackClickListener(private val fragment: SearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().finish()
    }
}
