/*
 * Pairs a mutable result type code with optional map search data and optional bus-line details.
 */
package com.qg.sjssgjcx.bean

import com.tencent.lbssearch.`object`.result.SearchResultObject

class SearchResult(
    var type: Int, var data: SearchResultObject.SearchResultData?, var busLineInfo: BusLineInfo? = null
) {
}
