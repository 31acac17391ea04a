package com.qg.sjssgjcx.bean

/**
 * Description:联系方式
 *
 */
data class ContactInfo(
    val id: Int,
    val contactInfo: Long,
    val packageName: String
)
