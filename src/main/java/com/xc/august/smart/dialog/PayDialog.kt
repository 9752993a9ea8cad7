/*
 * Asks for the user's unlock pattern in a bottom sheet and calls open once the server accepts it.
 * initData clears the container and calls unlockGet. Depending on the response, unlockGet either
 * prompts the user to set a password or inflates a pattern view into payParent. A finished pattern
 * goes to openDoor, which sends a hash to unlockCheck. Each LockBus event repeats unlockGet, so
 * the container is rebuilt from the latest server state.
 */
package com.xc.august.smart.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.net.api.base.RpcManager
import com.xc.august.ipc.bean.Encrypt
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.DialogPayBinding
import com.xc.august.smart.entries.bus.LockBus
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.ManualInputActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.widge.PatternLockView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import user.UnlockCheck
import user.UnlockGet

class PayDialog : BaseDialog<DialogPayBinding>() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This pairs with the unregister in onDestroyView, so update receives LockBus events only
        // between the two.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun initWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initHeight(): Int {
        // 405 dp is rounded to pixels: at density 2.0, 405*2+0.5 = 810.5, which truncates to 810.
        return (405* MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initData() {
        mBinding.close.setOnClickListener {   dismissAllowingStateLoss() }
        // The container is cleared before the request, so no earlier content shows while unlockGet
        // is pending.
        mBinding.payParent.removeAllViews()
        unlockGet()
    }

    internal fun unlockGet(){
        RpcManager.getInstance().unlockGet(UserCache.INSTANCE.accessToken, UnlockGetListener(this, MyApp.app),
                object : BaseSubscribe<UnlockGet.Resp>() {
                    override fun onNext(t: UnlockGet.Resp) {
                        super.onNext(t)
                        // An empty unlockValue means no pattern is stored, so the user is asked to
                        // create one instead of being shown a lock.
                        if (t.unlockValue.isEmpty()){
                            // activity!! throws if the dialog is no longer attached when the
                            // response arrives.
                            val s= SureDialog(activity!!.string(R.string.please_set_one_open_pwd))
                            s.l={
                                val i=Intent(activity!!,ManualInputActivity::class.java)
                                i.putExtra("type",InputType.NOPATTERNLOCK)
                                startActivity(i)
                            }
                            // Declining closes this dialog too, because there is no stored pattern
                            // to check against.
                            s.c={
                                dismiss()
                            }
                            s.show (parentFragmentManager,"SureDialog")
                        }else{
                            val view = LayoutInflater.from(activity).inflate(R.layout.child_pay_pattern_lock, null)
                            view.findViewById<View>(R.id.forget_pic).setOnClickListener {
                                val i=Intent(activity,ManualInputActivity::class.java)
                                i.putExtra("type",InputType.PATTERNLOCK)
                                startActivity(i)
                            }
                            // The view is kept in a field so that the error path of openDoor can
                            // reach it.
                            lock = view.findViewById(R.id.pattern)
                            lock?.moveComplete = {
                                openDoor(it)
                            }
                            // Clearing again stops a repeated unlockGet, such as one started by
                            // LockBus, from stacking a second pattern view.
                            mBinding.payParent.removeAllViews()
                            mBinding.payParent.addView(view)
                        }
                    }
                })
    }
    var lock: PatternLockView? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(bus: LockBus){
        // Reloads the unlock state, so the container switches between the set-password prompt and
        // the pattern view as the server reports.
        unlockGet()
    }

    internal fun openDoor(pwd:String){
        // The server gets MD5(MD5(pattern) + userId) instead of the pattern, so the same pattern
        // hashes differently for each user.
        val md5pwd = Encrypt.getStringMD5(Encrypt.getStringMD5(pwd) + UserCache.INSTANCE.userId)
        RpcManager.getInstance().unlockCheck(UserCache.INSTANCE.accessToken,2,md5pwd,
                UnlockCheckListener(this,pwd, activity!!.application),
                object :BaseSubscribe<UnlockCheck.Resp>(){
                    override fun onNext(t: UnlockCheck.Resp) {
                        super.onNext(t)
                        dismissAllowingStateLoss()
                        open()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // When no pattern view was inflated, the sheet closes. Otherwise it stays
                        // open and setCanDraw is called on the pattern view for another try.
                        if (lock==null){
                            dismissAllowingStateLoss()
                        }else{
                            lock!!.setCanDraw()
                        }
                    }
                })
    }

    /**
     * Runs after a successful check; the default does nothing, so the caller assigns it.
     */
    var open:()->Unit={}
}
