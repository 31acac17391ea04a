/*
 * Runs SearchFragment.performSearch for this fragment when the search button is clicked.
 */
package app.search.listener

import android.view.View
import com.qg.sjssgjcx.ui.search.SearchFragment

//按钮搜索监听
class SearchClickListener(private val fragment: SearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        SearchFragment.performSearch(fragment)
    }
}
