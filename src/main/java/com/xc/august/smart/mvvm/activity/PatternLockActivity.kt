/*
 * Runs a pattern-lock screen in one of four modes, read from the intent's "type" extra. VERIFY and
 * UNREGISTER send each drawn pattern straight to the view model. SET and SETAGAIN require the same
 * pattern to be drawn twice before the Sure button calls unlockSet. The fields first, firstPwd and
 * lastPwd are shared by the draw callback, the error callback and reset, and they carry that
 * two-step flow.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityPatternLockBinding
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.entries.uniform.PatternLockType
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.PatternLockViewModel

/**
 * des  : 手势解锁
 */
class PatternLockActivity : MiddleActivity<ActivityPatternLockBinding, PatternLockViewModel>() {
    /**
     * Holds one of the PatternLockType codes. It defaults to SET when the intent has no "type"
     * extra.
     */
    private var lockType = 0

    override fun reload() {

    }

    /**
     * The fields first, firstPwd and lastPwd matter only in SET and SETAGAIN. first starts true
     * and goes back to true only in reset.
     */
    private var first = true //第一次进入重复设置
    private var firstPwd = ""//第一次输入密码
    private var lastPwd = ""//重复设置时传入的密码

    override fun initObserve() {
        // Each refresh event from the view model makes the pattern view drawable again, so another
        // pattern can be entered.
        mViewModel.refresh.observe(this) {
            mBinding.patternLock.setCanDraw()
        }
    }

    override fun initData() {
        lockType = intent.getIntExtra("type", PatternLockType.SET.type)
        if (lockType == PatternLockType.VERIFY.type) {
            mBinding.toolbar.setCenterTitle(string(R.string.safe_validation))
            mBinding.patternLockTip.visibility = View.VISIBLE
            mBinding.forgetPatternLock.visibility = View.VISIBLE
        } else if (lockType == PatternLockType.UNREGISTER.type) {
            mBinding.toolbar.setCenterTitle(string(R.string.safe_validation))
            mBinding.patternLockTip.visibility = View.VISIBLE
            mBinding.forgetPatternLock.visibility = View.VISIBLE
        } else if (lockType == PatternLockType.SET.type){
            // Only SET stores the user password in the view model. In SET, lastPwd stays empty.
            mViewModel.userPassword = intent.getStringExtra("user_password") ?: ""
            mBinding.toolbar.setCenterTitle(string(R.string.set_pattern_password))
            mBinding.patternLockTip.text = string(R.string.pattern_lock_num_tip)
            mBinding.patternLockTip.visibility = View.VISIBLE
        } else if (lockType == PatternLockType.SETAGAIN.type) {
            mBinding.toolbar.setCenterTitle(string(R.string.set_pattern_password))
            // SETAGAIN keeps the earlier pattern from the "pwd" extra so it can be passed to
            // unlockSet together with the new one.
            lastPwd = intent.getStringExtra("pwd") ?: ""
            mBinding.patternLockTip.text = string(R.string.pattern_lock_num_tip)
            mBinding.patternLockTip.visibility = View.VISIBLE
        }
        // UNREGISTER opens manual input with InputType.UNREGISTER, and every other mode uses
        // PATTERNLOCK. This method makes the link visible only in VERIFY and UNREGISTER.
        mBinding.forgetPatternLock.setOnClickListener {
            val intent = Intent(this, ManualInputActivity::class.java)
            if (lockType == PatternLockType.UNREGISTER.type) {
                intent.putExtra("type", InputType.UNREGISTER)
            } else {
                intent.putExtra("type", InputType.PATTERNLOCK)
            }
            startActivity(intent)
        }
        // Receives the drawn pattern as a string. Each mode handles it in its own branch, and
        // codes outside the four known types are ignored.
        mBinding.patternLock.moveComplete = {
            if (lockType == PatternLockType.VERIFY.type) {
                mViewModel.unlockCheck(it)
            } else if (lockType == PatternLockType.UNREGISTER.type) {
                mViewModel.unregister(it)
            }else if (lockType == PatternLockType.SET.type || lockType == PatternLockType.SETAGAIN.type){
                // On the first draw, the pattern is stored and the view is cleared for a
                // confirming draw. The Sure button is shown but stays disabled.
                if (first) {
                    mBinding.patternLockTip.text = string(R.string.pattern_lock_sure_tip)
                    mBinding.patternLock.setCanDraw()
                    firstPwd = it
                    first = false
                    mBinding.patternLockReset.visibility = View.VISIBLE
                    mBinding.patternLockSure.visibility = View.VISIBLE
                    mBinding.patternLockSure.isEnabled = false
                } else {
                    //检查两次输入是否一样
                    if (firstPwd == it) {
                        mBinding.patternLockReset.visibility = View.VISIBLE
                        mBinding.patternLockSure.visibility = View.VISIBLE
                        // Example: if the first draw is stored as firstPwd and an identical second
                        // draw arrives, Sure is enabled. A different second draw clears the view
                        // and shows a toast but keeps firstPwd, so the next draw is checked
                        // against it again.
                        mBinding.patternLockSure.isEnabled = true
                    } else {
                        mBinding.patternLock.setCanDraw()
                        this@PatternLockActivity.showToast(string(R.string.pattern_lock_error))
                    }
                }
            }
        }
        // While first is true, which holds in VERIFY, UNREGISTER and before the first pattern in
        // the set modes, errors are left to the view. After that, the view is cleared and a
        // mismatch toast is shown.
        mBinding.patternLock.error = {
            if (!first){
                mBinding.patternLock.setCanDraw()
                this@PatternLockActivity.showToast(string(R.string.pattern_lock_error))
            }
        }
        mBinding.patternLockReset.setOnClickListener { reset() }
        mBinding.toolbar.setL { finish() }
        // Passes the earlier pattern, which is empty in SET, together with the confirmed pattern.
        mBinding.patternLockSure.setOnClickListener { mViewModel.unlockSet(lastPwd, firstPwd) }
    }

    /**
     * 重新进入
     */
    private fun reset() {
        mBinding.patternLockTip.text = string(R.string.pattern_lock_num_tip)
        mBinding.patternLockTip.visibility = View.VISIBLE
        mBinding.patternLockReset.visibility = View.INVISIBLE
        mBinding.patternLockSure.visibility = View.INVISIBLE
        mBinding.patternLock.setCanDraw()
        // firstPwd is not cleared here. Because first is true again, the next draw overwrites it.
        first = true
    }
}
