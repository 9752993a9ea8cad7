/*
 * Wraps one MixInfo event with display flags and resolves a lock user name for it. Equality and
 * hash use only the event, so gps, checked, lockName and hotIpc never affect list lookups or set
 * membership. updateLockName fills lockName from a user list for qualifying events. transLockName
 * falls back to the raw user index when no name was found.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.entries.uniform.CID
import iotpublic.IotMixList.MixInfo
import smartlock.SLProUserList.UserInfo

class AlertMsg(val event: MixInfo, var gps :Boolean= false,var checked:Boolean=false) {
    var lockName =""
    var addr =""
    var hotIpc  = false
    override fun equals(other: Any?): Boolean {
        if (other==null||other !is AlertMsg) return false
        return event == other.event
    }

    override fun hashCode(): Int {
        return event.hashCode()
    }

    fun updateLockName(nameCache: MutableList<UserInfo>?){
        var canUpdate = when (event.cid) {
            CID.STATECHANGE.id -> {
                true
            }
            CID.EXCEPTION.id -> {
                true
            }
            else -> {
                false
            }
        }
        if (!canUpdate) return

        // Only events whose first int is 128 qualify; STATECHANGE and EXCEPTION events are
        // expected to carry a non-empty pintList here.
        canUpdate = when (event.pintList[0].toInt()) {
            128 -> {
                true
            }
            else -> {
                false
            }
        }

        if (!canUpdate) return

        // For EXCEPTION events, pintList[1] packs the state in its upper bits and the user index
        // in its low 16 bits. For example, 0x30005 gives state 3 and index 5.
        val state = if (event.cid == CID.STATECHANGE.id) {
            event.pintList[1]
        } else {
            event.pintList[1] shr 16
        }
        // Any other state, or a null cache, leaves lockName as it was.
        if (state !in listOf(2L, 3L, 4L, 6L, 9L, 10L) || nameCache == null) {
            return
        }

        // The first entry with a matching userIdx wins; if none matches, lockName is unchanged.
        for (item in nameCache) {
            if (item.userIdx == (if (event.cid == CID.STATECHANGE.id) {
                    event.pintList[2]
                } else {
                    event.pintList[1] and 0xFFFFL
                })
            ) {
                lockName = item.name
                break
            }
        }
        return
    }

    fun transLockName(): String {
        if(  lockName.isEmpty()){
            // Uses the same index expression as updateLockName, so an unnamed user is shown as its
            // number.
            return  "${if (event.cid == CID.STATECHANGE.id) {
                event.pintList[2]
            } else {
                (event.pintList[1] and 0xFFFFL)
            } }"
        }else   return lockName

    }

}
