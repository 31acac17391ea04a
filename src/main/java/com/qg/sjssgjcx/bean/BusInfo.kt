package com.qg.sjssgjcx.bean

/**
 * A bus on a line: dis_stat is the number (from 1) of its next stop, distance the metres to it;
 * 0 metres means it stands at that stop.
 */
class BusInfo(var distance: Int = 0, var dis_stat: Int = 0)
