/*
 * Empties the search input field when the clear view is clicked.
 */
package app.search.listener

import android.view.View
import com.qg.sjssgjcx.ui.search.SearchFragment

//清除按钮监听
class SearchClearListener(private val fragment: SearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.mViewDataBinding.etSearch.text.clear()
    }
}
