package com.qg.sjssgjcx.bean

/**
 * A nearby stop with its position and the lines serving it.
 */
class HomeStationInfo(
    var name: String? = null,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var lineData: ArrayList<RealtimeBusLineData>? = null,
    var isExpand: Boolean = false
)
