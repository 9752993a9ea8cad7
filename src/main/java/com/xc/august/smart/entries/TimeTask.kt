/*
 * Pairs an XCTimeTask with mutable display labels, which stay null until set.
 */
package com.xc.august.smart.entries

import com.xc.august.ipc.bean.XCTimeTask

class TimeTask(var task : XCTimeTask) {

    var startName : String ?= null     //控制起始位置
    var endName : String ?= null       //控制结束位置
    var week:String? = null            //星期几生效什么,隔开
}
