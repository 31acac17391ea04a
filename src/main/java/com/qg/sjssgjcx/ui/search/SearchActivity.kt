/*
 * Sets activity_search as the screen's content in onCreate; everything the screen does comes from
 * that layout.
 */
package com.qg.sjssgjcx.ui.search

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qg.sjssgjcx.R

/**
 * Description:线路搜索页，承载SearchFragment
 *
 */
class SearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
    }
}
