/*
 * Runs the keyword search page. initView requests a location when permission is present, sets up
 * the result list, and hands each input event to a listener class that receives this fragment. The
 * companion function performSearch checks both location permissions, hides the keyboard,
 * URL-encodes the typed text and starts StartSearchCoroutine on the IO dispatcher. The result
 * lists, adapter and latch are public members, so code given the fragment can read and fill them.
 */
package com.qg.sjssgjcx.ui.search

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper

import com.qg.sjssgjcx.MyApplication
import com.qg.sjssgjcx.R
import com.qg.sjssgjcx.bean.BusLineInfo
import com.qg.sjssgjcx.bean.ContactInfo
import com.qg.sjssgjcx.bean.SearchResult
import com.qg.sjssgjcx.databinding.FragmentSearchBinding
import com.svkj.basemvvm.base.MvvmFragment
import com.tencent.lbssearch.TencentSearch

import java.net.URLEncoder
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.location.LocationCallback
import app.format.ActionTracker
import app.format.BusUtils
import app.search.listener.BackClickListener
import app.search.listener.ResultOpenLambda
import app.search.listener.SearchClearListener
import app.search.listener.SearchClickListener
import app.search.listener.SearchEditorListener
import app.search.listener.StartSearchCoroutine
import app.search.util.SearchUtil
import log.LogUtil
import util.ToastUtil

/**
 * Description:搜索Fragment
 *
 */
class SearchFragment : MvvmFragment<FragmentSearchBinding,SearchFragmentViewModel>() {

    override fun getPageType(): Int {
        return 10
    }

    override fun getLayoutId(): Int {
        return    R.layout.fragment_search
    }

    override fun createViewModel(): SearchFragmentViewModel {
        return provideViewModel(SearchFragmentViewModel::class.java)
    }

    override fun initView(view: View) {
        //检查定位权限
        if (SearchUtil.checkLocationPermission(requireContext())) {
            //定位
            BusUtils.requestLocation(requireContext(), object : LocationCallback {
                override fun onError() {
                    context?.let { ToastUtil.showToast(it, "定位失败，请稍后重试") }
                }

                override fun onSuccess() {
                    //定位成功
                    LogUtil.log("SearchFragment", "定位成功")
                }
            })
        }
        // The adapter starts with an empty list, and its click lambda is set at once because
        // onItemClickListener is lateinit and reading it while unset throws.
        searchResultAdapterK = SearchResultAdapterK(requireContext(), ArrayList())
        searchResultAdapterK.onItemClickListener = ResultOpenLambda(this)
        mViewDataBinding.rvSearch.layoutManager =
            LinearLayoutManager(requireContext(), OrientationHelper.VERTICAL, false)
        mViewDataBinding.rvSearch.adapter = searchResultAdapterK
        //腾讯地图
        val apiKey = "YOUR_TENCENT_MAP_KEY"
        TencentSearch(requireContext(), apiKey)
        mViewDataBinding.imgClear.setOnClickListener(SearchClearListener(this))
        mViewDataBinding.imgBack.setOnClickListener(BackClickListener(this))
        // IME_ACTION_DONE makes the keyboard's action key send the Done action, which
        // SearchEditorListener receives.
        mViewDataBinding.etSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        //软件盘中的确定按钮事件
        mViewDataBinding.etSearch.setOnEditorActionListener(SearchEditorListener(this))
        mViewDataBinding.imgSearch.setOnClickListener(SearchClickListener(this))
        // 加载信息流
        ActionTracker.getInstance().load(requireContext(), mViewDataBinding.feedContainer, 2, "搜索页面信息流",null)
    }

    override fun initData() {
    }

    override fun isLazyLoad(): Boolean {
        return false
    }

    val contactInfos: MutableList<ContactInfo> = mutableListOf()

    val busInfos: MutableList<BusLineInfo> = mutableListOf()

    //搜索结果
    var searchResults: MutableList<SearchResult> = mutableListOf()

    //异步锁
    var latch: CountDownLatch? = null

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var searchResultAdapterK: SearchResultAdapterK

    companion object {
        const val TYPE_FLAG = 0

        fun performSearch(fragment: SearchFragment, showHotFlag: Boolean = true) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            ) {
                // Only length zero is rejected, so input made only of spaces still starts a
                // search, and empty input does nothing at all.
                if (fragment.mViewDataBinding.etSearch.text.toString().isNotEmpty()) {
                    //隐藏软键盘
                    val view = fragment.mViewDataBinding.imgSearch
                    // The window token comes from the search button, which sits in the same layout
                    // as the text field.
                    val imm =
                        MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    //移除焦点
                    fragment.mViewDataBinding.etSearch.clearFocus()
                    LogUtil.log("SearchFragment", "updateView: start")
                    // URLEncoder turns spaces into plus signs and other unsafe characters into %XX
                    // UTF-8 bytes, so "bus 1" becomes "bus+1". The coroutine receives this encoded
                    // form, not the raw text.
                    val keyword = URLEncoder.encode(fragment.mViewDataBinding.etSearch.text.toString(), "UTF-8")
                    // The new CoroutineScope is not tied to the fragment's lifecycle, so the
                    // search keeps running after the page is left, and view updates inside it must
                    // move to the main thread.
                    CoroutineScope(Dispatchers.IO).launch { StartSearchCoroutine(fragment, keyword).invokeSuspend(this) }
                }
            } else {
                // This branch runs when fine or coarse location is missing. The toast appears only
                // if mActivity is non-null.
                fragment.mActivity?.let {
                    ToastUtil.showToast(it,"未获取定位，请先获取定位")
                }
            }
        }
    }

}
