/*
 * Handles a click on one search result row by looking up the result at the position given at
 * construction and passing it to the adapter's item callback.
 */
package app.search.listener

import android.view.View
import app.search.util.SearchUtil
import com.qg.sjssgjcx.ui.search.SearchResultAdapterK

//项目点击回调
class ResultClickListener
/**
 * Search result list interaction.
 */
    (private val adapter: SearchResultAdapterK, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Results whose type is 3, 4 or 5 are ignored, and a null callback also does nothing.
        if (!SearchUtil.transportTypes.contains(
                adapter.datas[position].type
            )
        ) {
            adapter.onItemClickListener?.invoke(adapter.datas[position])
        }
    }
}
