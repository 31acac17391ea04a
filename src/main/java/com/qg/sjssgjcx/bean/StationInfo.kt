/*
 * One stop of a line, named by bus_staname, which BusUtils.getArriveInfo matches.
 */
package com.qg.sjssgjcx.bean

class StationInfo(var bus_staname: String? = null)
