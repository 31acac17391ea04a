/*
 * Answer of the realtime call: returl_list holds one RealtimeBusLineData.
 */
package com.qg.sjssgjcx.bean

class RealtimeBusLineResult(var returl_list: RealtimeBusLineData? = null)
