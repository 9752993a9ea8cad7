/*
 * Directory listing made of an optional total count plus nullable entries. Each entry carries a
 * file's name, type, owners, last time in seconds, size, access string, attributes, video seconds,
 * and file and thumbnail ids. Every field is nullable, and toString lists all of them.
 */
package com.xc.august.ipc.bean

/**
 * 目录列表结构
 *
 * @property total
 * @property lists
 * @constructor
 */
class DirList(
    var total: Int?,
    var lists: List<DirListInfo>?
) {

    override fun toString(): String {
        return "DirList(total=$total, lists=$lists)"
    }


    class DirListInfo(
        var name: String?,
        var ftype: Int?,
        var owner_group: String?,
        var owner_user: String?,
        var last_timesec: Long?,
        var size: Long?,
        var acl_str: String?,
        var attr: Int?,
        var video_sec: Int?,
        var file_id: Long?,
        var thum_fid: Long?
    ) {
        override fun toString(): String {
            return "DirListInfo(name=$name, ftype=$ftype, owner_group=$owner_group, owner_user=$owner_user, last_timesec=$last_timesec, size=$size, acl_str=$acl_str, attr=$attr, video_sec=$video_sec, file_id=$file_id, thum_fid=$thum_fid)"
        }
    }
}
