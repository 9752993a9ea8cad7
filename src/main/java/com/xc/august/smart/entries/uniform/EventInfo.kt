/*
 * Turns numeric event codes from devices into display text and drawable ids. Alarm-style codes are
 * matched against ExceptionType constants and state-change codes against StateChangeType
 * constants. Each match runs through an if/else chain where the first equal code wins. Text comes
 * from string resources resolved with the given Context, apart from a few branches that return
 * fixed literals. No state is kept, so the text and icon lookups are independent and can be called
 * in any order.
 */
package com.xc.august.smart.entries.uniform

import android.content.Context
import com.xc.august.smart.R
import com.xc.august.smart.extension.string

/**
 * Holds no fields; every function maps its arguments straight to a result, so there is no setup or
 * call order to respect.
 */
object EventInfo {
    /**
     * Returns the label for an ExceptionType code, or an empty string when no branch matches. That
     * covers an unknown code and also CLEAR_USER (0xA8), which has no branch here. All
     * ExceptionType codes are distinct, so reordering branches never changes which label is
     * picked. typeSupplement defaults to -1 and is only forwarded for ILLEGALUNLOCK and
     * UserFreeze; every other branch ignores it.
     */
    fun getExcptionString(context :Context, type: Int, typeSupplement:Int = -1):String {
        // Branches compare the raw Int against each constant's numeric type rather than converting
        // to the enum first. For example, type 9 equals BATTERY.type and yields the low-battery
        // resource.
        return if (type == ExceptionType.HARDWAREFAULT.type){
            string(context, R.string.device_exception_hardware_malfunction)//"硬件故障"
        }else if (type == ExceptionType.HIJACKED.type){
            string(context, R.string.device_exception_hijack_alarm)//"劫持警报"
        }else if (type == ExceptionType.PRYPROOF.type){
            string(context, R.string.device_pry_proof_alarm)//"防撬告警"
        }else if (type == ExceptionType.ILLEGALKEY.type){
            string(context, R.string.device_exception_illegal_key_insertion_alarm)//"非法钥匙插入告警"
        }else if (type == ExceptionType.ILLEGALUNLOCK.type){
            // Example: type 5 with typeSupplement 3 lands here; the helper ignores the 3 and
            // returns the same illegal-unlock text it would give for the default -1.
            getIllegalUnlockSupplement(context, typeSupplement)//"非法开锁告警"
        }else if (type == ExceptionType.DOORNOCLOSE.type){
            string(context, R.string.device_exception_door_not_closed_alarm)//"门未关好告警"
        }else if (type == ExceptionType.MULTIPLEPWDERROR.type){
            string(context, R.string.device_exception_multiple_password_input_error_alarm)//"多次密码输错告警"
        }else if (type == ExceptionType.UNLOCKEDTIMESLIMIT.type){
            string(context, R.string.device_exception_unlock_times_exceed_the_upper_limit_alarm)//"开锁次数超上限告警"
        }else if (type == ExceptionType.BATTERY.type){
            string(context, R.string.device_exception_battery)//"低电告警"
        }else if (type == ExceptionType.RECOVER.type){
            string(context, R.string.device_exception_recover)//"恢复告警"
        }else if (type == ExceptionType.KEYNOTOUT.type){
            string(context, R.string.door_key_not_removed)//"钥匙未拔告警"
        }else if (type == ExceptionType.MOVE.type){
            string(context, R.string.device_exception_move)//"移动侦测告警"
        }else if (type == ExceptionType.VOICE.type){
            string(context, R.string.device_exception_voice)//"噪音检测告警"
        }else if (type == ExceptionType.KEEPOUT.type){
            string(context, R.string.device_exception_keep_out)//"禁区检测告警"
        }else if (type == ExceptionType.DeviceLocking.type){
            // Code 15 is the last of the first run; no constant uses 16, so an incoming 16 falls
            // through every branch to the empty string.
            string(context, R.string.device_lock)//"设备锁定"
        }else if (type == ExceptionType.EXTERNALPERSONNEL.type){
            string(context, R.string.device_exception_external_personnel)//"外来人员告警"
        }else if (type == ExceptionType.PERIMETER.type){
            string(context, R.string.device_exception_perimeter)//"闯入侦测告警"
        }else if (type == ExceptionType.FOLDLINE.type){
            string(context, R.string.device_exception_fold_line)//"折线检测告警"
        }else if (type == ExceptionType.LACKOFFOOD.type){
            string(context, R.string.device_exception_surplus_grain_shortage)//"余粮不足告警"
        }else if (type == ExceptionType.NOTEAT.type){
            string(context, R.string.device_exception_no_pet_eating_detected)//"无宠物吃食告警"
        }else if (type == ExceptionType.PIR.type){
            string(context, R.string.device_exception_pir)//"PIR告警"
        }else if (type == ExceptionType.SMOKE.type){
            string(context, R.string.device_exception_smoke)//"烟雾告警"
        }else if (type == ExceptionType.GAS.type){
            string(context, R.string.device_exception_gas)//"煤气告警"
        }else if (type == ExceptionType.WATER.type){
            string(context, R.string.device_exception_water)//"水浸告警"
        }else if (type == ExceptionType.SOS.type){
            string(context, R.string.device_exception_sos)//"SOS告警"
        }else if (type == ExceptionType.HIGHTEMPERATURE.type){
            string(context, R.string.device_exception_high_temperature)//"高温告警"
        }else if (type == ExceptionType.LOWTEMPERATURE.type){
            string(context, R.string.device_exception_low_temperature)//"低温告警"
        }else if (type == ExceptionType.VOLTAGELOW.type){
            string(context, R.string.voltage_low)//"电压低"
        }else if (type == ExceptionType.VOLTAGEHIGH.type){
            string(context, R.string.voltage_high)//"电压高"
        }else if (type == ExceptionType.CURRENTHIGH.type){
            string(context, R.string.current_high)//"电流高"
        }else if (type == ExceptionType.LEAKAGEPROTECT.type){
            string(context, R.string.leakage_protect)//"漏电保护"
        }else if (type == ExceptionType.OVERPOWER.type){
            string(context, R.string.over_power)//"功率过高"
        }else if (type == ExceptionType.DEVLEAVEMSG.type){
            "设备留言"
        }else if (type == ExceptionType.UserFreeze.type){
            getUserFreezeSupplement(context, typeSupplement)
        }else if (type == ExceptionType.FELLDOWN.type){
            string(context, R.string.device_exception_fell_down)//"跌倒检测"
        }else if (type == ExceptionType.BODYDETECT.type){
            string(context, R.string.device_exception_body_detect)//"人体检测"
        }else if (type == ExceptionType.FACEDETECT.type){
            string(context, R.string.device_exception_face_detect)//"人面检测"
        }else if (type == ExceptionType.FACEALIGNMENTPASS.type){
            string(context, R.string.new_ipc_pass)//"人脸比对通过"
        }else if (type == ExceptionType.FACEALIGNMENTRJECT.type){
            string(context, R.string.new_ipc_refuse)//"人脸比对拒绝"
        }else if (type == ExceptionType.FACEALIGNMENTSTRANGER.type){
            string(context, R.string.strangers_stay)//"陌生人逗留"
        }else if (type == ExceptionType.DOORBELLTRIGGER.type || type == ExceptionType.DOORBELLTRIGGERSNAP.type){
            string(context, R.string.device_exception_doorbell_trigger)//"门铃触发"
        }else if (type == ExceptionType.FENCE.type){
            string(context, R.string.device_exception_fence)//"电子围栏超出告警"
        }else if (type == ExceptionType.PATH.type){
            string(context, R.string.device_exception_path)//"路线监控异常告警"
        }else if (type == ExceptionType.BLOODPRESSURE.type){
            string(context, R.string.device_exception_blood_pressure)//"血压异常告警"
        }else if (type == ExceptionType.HEARTRATE.type){
            string(context, R.string.device_exception_hear_trate)//"心率异常告警"
        }else if (type == ExceptionType.BODYTEMPERATURE.type){
            string(context, R.string.device_exception_body_temperature)//"体温异常告警"
        }else if (type == ExceptionType.BLOODSUGAR.type){
            string(context, R.string.device_exception_blood_sugar)//"血糖异常告警"
        }else if (type == ExceptionType.FIRMWARE.type){
            string(context, R.string.device_exception_firmware)//"固件升级失败"
        }else if (type == ExceptionType.SHRINKVIDEO.type){
            string(context, R.string.device_exception_shrink_video)//"定时报警"
        }else if (type == ExceptionType.VEHICLECOLLISION.type){
            string(context, R.string.device_exception_vehicle_collision)//"碰撞"
        }else if (type == ExceptionType.LOCKVIDEO.type){
            string(context, R.string.device_exception_lock_video)//"震动"
        }else if (type == ExceptionType.PARKINGALARM.type){
            string(context, R.string.device_exception_parking_alarm)//"停车檫撞报警"
        }else if (type == ExceptionType.TFCARDOUT.type){
            string(context, R.string.device_exception_tf_card_out)//"tf卡拔出"
        }else if (type == ExceptionType.CLOSE.type){
            string(context, R.string.device_close_door)//"关门"
        }else if (type == ExceptionType.SIMTRAFFIC.type){
            string(context, R.string.device_exception_sim_traffic)//"SIM卡流量不足"
        }else if (type == ExceptionType.VOICE_SNAPPED.type){
            // Codes written in hex in the enum are plain Ints at runtime: VOICE_SNAPPED is 0x1E,
            // so an incoming 30 selects this branch.
            string(context, R.string.equipment_state_voice_snapped)//"语音抓拍"
        }else if (type == ExceptionType.ENGINE_ACC_OFF.type){
            string(context, R.string.equipment_state_engine)//"熄火"
        }else if (type == ExceptionType.NORMAL_VIDEO.type){
            // NORMAL_VIDEO is 0xFF, i.e. 255. The next two branches, for 0x22 (34) and 0x23 (35),
            // return fixed literals instead of looking up a resource, so their text does not
            // change with the device language.
            string(context, R.string.normal_video)//"常规视频录像"
        }else if (type == ExceptionType.TEMP_HIGH.type){
            "高温预警"
        }else if (type == ExceptionType.TEMP_LOW.type){
            "低温预警"
        }else if (type == ExceptionType.ENGINE_ACC_ON.type){
            string(context, R.string.equipment_state_engine_on)//"点火"
        }else if (type == ExceptionType.DEVICE_POWER_ON.type){
            string(context, R.string.equipment_power_on)//"开机"
        }else if (type == ExceptionType.DEVICE_POWER_OFF.type){
            string(context, R.string.equipment_power_off)//"关机"
        }else if (type == ExceptionType.ADD_USER.type){
            string(context, R.string.equipment_add_user)//"添加用户"
        }else if (type == ExceptionType.REMOVE_USER.type){
            string(context, R.string.equipment_remove_user)//"删除用户"
        } else if(type == ExceptionType.ARM.type) {
            string(context, R.string.device_exception_72)//"布防/撤防"
        }else if (type == ExceptionType.DEVICE_DATA_CHANGE.type) {
            string(context, R.string.device_event_173)//"设备数据更新"
        }else{
            ""
        }
    }
    /**
     * Returns a drawable id for an ExceptionType code. Any code without a branch falls to the
     * motion-detection icon, including ARM, DEVICE_POWER_ON, DEVICE_POWER_OFF, ADD_USER,
     * REMOVE_USER, CLEAR_USER and DEVICE_DATA_CHANGE. Because MOVE maps to that same icon, the
     * icon alone cannot tell an unmatched code from a motion alarm. context and typeSupplement are
     * accepted but never read, so the signature matches getExcptionString.
     */
    fun getExcptionImage(context: Context, type: Int, typeSupplement:Int = -1):Int {
        // Several codes share a drawable, so an icon does not identify a single code; see the
        // KEYNOTOUT, VOLTAGEHIGH, UserFreeze, LOCKVIDEO and TEMP_HIGH/TEMP_LOW branches.
        return if (type == ExceptionType.HARDWAREFAULT.type){
            R.drawable.hardware_fault_icon
        }else if (type == ExceptionType.HIJACKED.type){
            R.drawable.hijacked_icon
        }else if (type == ExceptionType.PRYPROOF.type){
            R.drawable.pry_proof_icon
        }else if (type == ExceptionType.ILLEGALKEY.type){
            R.drawable.illegal_key_icon
        }else if (type == ExceptionType.ILLEGALUNLOCK.type){
            R.drawable.illegal_unlock_icon
        }else if (type == ExceptionType.DOORNOCLOSE.type){
            R.drawable.door_no_close_icon
        }else if (type == ExceptionType.MULTIPLEPWDERROR.type){
            R.drawable.multiple_pwd_error_icon
        }else if (type == ExceptionType.UNLOCKEDTIMESLIMIT.type){
            R.drawable.unlocked_times_limit_icon
        }else if (type == ExceptionType.BATTERY.type){
            R.drawable.alert_low_battery_alarm
        }else if (type == ExceptionType.RECOVER.type){
            R.drawable.alert_recover_alarm
        }else if (type == ExceptionType.KEYNOTOUT.type){
            // Key-not-removed (11) reuses the pry-proof drawable of code 3.
            R.drawable.pry_proof_icon
        }else if (type == ExceptionType.MOVE.type){
            R.drawable.motion_detect_black_icon
        }else if (type == ExceptionType.VOICE.type){
            R.drawable.noise_detect_black_icon
        }else if (type == ExceptionType.KEEPOUT.type){
            R.drawable.keep_out_detect_black_icon
        }else if (type == ExceptionType.DeviceLocking.type){
            R.drawable.device_locking
        }else if (type == ExceptionType.EXTERNALPERSONNEL.type){
            R.drawable.external_personnel_detect_icon
        }else if (type == ExceptionType.PERIMETER.type){
            R.drawable.perimeter_detect_black_icon
        }else if (type == ExceptionType.FOLDLINE.type){
            R.drawable.fold_lin_detect_black_icon
        }else if (type == ExceptionType.LACKOFFOOD.type){
            R.drawable.surplus_grain_shortage
        }else if (type == ExceptionType.NOTEAT.type){
            R.drawable.no_pet_eating_detected
        }else if (type == ExceptionType.PIR.type){
            R.drawable.alert_pir_alarm
        }else if (type == ExceptionType.SMOKE.type){
            R.drawable.alert_smoke_alarm
        }else if (type == ExceptionType.GAS.type){
            R.drawable.alert_gas_alarm
        }else if (type == ExceptionType.WATER.type){
            R.drawable.alert_water_alarm
        }else if (type == ExceptionType.SOS.type){
            R.drawable.alert_sos_alarm
        }else if (type == ExceptionType.HIGHTEMPERATURE.type){
            R.drawable.alert_high_temperature_alarm
        }else if (type == ExceptionType.LOWTEMPERATURE.type){
            R.drawable.alert_low_temperature_alarm
        }else if (type == ExceptionType.VOLTAGELOW.type){
            R.drawable.voltage_low_icon
        }else if (type == ExceptionType.VOLTAGEHIGH.type){
            // Voltage-high (51) returns the same drawable as voltage-low (50).
            R.drawable.voltage_low_icon
        }else if (type == ExceptionType.CURRENTHIGH.type){
            R.drawable.current_high_icon
        }else if (type == ExceptionType.LEAKAGEPROTECT.type){
            R.drawable.leakage_protect_icon
        }else if (type == ExceptionType.OVERPOWER.type){
            R.drawable.over_power_icon
        }else if (type == ExceptionType.DEVLEAVEMSG.type){
            R.drawable.dev_leave_meaage_icon
        }else if (type == ExceptionType.UserFreeze.type){
            // User-frozen (70) shows the illegal-key drawable of code 4, while its text comes from
            // its own resource via getUserFreezeSupplement.
            R.drawable.illegal_key_icon
        }else if (type == ExceptionType.FELLDOWN.type){
            R.drawable.alert_fell_down_alarm
        }else if (type == ExceptionType.BODYDETECT.type){
            R.drawable.human_detect_black_icon
        }else if (type == ExceptionType.FACEDETECT.type){
            R.drawable.face_detect_black_icon
        }else if (type == ExceptionType.FACEALIGNMENTPASS.type){
            R.drawable.alert_face_than_pass
        }else if (type == ExceptionType.FACEALIGNMENTRJECT.type){
            R.drawable.alert_face_than_reject
        }else if (type == ExceptionType.FACEALIGNMENTSTRANGER.type){
            R.drawable.alert_face_than_stranger
        }else if (type == ExceptionType.DOORBELLTRIGGER.type || type == ExceptionType.DOORBELLTRIGGERSNAP.type){
            R.drawable.doorbell_trigger_icon
        }else if (type == ExceptionType.FENCE.type){
            R.drawable.alert_fence_alarm
        }else if (type == ExceptionType.PATH.type){
            R.drawable.path_monitoring_anomaly_icon
        }else if (type == ExceptionType.BLOODPRESSURE.type){
            R.drawable.blood_pressure_icon
        }else if (type == ExceptionType.HEARTRATE.type){
            R.drawable.heart_rate_icon
        }else if (type == ExceptionType.BODYTEMPERATURE.type){
            R.drawable.body_temperature_icon
        }else if (type == ExceptionType.BLOODSUGAR.type){
            R.drawable.blood_sugar_icon
        }else if (type == ExceptionType.FIRMWARE.type){
            R.drawable.firmware_fail_icon
        }else if (type == ExceptionType.SHRINKVIDEO.type){
            R.drawable.alert_shrink_video
        }else if (type == ExceptionType.VEHICLECOLLISION.type){
            R.drawable.alert_vehicle_collision
        }else if (type == ExceptionType.LOCKVIDEO.type){
            // Code 123 shares the collision drawable with code 122, although the two have
            // different text resources.
            R.drawable.alert_vehicle_collision
        }else if (type == ExceptionType.PARKINGALARM.type){
            R.drawable.alert_pariking_alarm
        }else if (type == ExceptionType.TFCARDOUT.type){
            R.drawable.alert_tf_card_out
        }else if (type == ExceptionType.CLOSE.type){
            R.drawable.device_close_door
        }else if (type == ExceptionType.SIMTRAFFIC.type){
            R.drawable.alert_sim_traffic_not
        }else if (type == ExceptionType.VOICE_SNAPPED.type){
            R.drawable.au_voice_snapped
        }else if (type == ExceptionType.ENGINE_ACC_OFF.type){
            R.drawable.engine_acc_off_icon
        }else if (type == ExceptionType.NORMAL_VIDEO.type){
            R.drawable.record_normal_black
        }else if (type == ExceptionType.TEMP_HIGH.type){
            // Both temperature warnings, 0x22 and 0x23, use the body-temperature drawable of code
            // 113. Their text, unlike the other branches, comes from fixed literals.
            R.drawable.body_temperature_icon
        }else if (type == ExceptionType.TEMP_LOW.type){
            R.drawable.body_temperature_icon
        }else if (type == ExceptionType.ENGINE_ACC_ON.type){
            R.drawable.engine_acc_on_icon
        }else{
            // Fallback for every code not matched above; the method comment lists which enum
            // constants reach it.
            R.drawable.motion_detect_black_icon
        }
    }


    /**
     * Returns the icon for a StateChangeType code. Only four state codes have a drawable of their
     * own. Every other code, including those that getStateChange labels online, offline or open,
     * gets the motion-detection fallback, which is also the fallback for unmatched exception
     * codes. context and typeSupplement are accepted but never read.
     */
    fun getStateChangeImage(context: Context, type: Int, typeSupplement:Int = -1):Int {
        return if (type == StateChangeType.WEAR_NOT_PUT_ON.type) {
            R.drawable.icon_wear_off
        } else if (type == StateChangeType.PET_EAT.type) {
            R.drawable.ic_news_eat
        } else if (type == StateChangeType.CLOSE.type) {
            // StateChangeType.CLOSE is a separate constant from ExceptionType.CLOSE (129), yet
            // both resolve to the same closed-door drawable and the same closed-door text
            // resource.
            R.drawable.device_close_door
        }else if (type == StateChangeType.ENGINE_ACC_ON.type){
            R.drawable.engine_acc_on_icon
        }
        else {
            // Shared fallback, so a state code without its own icon looks the same as a motion
            // alarm in any list that mixes both kinds.
            R.drawable.motion_detect_black_icon
        }
    }

    /**
     * Returns the label for a StateChangeType code from string resources; an unmatched code gives
     * an empty string, so any display of it should tolerate blank text. Unlike the exception
     * lookup there is no detail-code parameter. If two StateChangeType constants ever shared a
     * code, the earlier branch would win.
     */
    fun getStateChange(context: Context, type: Int):String {
        return if (type == StateChangeType.ONLINE.type){
            string(context, R.string.device_state_change_online)//"上线"
        }else if (type == StateChangeType.OFFLINE.type){
            string(context, R.string.device_state_change_offline)//"下线"
        }else if (type == StateChangeType.OPEN.type){
            string(context, R.string.device_open_door)//"开门"
        }else if (type == StateChangeType.CLOSE.type){
            string(context, R.string.device_close_door)//"关门"
        }else if (type == StateChangeType.NORMALLY_OPEN.type){
            string(context, R.string.door_always_open)//"常开"
        }else if (type == StateChangeType.NORMALLY_CLOSE.type){
            string(context, R.string.door_always_close)//"常闭"
        }else if (type == StateChangeType.WEAR_PUT_ON.type){
            string(context, R.string.equipment_state_wear)//"穿戴"
        }else if (type == StateChangeType.WEAR_NOT_PUT_ON.type){
            string(context, R.string.equipment_state_not_wear)//"去戴"
        }else if (type == StateChangeType.PET_EAT.type){
            string(context, R.string.device_state_change_138)//"宠物吃食"
        }else if (type == StateChangeType.STATE_PERSON_LEAVE.type){
            string(context, R.string.equipment_state_person_leave)//"人离开"
        }else if (type == StateChangeType.STATE_PERSON.type){
            string(context, R.string.equipment_state_person)//"有人"
        }else if (type == StateChangeType.GATE_SENSOR_OPEN.type){
            string(context, R.string.equipment_state_gate_sensor_open)//"车门开"
        }else if (type == StateChangeType.GATE_SENSOR_CLOSE.type){
            string(context, R.string.equipment_state_gate_sensor_close)//"车门关"
        }else if (type == StateChangeType.ENGINE_ACC_ON.type){
            // ENGINE_ACC_ON exists in both enums; this branch uses the state constant but reads
            // the same resource as the ExceptionType branch for 0x91 (145) in getExcptionString,
            // so both kinds of event show identical text.
            string(context, R.string.equipment_state_engine_on)//"点火"
        }else{
            ""
        }
    }

    /**
     * The illegal-unlock alarm's text. The device's detail code (typeSupplement) has no text of
     * its own in the app's resources, so every detail shows the same text.
     */
    private fun getIllegalUnlockSupplement(context: Context, typeSupplement: Int): String =
        string(context, R.string.device_exception_illegal_unlock_alarm)

    /** The user-frozen alarm's text; as above, the same for every detail code. */
    private fun getUserFreezeSupplement(context: Context, typeSupplement: Int): String =
        string(context, R.string.user_freeze)
}
