/*
 * Answer of the line search and query calls: returl_list holds BusLineInfo entries.
 */
package com.qg.sjssgjcx.bean

class BusLineResult(var returl_list: ArrayList<BusLineInfo>? = null)
