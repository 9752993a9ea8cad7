/*
 * Redeems a top-up card with one RPC, using its number and password, and turns the server's
 * errCode into a toast. Code 0 shows the credited amount, posts WalletBus so wallet screens can
 * reload, and closes TopUpActivity. Codes 1 to 4 each show their own message and leave the screen
 * open. Any other code shows nothing. The subscriber is given mLoad for load state, and a token
 * refresh reruns the call with the same card number and password.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.showToast
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.WalletBus
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.TopUpActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import org.greenrobot.eventbus.EventBus

import wallet.TopUpCardUse.Resp

/**
 *@描述：充值卡充值
 **/
class TopUpCardViewModel(application: Application) :
    MiddleViewModel(application) {

    /**
     * 卡充值
     */
    fun topUpByCard(number: String, pwd: String) {
        RpcManager.getInstance().topUpCardUst(
            UserCache.INSTANCE.accessToken, number, pwd,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    topUpByCard(number, pwd)
                }
            },
            object : BaseSubscribe<Resp>(mLoad) {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    when (t.errCode) {

                        //充值成功
                        0 -> {
                            // The toast joins the localized prefix with the amount from getMoney,
                            // for example the top_up_money text followed by "$12.5".
                            showToast(
                                mApplication,
                                string(
                                    mApplication,
                                    R.string.top_up_money
                                ) + getMoney(t.unit, t.money)
                            )
                            EventBus.getDefault().post(WalletBus())
                            // The top-up screen is closed only on success, so the user can fix the
                            // input after any failure code.
                            AppManager.closeSpecialActivity(TopUpActivity::class.java)
                        }

                        //充值卡不存在
                        1 -> {
                            showToast(
                                mApplication,
                                string(
                                    mApplication,
                                    R.string.top_up_not_exist
                                )
                            )
                        }

                        //充值卡已过期
                        2 -> {
                            showToast(
                                mApplication,
                                string(
                                    mApplication,
                                    R.string.top_up_expired
                                )
                            )
                        }

                        // Code 3 has no label of its own; it shows the top_up_date message.
                        3 -> {
                            showToast(
                                mApplication,
                                string(
                                    mApplication,
                                    R.string.top_up_date
                                )
                            )
                        }

                        //充值卡已被使用
                        4 -> {
                            showToast(
                                mApplication,
                                string(
                                    mApplication,
                                    R.string.top_up_used
                                )
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Picks the symbol only from an exact "USD" match; any other unit gets "¥". The amount uses
     * Double's default text, so 10.0 becomes "$10.0", not "$10.00".
     */
    private fun getMoney(unit: String, money: Double): String {
        return (if (unit == "USD") "$" else "¥") + money
    }

}
