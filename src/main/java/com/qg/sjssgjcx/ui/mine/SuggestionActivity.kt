/*
 * Shows the suggestion screen's layout; the activity adds no behaviour of its own beyond setting
 * it.
 */
package com.qg.sjssgjcx.ui.mine

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qg.sjssgjcx.R

/**
 * Description:意见反馈
 *
 */
class SuggestionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suggestion)
    }
}
