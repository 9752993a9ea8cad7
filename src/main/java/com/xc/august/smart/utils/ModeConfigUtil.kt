/*
 * Parses device model configuration JSON with the shared Gson instance into ModeConfig and answers
 * questions about the device: default icons, doorbell or car checks, picture settings, event
 * filter options and passive standby type. Most lookups read the first mconf entry's conf and fall
 * back to a fixed default when the entry or field is absent. JSON overloads turn a null string
 * into "{}" and parse on each call. ModeConfig overloads let a caller parse once with
 * getModelConfig and reuse the result. Class codes are compared with the string constants, and
 * conf.spec values with the Int constants.
 */
package com.xc.august.smart.utils

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.xc.august.smart.R
import com.xc.august.ipc.util.HistoryType
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.OptionPicker
import com.xc.august.smart.entries.uniform.EventInfo
import com.xc.august.smart.extension.string
import common.device.DeviceAdvinfo

object ModeConfigUtil {
    /**
     * Shared by every JSON overload; several functions parse the same string twice, once to test
     * mconf and once to read it.
     */
    val gson = Gson()

    /**
     * Class codes compared with the first element of a device's classCodeList (via getClassCode)
     * or with an mconf entry's class_code.
     */
    const val PETF = "PETF"
    const val SMSW = "SMSW"
    const val SSLA = "SSLA"
    const val SMSA = "SMSA"
    const val SGPS = "SGPS"
    const val SAIR = "SAIR"
    const val STHS = "STHS"
    const val SFPR = "SFPR"
    const val COAP = "coap"
    const val IPAV = "IPAV"
    const val LAMP = "LAMP"
    const val WEAR = "WEAR"
    const val IIIS = "IIIS"
    const val SMHI = "SMHI"
    const val SDMS = "SDMS"
    const val SFAN = "SFAN"
    const val GATE = "GATE"
    const val SCGA = "SCGA"
    const val SDPF = "SDPF"
    const val EDGE = "EDGE"
    const val POWS = "POWS"
    const val SSBU = "SSBU"
    const val SBHI = "SBHI"
    const val SMCU = "SMCU"
    const val SMSS = "SMSS"

    const val SMLK_CLASS_CODE = "SMLK"
    const val SMFA = "SMFA"

    //摄像头 1
    const val IPC = 1

    /**
     * Values of conf.spec that drive the icon, doorbell, car and passive checks below.
     */
    const val DOORBELL = 3
    const val CAR = 7
    const val LER = 18
    const val LAN_BALL = 17
    const val PASSIVE = 15
    const val PASSIVE_CAPTURE = 16
    const val POSITIVE = 14

    /**
     * Returns "" rather than null when the device, its classCodeList or the list's first element
     * is missing, so callers can compare with == directly.
     */
    fun getClassCode(device: DeviceAdvinfo?) = (device?.classCodeList?.takeIf {
        it.isNotEmpty()
    }?.first())?:""

    /**
     * An unknown device yields "", which matches none of the five codes, so the result is false.
     */
    fun isGY(device: DeviceAdvinfo?) =
        getClassCode(device)?.let {
            it == SDMS || it == SMFA || it == SCGA || it == SMSA || it == SMHI
        }?:false

    //获取默认图标
    fun getDefaultIcon(json: String?): Int = getDefaultIcon(gson.fromJson(json?:"{}", ModeConfig::class.java))

    /**
     * SMLK gives the lock icon. IPAV with spec 1 gives the camera icon. Every other case,
     * including a missing mconf or class_code, gives the doorbell icon. A present mconf is
     * expected to be non-empty because get(0) is used without a size check.
     */
    fun getDefaultIcon(config: ModeConfig): Int = config.mconf?.get(0)?.class_code?.let {
        when (it) {
            SMLK_CLASS_CODE -> R.drawable.door_lock_default_icon
            IPAV -> {
                when (config.mconf?.get(0)?.conf?.spec){
                    IPC-> R.drawable.au_default_ipc_icon
                    DOORBELL-> R.drawable.default_door_bell_icon
                    else-> R.drawable.default_door_bell_icon
                }
            }
            else-> R.drawable.default_door_bell_icon
        }
    }?:R.drawable.default_door_bell_icon

    /**
     * All three branches return the same drawable, so the result does not depend on spec.
     */
    fun getDefaultResetIcon(config: ModeConfig): Int =when (config.mconf?.get(0)?.conf?.spec){
        IPC-> R.drawable.door_bell_next_icon
        DOORBELL-> R.drawable.door_bell_next_icon
        else-> R.drawable.door_bell_next_icon
    }

    /**
     * True only for a first entry with class_code IPAV and spec 3. For example, IPAV with spec 1
     * gives false.
     */
    fun doorbell(json: String?): Boolean =
        gson.fromJson(json ?: "{}", ModeConfig::class.java).mconf?.get(0)?.class_code?.let {
            if (it == IPAV) {
                gson.fromJson(json ?: "{}", ModeConfig::class.java)?.mconf?.get(0)?.conf?.spec == DOORBELL
            } else {
                false
            }
        } ?: false

    /**
     * Only an explicit motionzones of 0 gives false; a missing mconf, conf or field yields null,
     * which is not 0, so the result is true.
     */
    fun guardMode(json: String?): Boolean = !(gson.fromJson(json ?: "{}", ModeConfig::class.java).mconf?.get(0)?.conf?.motionzones == 0)

    /**
     * Null when mconf, its first conf or pir is absent.
     */
    fun getPir(json: String?): ModeConfig.PirBean? = gson.fromJson(json ?: "{}", ModeConfig::class.java).mconf?.get(0)?.conf?.pir

    /**
     * Gives -1 when mconf is missing or empty, and null when conf or face is missing, unlike the
     * ModeConfig overload, which gives 0 in those cases.
     */
    fun getFace(json: String?): Int? =
        if (gson.fromJson(json ?: "{}", ModeConfig::class.java).mconf?.isNotEmpty() == true) {
            gson.fromJson(json ?: "{}", ModeConfig::class.java).mconf!!.get(0).conf?.face
        } else {
            -1
        }

    /**
     * Gives "" for a null or empty list; pos must be a valid index of a non-empty list.
     */
    fun getPic(pics: List<String>?, pos: Int = 0): String = if (!pics.isNullOrEmpty()) pics.get(pos) else ""

    fun getModelConfig(json: String?):ModeConfig = gson.fromJson(json?:"{}",ModeConfig::class.java)

    /**
     * Event codes from base.events, or an empty list; eventOptions builds its picker entries from
     * this list.
     */
    fun getEvent(json: String?):List<Int> = gson.fromJson(json?:"{}",ModeConfig::class.java).base?.events?: arrayListOf()

    /** An event filter's options: all, then each event the model reports. */
    fun eventOptions(context: Context, json: String?): List<OptionPicker> =
        listOf(OptionPicker(string(context, R.string.all), true, HistoryType.e_history_record_all.type.toString())) +
            getEvent(json).map { t ->
                OptionPicker(EventInfo.getExcptionString(context, t).ifEmpty { EventInfo.getStateChange(context, t) }, false, t.toString())
            }

    //获取联动通道号
    fun channelNum(device: DeviceAdvinfo?) = gson.fromJson(
        device?.modelConfig ?: "{}",
        ModeConfig::class.java
    ).let { model ->
        model.mconf?.takeIf { it.isNotEmpty() }?.first()?.conf?.number ?: 0
    }

    /**
     * SAIR needs a switch only when its channel number is 0 or 1 (a missing number counts as 0),
     * so number 2 gives false. IPAV needs one only for spec 7. SDPF, LAMP and SFAN always need
     * one, and any other class code never does.
     */
    fun needSwitch(device: DeviceAdvinfo?): Boolean {
        return when (getClassCode(device)){
            SAIR-> {
                val channelNum = channelNum(device)
                !(channelNum < 0 || channelNum >= 2)
            }
            IPAV->{
               getModelConfig(device?.modelConfig)?.let {
                   it?.mconf?.get(0)?.conf?.spec== CAR
               }?:false
            }
            else-> SDPF == getClassCode(device) || LAMP == getClassCode(device) || SFAN == getClassCode(device)
        }
    }

    /**
     * Unlike most parsers here, json must be non-null. A missing base or protocol gives "".
     */
    fun getProtocol(json: String): String =
        gson.fromJson(json, ModeConfig::class.java).base?.protocol?: ""

    fun getSecCode(json: String): Int = gson.fromJson(json, ModeConfig::class.java).base?.sec_code?: 0

    /**
     * mconf?.isEmpty() != false is true for a null config, a null mconf or an empty list, and each
     * of those gives 2, as does a missing dec_mix.
     */
    fun getDecMix(config: ModeConfig?): Int {
        Log.e("msg", "getDecMix  "+(config==null))
        return if (config?.mconf?.isEmpty()!=false) 2 else config?.mconf?.get(0)?.conf?.dec_mix?: 2
    }

    /**
     * Uses the same emptiness test as getDecMix, with 0 as the default.
     */
    fun getChannels(config: ModeConfig?): Int {
        return if (config?.mconf?.isEmpty()!=false) 0 else config?.mconf?.get(0)?.conf?.chans?: 0
    }

    /**
     * Requires a non-empty mconf whose first spec is 7.
     */
    fun isCar(config: ModeConfig?):Boolean = !(config?.mconf?.isEmpty()!=false) && (config?.mconf?.get(0)?.conf?.spec== CAR)

    fun getSim(config: ModeConfig?): Int {
        return config?.base?.sim_card ?: 0
    }

    /**
     * An 18-character did gives characters 2 to 5 (four chars), and a 24-character did gives
     * characters 6 to 11 (six chars). Any other length gives "".
     */
    fun getModel(did:String):String {
        return when(did.length){
            18 -> did.subSequence(2,6).toString()
            24 -> did.subSequence(6,12).toString()
            else -> ""
        }
    }

    /**
     * Defaults to 60 when base or reboot_time is missing.
     */
    fun getRebootTime(json: String?):Int = gson.fromJson(json ?: "{}", ModeConfig::class.java).base?.reboot_time?:60

    /**
     * Defaults to "16:9" for a missing or empty mconf, or a missing aspect_ratio.
     */
    fun getRatio(json: String?): String =
        (if (gson.fromJson(json ?: "{}", ModeConfig::class.java)?.mconf?.isEmpty()==false) {
            gson.fromJson(json ?: "{}", ModeConfig::class.java).mconf!!.get(0).conf?.aspect_ratio?: "16:9"
        } else {
            "16:9"
        })

    /**
     * The trailing ?: 0 applies to the whole if expression, so a missing app_rotate also gives 0.
     */
    fun getRotate(json: String?): Int =
        if (gson.fromJson(
                json ?: "{}",
                ModeConfig::class.java
            )?.mconf?.isEmpty() == false
        ) {
            gson.fromJson(json ?: "{}", ModeConfig::class.java).mconf!!.get(0).conf?.app_rotate
        } else {
            0
        } ?: 0

    fun getSpec(json: String?): Int =
        if (gson.fromJson(
                json ?: "{}",
                ModeConfig::class.java
            )?.mconf?.isEmpty() == false
        ) {
            gson.fromJson(json ?: "{}", ModeConfig::class.java).mconf!!.get(0).conf?.spec
        } else {
            0
        } ?: 0


    /**
     * Same result as the JSON overload, without parsing.
     */
    fun getSpec(config: ModeConfig?): Int =
        if (config?.mconf?.isEmpty() == false) {
            config?.mconf?.get(0)?.conf?.spec
        } else {
           0
        } ?: 0

    /**
     * Gives 0 when mconf is empty or missing, or when ring_expired is absent.
     */
    fun getRingExp(json: String?): Int =
        if (gson.fromJson(
                json ?: "{}",
                ModeConfig::class.java
            )?.mconf?.isEmpty() == false
        ) {
            gson.fromJson(json ?: "{}", ModeConfig::class.java).mconf!!.get(0).conf?.ring_expired
        } else {
            0
        } ?: 0

    fun getFlip(json: String?):Int =
        if (gson.fromJson(
                json ?: "{}",
                ModeConfig::class.java
            )?.mconf?.isEmpty() == false
        ) {
            gson.fromJson(json ?: "{}", ModeConfig::class.java).mconf!!.get(0).conf?.flip
        } else {
            0
        } ?: 0

    /**
     * An empty mconf gives 0, but a missing mconf reaches the else branch, yields null and gives
     * 1. So "{}" gives 1, while {"mconf":[]} gives 0.
     */
    fun getIrcutLevel(json: String?):Int =
        if (gson.fromJson(
                json ?: "{}",
                ModeConfig::class.java
            )?.mconf?.isEmpty() == true
        ) {
            0
        } else {
            gson.fromJson(json ?: "{}", ModeConfig::class.java)?.mconf?.get(0)?.conf?.ircut_level
        } ?: 1

    /**
     * Same split as the JSON overload; a null config also reaches the else branch and gives 1.
     */
    fun getIrcutLevel(config: ModeConfig?): Int =
        if (config?.mconf?.isEmpty() == true) {
            0
        } else {
            config?.mconf?.get(0)?.conf?.ircut_level
        } ?: 1

    /**
     * Defaults to 0 when base or unbind is missing.
     */
    fun getUnbind(json: String?) = gson.fromJson(json?:"{}",ModeConfig::class.java)?.base?.unbind?: 0

    /**
     * This getter and the ones below give 0 for a null config, a missing or empty mconf, or an
     * absent field.
     */
    fun getFlip(config: ModeConfig?) = if (config?.mconf?.isEmpty()==false) { config?.mconf?.get(0)?.conf?.flip } else { 0 }?:0

    fun getMultiRom(config: ModeConfig?) = config?.base?.multi_rom?: 0

    fun getLight(config: ModeConfig?) = if (config?.mconf?.isEmpty()==false) { config?.mconf?.get(0)?.conf?.light } else { 0 }?:0

    fun getFace(config: ModeConfig?) = if (config?.mconf?.isEmpty()==false) { config?.mconf?.get(0)?.conf?.face } else { 0 }?:0

    fun getAp(config: ModeConfig?):Int = if (config?.mconf?.isEmpty()==false) { config?.mconf?.get(0)?.conf?.ap } else { 0 }?:0

    fun getOsd(config: ModeConfig?):Int = if (config?.mconf?.isEmpty()==false) { config?.mconf?.get(0)?.conf?.osd } else { 0 }?:0

    fun getVideo(config: ModeConfig?):Int = if (config?.mconf?.isEmpty()==false) { config?.mconf?.get(0)?.conf?.video } else { 0 }?:0

    /**
     * Maps passiveType to a standby tip; None gives "".
     */
    fun passiveStr(config: ModeConfig, context: Context):String = when(passiveType(config)){
        PassiveType.None-> ""
        PassiveType.IPAV-> context.string(R.string.doorbell_standby_tip)
        PassiveType.SMLK-> context.string(R.string.lock_standby_tip)
    }

    /**
     * Expects a present mconf to be non-empty. For passive specs 15 or 16, exactly one SMLK entry
     * gives SMLK and any other count gives IPAV, as the ModeConfig overload does.
     */
    fun passiveType(json: String?):PassiveType {
        // A missing mconf makes configList null, the spec test fails, and the result is None.
        val configList = gson.fromJson(json ?: "{}", ModeConfig::class.java).mconf
        return if ((configList?.get(0)?.conf?.spec== PASSIVE||configList?.get(0)?.conf?.spec== PASSIVE_CAPTURE)) {
            // Counts SMLK entries across the whole list, not only the first entry.
            val list = configList.filter {
                it.class_code == SMLK_CLASS_CODE
            }
            // Two SMLK entries give IPAV, not SMLK, because only a count of exactly one matches.
            if (list.size==1){
                PassiveType.SMLK
            } else {
                PassiveType.IPAV
            }

        } else PassiveType.None
    }

    /**
     * Exactly one SMLK entry gives SMLK, any other count gives IPAV, and an empty or missing mconf
     * gives None.
     */
    fun passiveType(config: ModeConfig):PassiveType {
        val configList = config.mconf
        // The isEmpty check makes get(0) safe here, so an empty list gives None.
        return if ((configList?.isEmpty()==false&&(configList?.get(0)?.conf?.spec== PASSIVE||configList?.get(0)?.conf?.spec== PASSIVE_CAPTURE))) {
            val list = configList.filter {
                it.class_code == SMLK_CLASS_CODE
            }
            if (list.size==1){
                PassiveType.SMLK
            } else {
                PassiveType.IPAV
            }

        } else PassiveType.None
    }
}
