/*
 * Runs one bus-line search for a keyword in the app's current city and holds the caller until
 * SearchCallback reports success or failure through the fragment's latch.
 */
package app.search.listener

import app.net.BusLineApi
import com.qg.sjssgjcx.MyApplication
import com.qg.sjssgjcx.ui.search.SearchFragment
import kotlinx.coroutines.CoroutineScope
import log.LogUtil
import java.util.concurrent.CountDownLatch

//请求搜索结果
class StartSearchCoroutine(private val fragment: SearchFragment, private val keyword: String) {
    suspend fun invokeSuspend(scope: CoroutineScope?) {
        // A new latch is set for each search, before the request starts, so the callback counts
        // down this one.
        fragment.latch = CountDownLatch(1)
        LogUtil.log("busline", fragment.searchResults.toString())
        LogUtil.log("busline", MyApplication.cityName.toString())
        // CountDownLatch.await after this call blocks the calling thread, not only the coroutine,
        // until the callback counts down.
        BusLineApi.searchBusLine(MyApplication.cityName, keyword, SearchCallback(fragment, keyword))
        // 等待网络请求有时间操作
        fragment.latch!!.await()
    }
}
