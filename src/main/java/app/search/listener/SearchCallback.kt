/*
 * Receives the bus-line search response, rebuilds the fragment's results and result view from it,
 * and releases the latch that StartSearchCoroutine waits on. On success each returned line becomes
 * a type 0 SearchResult, and either the empty view or the list is shown. On failure the results
 * are cleared and a toast is shown.
 */
package app.search.listener

import android.view.View
import app.net.headers.RequestCallback
import com.qg.sjssgjcx.bean.BusLineResult
import com.qg.sjssgjcx.bean.SearchResult
import com.qg.sjssgjcx.ui.search.SearchFragment
import util.ToastUtil

//网络请求回调函数
class SearchCallback(private val fragment: SearchFragment, private val keyword: String) :
    RequestCallback {
    override fun onSuccess(data: Any?) {
        // Requires the data to be a BusLineResult with a non-null returl_list; otherwise the cast
        // or the !! throws.
        val busLineResult = data as BusLineResult
        fragment.searchResults.clear()
        for (result in busLineResult.returl_list!!) {
            fragment.searchResults.add(
                SearchResult(
                    0,
                    null,
                    result
                )
            )
        }
        // The waiting coroutine is released before the adapter and views are updated.
        fragment.latch?.countDown()
        val adapter = fragment.searchResultAdapterK
        adapter.datas.clear()
        adapter.datas.addAll(fragment.searchResults)
        adapter.notifyDataSetChanged()
        if (fragment.searchResults.isEmpty()) {
            fragment.mViewDataBinding.emptyView.visibility = View.VISIBLE
            fragment.mViewDataBinding.resultView.visibility = View.GONE
        } else {
            fragment.mViewDataBinding.emptyView.visibility = View.GONE
            fragment.mViewDataBinding.resultView.visibility = View.VISIBLE
        }
    }

    override fun onFailure(code: String?, errmsg: String?, result: String?) {
        // The adapter keeps its earlier rows here; only the fragment's own list is cleared.
        fragment.searchResults.clear()
        fragment.latch?.countDown()
        val activity = fragment.mActivity
        if (activity != null)
            ToastUtil.showToast(activity, "未搜索到数据")
    }
}
