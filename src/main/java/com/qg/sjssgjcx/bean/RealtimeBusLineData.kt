package com.qg.sjssgjcx.bean

/**
 * A line direction's realtime data: its info, its stops in order and its buses. busLineInfo is
 * the queried line, kept for opening its details.
 */
class RealtimeBusLineData(
    var lineinfo: LineInfo? = null,
    var stations: ArrayList<StationInfo>? = null,
    var buses: ArrayList<BusInfo>? = null,
    var busLineInfo: BusLineInfo? = null
)
