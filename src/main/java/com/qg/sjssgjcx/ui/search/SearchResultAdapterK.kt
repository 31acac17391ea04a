/*
 * Feeds a RecyclerView from a list of SearchResult objects and draws each row from item_search.
 * The title is the bus line's station name and the tips are its start and end stations. The list
 * is held by reference, so the caller's changes show after the usual notify calls. Row clicks go
 * through a ResultClickListener built with this adapter and the row position.
 */
package com.qg.sjssgjcx.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.qg.sjssgjcx.R
import com.qg.sjssgjcx.bean.SearchResult
import com.qg.sjssgjcx.databinding.ItemSearchBinding

import app.search.listener.ResultClickListener

/**
 * Description:用于搜索结果列表的适配器
 *
 */
class SearchResultAdapterK(val context: Context, val datas: MutableList<SearchResult>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 用于点击事件
     *
     */
    lateinit var onItemClickListener: ((searchResult: SearchResult) -> Unit)

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemSearchBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_search, parent, false)
        return SearchViewHolder(binding)
    }

    /**
     * The click listener is rebuilt on every bind so it captures the current position. Without
     * busLineInfo the recycled views are cleared of their earlier text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds because onCreateViewHolder ignores viewType and only ever builds
        // SearchViewHolder.
        val searchViewHolder = holder as SearchViewHolder
        searchViewHolder.root.setOnClickListener(ResultClickListener(this, position))
        val busInfoData = datas[position].busLineInfo
        if (busInfoData != null) {
            searchViewHolder.titleView.text = busInfoData.bus_staname
            // For example, a start of "A" and an end of "B" show as "A→B".
            searchViewHolder.tipsView.text = busInfoData.bus_stastan + "→" + busInfoData.bus_endstan
        } else {
            searchViewHolder.titleView.text = ""
            searchViewHolder.tipsView.text = ""
        }
    }

    /**
     * Looks up the three views once per holder, so binding a row only sets text and the listener.
     */
    class SearchViewHolder(val binding: ItemSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val root: ConstraintLayout = binding.clRoot

        val titleView: TextView = binding.tvLinesTitle

        val tipsView: TextView = binding.tvLinesTips
    }
}
