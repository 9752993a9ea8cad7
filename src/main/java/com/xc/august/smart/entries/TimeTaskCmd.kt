/*
 * Pairs a TimetaskCmd with display labels; sw is nullable but starts as false, not null.
 */
package com.xc.august.smart.entries

import common.iot.TimetaskCmd

class TimeTaskCmd(val task : TimetaskCmd) {

    var startName : String ?= null     //控制起始位置
    var endName : String ?= null       //控制结束位置
    var week:String? = null            //星期几生效什么,隔开
    var sw:Boolean? = false            //0代表关,1代表开


}
