/*
 * Shows the home screen and sets a LocationPermissionClickListener, built on this fragment, on its
 * search entry.
 */
package com.qg.sjssgjcx.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.home.click.LocationPermissionClickListener
import com.qg.sjssgjcx.R

/**
 * Description:首页Fragment，搜索入口
 *
 */
class HomeFragment : Fragment(R.layout.fragment_home) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the layout has no search_entry view.
        view.findViewById<View>(R.id.search_entry)!!.setOnClickListener(LocationPermissionClickListener(this))
    }
}
