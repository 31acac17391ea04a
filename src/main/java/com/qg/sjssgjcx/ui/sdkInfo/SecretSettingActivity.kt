/*
 * Shows the privacy settings screen, whose two list items each open WebViewActivity through its
 * launcher with a different number.
 */
package com.qg.sjssgjcx.ui.sdkInfo

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.qg.sjssgjcx.R
import com.qg.sjssgjcx.ui.WebViewActivity

/**
 * Description:隐私设置：个人信息收集清单与SDK共享清单
 *
 */
class SecretSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secret_setting)
        // The !! fails fast if the layout lacks the item; this activity is the launcher's context.
        findViewById<View>(R.id.info_list_item)!!.setOnClickListener { WebViewActivity.launcher(this, 4) }
        findViewById<View>(R.id.sdk_list_item)!!.setOnClickListener { WebViewActivity.launcher(this, 5) }
    }
}
