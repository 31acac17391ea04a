package com.qg.sjssgjcx.bean

/**
 * Posted by the ad service when an ad is clicked.
 */
class EB_ClickEvent(@JvmField var clickEvent: Boolean = false, @JvmField var clickFromAdd: Boolean = false)
