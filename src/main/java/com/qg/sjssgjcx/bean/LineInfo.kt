package com.qg.sjssgjcx.bean

/**
 * A line direction: name, first and last stop, first and last bus time, and the id of the
 * other direction.
 */
class LineInfo(
    var bus_staname: String? = null,
    var sta_sta: String? = null,
    var end_sta: String? = null,
    var fir_time: String? = null,
    var end_time: String? = null,
    var other_lineid: String? = null
)
