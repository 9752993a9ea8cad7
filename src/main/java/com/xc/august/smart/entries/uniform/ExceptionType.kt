package com.xc.august.smart.entries.uniform

/**
 * Codes as sent by the device. Declaration order is not numeric order, and EventInfo looks
 * constants up only by their int value, never by ordinal or name. Each value must stay unique, or
 * the first matching branch in EventInfo hides the later one.
 */
enum class ExceptionType(val type : Int) {
    HARDWAREFAULT(1), //硬件故障
    HIJACKED(2), //劫持警报
    PRYPROOF(3),//防撬告警
    ILLEGALKEY(4),//非法钥匙插入告警
    ILLEGALUNLOCK(5),//非法开锁告警
    DOORNOCLOSE(6),//门未关好告警
    MULTIPLEPWDERROR(7), //多次密码输错告警
    UNLOCKEDTIMESLIMIT(8),//开锁次数超上限告警
    BATTERY(9),// 低电告警
    RECOVER(10),//设备状态恢复报
    KEYNOTOUT(11),//钥匙未拔告警
    MOVE(12),//移动侦测告警
    VOICE(13),//噪音检测告警
    KEEPOUT(14),//禁区检测告警
    DeviceLocking(15),//设备锁定

    EXTERNALPERSONNEL(17),//外来人员告警
    PERIMETER(18),//闯入侦测告警
    FOLDLINE(19),//折线检测告警
    LACKOFFOOD(20),//余粮不足警报
    NOTEAT(21),//无宠物吃食警报


    PIR(40),//PIR告警
    SMOKE(44),//烟雾告警
    GAS(45),//煤气告警
    WATER(46),//水浸告警
    SOS(47),//SOS告警
    HIGHTEMPERATURE(48),//高温告警
    LOWTEMPERATURE(49),//低温告警
    VOLTAGELOW(50),//电压低告警
    VOLTAGEHIGH(51),//电压高告警
    CURRENTHIGH(52),//电流高告警
    LEAKAGEPROTECT(53),//漏电保护告警
    OVERPOWER(54),//功率过高告警

    DEVLEAVEMSG(62),//设备留言
    UserFreeze(70),//用户冻结

    FELLDOWN(82),//跌倒检测
    DOORBELLTRIGGER(83),//门铃触发
    BODYDETECT(84),//人体检测
    FACEDETECT(85),//人面检测
    FACEALIGNMENTPASS(86),//人脸比对通过
    FACEALIGNMENTRJECT(87),//人脸比对拒绝
    FACEALIGNMENTSTRANGER(88),//陌生人逗留
    SIMTRAFFIC(99),//流量卡告警
    FENCE(100),//电子围栏超出告警
    PATH(110),//路线监控异常告警
    BLOODPRESSURE(111),//血压异常告警
    HEARTRATE(112),//心率异常告警
    BODYTEMPERATURE(113),//体温异常告警
    BLOODSUGAR(114),//血糖异常告警

    FIRMWARE(119),//固件升级失败

    SHRINKVIDEO(121), //定时报警
    VEHICLECOLLISION(122),//碰撞告警
    LOCKVIDEO(123),//震动触发告警
    PARKINGALARM(124),//停车檫撞报警
    TFCARDOUT(125),//tf卡拔出
    CLOSE(129),
    DOORBELLTRIGGERSNAP(133),//门铃触发
    /**
     * The hex values interleave with the decimal ones: 0x1E = 30, 0x1F = 31, 0x22 = 34, 0x23 = 35,
     * 0x91 = 145, 0xA2 = 162, 0xAD = 173, 0xFF = 255. Check a new value against these decimal
     * equivalents before adding it.
     */
    VOICE_SNAPPED(0x1E), //语音抓拍
    ENGINE_ACC_OFF(0x1F), //熄火
    NORMAL_VIDEO(0xFF), //常规录像
    TEMP_HIGH(0x22), //高温预警
    TEMP_LOW(0x23), //低温预警
    ENGINE_ACC_ON(0x91), //点火
    DEVICE_POWER_ON(0xa2), //开机
    DEVICE_POWER_OFF(0xa3), //关机
    ADD_USER(0xA6), //添加用户
    REMOVE_USER(0xA7), //删除用户
    /**
     * EventInfo has no branch for this code, so it shows no text and the default icon.
     */
    CLEAR_USER(0xA8), //清除用户
    DEVICE_DATA_CHANGE(0xAD), //设备数据更新
    ARM(72) //布防/撤防
}
