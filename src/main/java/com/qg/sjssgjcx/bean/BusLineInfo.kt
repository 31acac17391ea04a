package com.qg.sjssgjcx.bean

import java.io.Serializable

/**
 * One direction of a bus line: its name, id, number and first and last stops.
 */
class BusLineInfo(
    var bus_staname: String? = null,
    var bus_linestrid: String? = null,
    var bus_linenum: String? = null,
    var bus_stastan: String? = null,
    var bus_endstan: String? = null
) : Serializable
