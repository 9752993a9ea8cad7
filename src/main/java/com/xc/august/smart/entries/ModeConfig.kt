/*
 * Describes a device mode configuration as a tree of read-only value classes. A ModeConfig holds
 * one BaseBean and a list of MconfBean entries, and each entry pairs a class_code string with a
 * ConfBean of numeric and string settings. Every class implements java.io.Serializable, so the
 * whole tree can be written with Java serialization. There is no behaviour here, only constructor
 * properties, most of which have defaults.
 */
package com.xc.august.smart.entries

import java.io.Serializable

/**
 * Both properties default to null, so a config built with no arguments has neither a base nor an
 * mconf list, and readers must handle both being absent.
 */
class ModeConfig(
        val base: BaseBean? = null,
        val mconf: List<MconfBean>? = null
) : Serializable {


    /**
     * Every property is a val with a default. The ints default to 0 except reboot_time, which
     * defaults to 60. The two lists default to null rather than to empty lists.
     */
    class BaseBean(
            val protocol: String? = null,
            val encode: Int = 0,
            val encrypt: Int = 0,
            val hb_interval: Int = 0,
            val sec_code: Int = 0,
            val send_mode: Int = 0,
            val tamper: Int = 0,
            val led: Int = 0,
            val contact: Int = 0,
            val reboot_time: Int = 60,
            val multi_rom: Int = 0,
            val events: MutableList<Int>? = null,
            val spu_type: MutableList<Int>? = null,
            val unbind: Int = 0,
            val sim_card: Int = 0
    ) : Serializable

    /**
     * class_code and conf are both nullable and default to null, so an entry can exist without
     * either.
     */
    class MconfBean(
            val class_code: String? = null,
            val conf: ConfBean? = null
    ) : Serializable {
        /**
         * Most ints default to 0; the exceptions are spec at 2, and layout_mode and ircut_level at
         * 1. motion_grid_scale defaults to "4:3". pir and audio_attr stay null unless supplied.
         */
        class ConfBean(
                val min_len: Int = 0,
                val max_len: Int = 0,
                val max_user: Int = 0,
                val cmd_ver: Int = 0,
                val spec: Int = 2,
                val chans: Int = 0,
                val layout_mode: Int = 1,
                val gps: Int = 0,
                val dec_mix: Int = 0,
                val render: Int = 0,
                val audio: Int = 0,
                val siren: Int = 0,
                val light: Int = 0,
                val mic: Int = 0,
                val speaker: Int = 0,
                val ptz: Int = 0,
                val face: Int = 0,
                val motionzones: Int = 0,
                val motion_grid_scale: String = "4:3",
                val clouds: Int = 0,
                val pixel: MutableList<Int>? = null,
                val sbhi_mode: MutableList<Int>? = null,
                val pixel_local: MutableList<Int>? = null,
                val sdcard: Int = 0,
                val aspect_ratio: String = "",
                val pir: PirBean? = null,
                val zoom: Int = 0,
                val flip: Int = 0,
                val osd: Int = 0,
                val psp: Int = 0,
                val cruise: Int = 0,
                val sound_detect: Int = 0,
                val number: Int = 0,
                val time_task: Int = 0,
                val max_length: Int = 0,
                val audio_attr: AudioAttr? = null,
                val remote_action: Int = 0,
                val night_light: Int = 0,
                val record_mode: Int = 0,
                val local_httpdown: Int = 0,
                val low_power_state: Int = 0,
                val conn_deadline: Int = 0,
                val app_rotate: Int = 0,
                val device_ble: Int = 0,
                val ring_expired: Int = 0,
                val auto_close: Int = 0,
                val ap: Int = 0,
                val ircut_level: Int = 1,
                val video: Int = 0
        ) : Serializable
    }

    /**
     * Unlike the beans above, its properties have no defaults, so all three must be passed. It
     * sits at ModeConfig level but is used through ConfBean.pir.
     */
    class PirBean(
            val num: Int,
            val ranging: Int,
            val values: MutableList<Int>
    ) : Serializable

    /**
     * All four ints are required at construction. ConfBean.audio_attr refers to this type.
     */
    class AudioAttr(
            val codec: Int,
            val rate: Int,
            val bit: Int,
            val track: Int
    ) : Serializable


}
