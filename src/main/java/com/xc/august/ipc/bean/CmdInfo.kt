/*
 * Serializable pairing of a class code with its mutable list of command ids.
 */
package com.xc.august.ipc.bean

import java.io.Serializable

data class CmdInfo(val class_code: String, val cmds: MutableList<Int>) : Serializable
