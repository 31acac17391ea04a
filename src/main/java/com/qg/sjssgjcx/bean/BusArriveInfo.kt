package com.qg.sjssgjcx.bean

/**
 * A bus coming to the current stop: the stops it has left to go and the minutes it needs.
 */
class BusArriveInfo(@JvmField var totalStation: Int, @JvmField var time: Double)
