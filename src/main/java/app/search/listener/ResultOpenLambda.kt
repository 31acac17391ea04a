/*
 * Serves as the item callback for search results and opens the line detail screen for a bus-line
 * result.
 */
package app.search.listener

import com.qg.sjssgjcx.MyApplication
import com.qg.sjssgjcx.bean.SearchResult
import com.qg.sjssgjcx.ui.bus.LineDetailsActivity
import com.qg.sjssgjcx.ui.search.SearchFragment

//启动线路详情Activity
class ResultOpenLambda(private val fragment: SearchFragment) : Function1<SearchResult, Unit> {
    override fun invoke(result: SearchResult) {
        // Only type 0 is handled; other types, or a type 0 result without line info, open nothing.
        when (result.type) {
            0 -> {
                val busLineInfo = result.busLineInfo
                if (busLineInfo != null) {
                    // Passes the fragment's context, the line info, null, the line's bus_stastan
                    // value and the app-wide latitude and longitude.
                    LineDetailsActivity.launch(
                        fragment.requireContext(),
                        busLineInfo,
                        null,
                        busLineInfo.bus_stastan,
                        MyApplication.latitude,
                        MyApplication.longitude
                    )
                }
            }
        }
    }
}
