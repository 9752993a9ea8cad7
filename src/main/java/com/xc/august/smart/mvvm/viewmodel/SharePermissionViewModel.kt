/*
 * Lets a user view and change the permission codes one share user has on one device. getDeviceType
 * reads the device's first class code, fills `acl` with that type's default codes if nothing
 * assigned it yet, and turns it into ACL rows that it publishes through aclAdapter. setPermission
 * sends `acl` to the server, as a new share when a code is given or as an update to an existing
 * share when it is not. On success it posts a ShareBus event and signals mFinish. `did`, `user`
 * and `acl` must be set before setPermission runs, since reading an unset lateinit property
 * throws.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.base.AppManager
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.ShareBus
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.ShareUserAddActivity
import com.xc.august.smart.mvvm.adapter.ACLAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import common.device.DeviceAdvinfo
import common.user.ShareInfo
import org.greenrobot.eventbus.EventBus
import userdevice.AddShare.Resp
import userdevice.ShareACLSet

class SharePermissionViewModel(application: Application) : MiddleViewModel(application) {
    /**
     * Passed as the device identifier to deviceAddQuery, addShare and shareACLSet; it is never
     * checked for null here.
     */
    var did: String? = null
    val ipav=MutableLiveData<Boolean>()

    /**
     * Created once, on the first non-empty row list; later lists go through setNewData, so
     * observers keep the same adapter instance.
     */
    val aclAdapter = MutableLiveData<ACLAdapter>()
    lateinit var user: ShareInfo
    /**
     * If a caller assigns this before getDeviceType, the type defaults are skipped and the row
     * check marks come from the caller's codes.
     */
    lateinit var acl: MutableSet<Int>
    var add = false
    /**
     * One permission row: `acls` are the codes the row stands for, `checked` is whether `acl`
     * already holds them, and `enable` is handed to the adapter.
     */
    class ACL(
        val title: String,
        val acls: List<Int>,
        var checked: Boolean,
        val enable: Boolean,
        val img: Int
    )

    /**
     * Any non-null code, including an empty string, takes the addShare branch; only null takes the
     * shareACLSet update branch.
     */
    fun setPermission(code: String?=null) {
        if (code!=null){
            RpcManager.getInstance().addShare(UserCache.INSTANCE.accessToken,did,user.uinfo.userId,acl,code,object : TokenRefreshListener(mApplication){
                override fun loadAgain() {
                    // A token refresh reruns the same branch with the same code, so the request is
                    // sent again as it was.
                    setPermission(code)
                }
            },object : BaseSubscribe<Resp>(){
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    // A new share posts ShareBus without codes, while an update posts the codes
                    // that were sent.
                    EventBus.getDefault().post(ShareBus())
                    // Closes the add-user screen so finishing this one does not return to it.
                    AppManager.closeSpecialActivity(ShareUserAddActivity::class.java)
                    mFinish.value=Unit
                }
            })
        }else RpcManager.getInstance().shareACLSet(
            UserCache.INSTANCE.accessToken, did, user.uinfo.userId, acl,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    setPermission()
                }
            },
            object : BaseSubscribe<ShareACLSet.Resp>() {
                override fun onNext(resp: ShareACLSet.Resp) {
                    super.onNext(resp)
                    // This passes the same `acl` set object, so listeners that keep it will see
                    // any later changes to it.
                    EventBus.getDefault().post(ShareBus(acl))
                    mFinish.value = Unit
                }
            })
    }
    /**
     * The first lambda builds the rows from the device query and the second receives them; `acl`
     * is filled here before any row is built.
     */
    fun getDeviceType(){
        ipc({
            val code=RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, mutableListOf(did),null)
                .didsList[0] as DeviceAdvinfo
            // Only the first class code is looked at; any type other than IPAV or SDPF leaves the
            // list empty.
            val type=code.classCodeList?.first()
            val list= ArrayList<ACL>()
            when(type){
                "IPAV" -> {
                    // Default permissions when none were set beforehand
                    if (!this@SharePermissionViewModel::acl.isInitialized)
                        // With these defaults every IPAV row starts checked, because {1,2},
                        // {3,4,5,6}, {7} and {8} are all contained in the set.
                        acl =  mutableSetOf(56,1,2,3,4,5,6,7,8)
                    // This row is built with enable false, unlike every other row.
                    list.add(
                        ACL(
                            string(mApplication,R.string.live_audio_video),
                            mutableListOf(1,2),
                            acl.containsAll(mutableListOf(1,2)),
                            false,
                            R.drawable.au_voice_intercom_icon
                        )
                    )
                    // Checked only when all four codes are present, so a set holding 3, 4 and 5
                    // but not 6 shows this row unchecked.
                    list.add(
                        ACL(
                            string(mApplication,R.string.history_view),
                            mutableListOf(3,4,5,6),
                            acl.containsAll(mutableListOf(3,4,5,6)),
                            true,
                            R.drawable.au_history_view_icon
                        )
                    )
                    list.add(
                        ACL(
                            string(mApplication,R.string.video_control),
                            mutableListOf(7),
                            acl.containsAll(mutableListOf(7)),
                            true,
                            R.drawable.au_video_control_icon
                        )
                    )
                    list.add(
                        ACL(
                            string(mApplication,R.string.msg_push),
                            mutableListOf(8),
                            acl.containsAll(mutableListOf(8)),
                            true,
                            R.drawable.au_msg_push_icon
                        )
                    )
                }
                "SDPF" -> {
                    if (!this@SharePermissionViewModel::acl.isInitialized)
                        // These defaults include 10, 11, 12 and 13, so all four SDPF rows start
                        // checked.
                        acl =  mutableSetOf(56,10,12,11,13)
                    // Each SDPF row covers a single code, so a plain contains check decides its
                    // checked state.
                    list.add(ACL(
                        string(mApplication,R.string.share_preview),
                        mutableListOf(11),
                        acl.contains(11),
                        true,
                        R.drawable.frame_share_preview
                    ))
                    list.add(ACL(
                        string(mApplication,R.string.share_upload),
                        mutableListOf(10),
                        acl.contains(10),
                        true,
                        R.drawable.frame_share_upload
                    ))
                    list.add(ACL(
                        string(mApplication,R.string.share_hidden),
                        mutableListOf(13),
                        acl.contains(13),
                        true,
                        R.drawable.frame_share_hidden
                    ))
                    list.add(ACL(
                        string(mApplication,R.string.share_delet),
                        mutableListOf(12),
                        acl.contains(12),
                        true,
                        R.drawable.frame_share_delete
                    ))
                }
            }
            list
        },{
            // An empty list leaves any existing adapter and its rows unchanged.
            if (it.isNotEmpty()){
                if (aclAdapter.value==null){
                    aclAdapter.value=ACLAdapter(R.layout.item_share_acl,it)
                }else aclAdapter.value?.setNewData(it)

            }
        })
    }

}
