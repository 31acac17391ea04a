/*
 * Starts a search when the keyboard's search or done action fires in the input field.
 */
package app.search.listener

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.qg.sjssgjcx.ui.search.SearchFragment

//线路搜索监听
class SearchEditorListener(private val fragment: SearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // 当点击搜索或完成按钮时触发搜索
        return if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            SearchFragment.performSearch(fragment) // 处理搜索操作
            // Returning true marks the action as consumed; other actions return false so the
            // system handles them as usual.
            true
        } else {
            false
        }
    }
}
