/*
 * Serves Flutter login requests by dispatching on the method name, mostly to the activity that
 * AppManager reports as current. Google and phone authorization are handed to a
 * CustomBoostFlutterActivity, whose ThirdLoginInterface callback later completes the pending
 * result with the token list or an error. The other methods return the login parameters, open the
 * agreement or login screens, or pass a parsed switch-account response to that activity.
 * initChannel must run before any call arrives.
 */
package com.xc.august.smart.flutter

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.logE
import com.xc.august.smart.mvvm.activity.AgreementWebActivity
import com.xc.august.smart.mvvm.activity.LoginActivity
import com.xc.august.smart.utils.LanguageUtils
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import velbevio.VelbeVioNew.Resp

class ThirdLoginChannel : MethodChannel.MethodCallHandler{
    private var channel: MethodChannel? = null
    private val listenersTable = HashMap<String, LinkedList<XCEventListener>>()
    /**
     * 初始化Channel
     */
    fun initChannel(messenger: BinaryMessenger, application: Application) {
        channel = MethodChannel(messenger, "com.xcthings.thrid.login")
        channel!!.setMethodCallHandler(this)

    }
    val scope: CoroutineScope = MainScope()
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method ?: ""
        // A non-map argument becomes null here instead of throwing.
        val arguments = call.arguments as? Map<String, Any?>
        logE("method = $method")
        // Method names not matched below fall through, and Flutter gets no reply.
        when (method) {
            "velbeVioGoogle" -> {
                var currentActivity = AppManager.currentActivity
                // The result is answered later, from the callback. A null or different current
                // activity fails at once, with empty code, message and details.
                if (currentActivity is CustomBoostFlutterActivity) {
                    currentActivity.authGoogle(object : ThirdLoginInterface {
                        override fun token(infos: MutableList<String>) {
                            result.success(infos);
                        }

                        override fun fail() {
                            result.error("","","")
                        }
                    })
                } else {
                    result.error("","","")
                }
            }
            "velbeVioPhone" -> {
                // Behaves like velbeVioGoogle. Here the elvis branch covers a null current
                // activity, which the Google branch catches through its failed is check.
                AppManager.currentActivity?.apply {
                    if (this is CustomBoostFlutterActivity) {
                        this.authPhone(object : ThirdLoginInterface {
                            override fun token(infos: MutableList<String>) {
                                result.success(infos);
                            }

                            override fun fail() {
                                result.error("","","")
                            }
                        })
                    } else {
                        result.error("","","")
                    }
                } ?: result.error("","","")
            }

            "getVelbeVioPar" -> {
                val loginParams = HashMap<String, Any>()
                // loginDeviceid is always the literal "no", and loginLang comes from
                // LanguageUtils.
                loginParams["loginDeviceid"] = "no"
                loginParams["loginLang"] = LanguageUtils.getLoginLanguage()
                result.success(loginParams)
            }
            "openPrivateAgreement" -> {
                // This method, the other screen-opening methods and switchAccountSucceed send no
                // result back. When there is no current activity, nothing is opened.
                AppManager.currentActivity?.apply {
                    var intent = Intent(this, AgreementWebActivity::class.java)
                    // The type extra is the only difference from openUserAgreement, which sends
                    // SERVICE_AGREEMENT.
                    intent.putExtra("type", AgreementWebActivity.PRIVACY_STATEMENT)
                    startActivity(intent)
                }
            }


            "openUserAgreement" -> {
                AppManager.currentActivity?.apply {
                    var intent = Intent(this, AgreementWebActivity::class.java)
                    intent.putExtra("type", AgreementWebActivity.SERVICE_AGREEMENT)
                    startActivity(intent)
                }
            }
            "switchAccountSucceed" -> {
                if (arguments != null) {

                    // resp must be a byte array holding a serialized Resp, and a missing or
                    // differently typed value throws here. The tokens, user id, mobile and profile
                    // parsed from it go to toMain only when the current activity is a
                    // CustomBoostFlutterActivity.
                    val rep = Resp.parseFrom(arguments["resp"] as ByteArray)
                    var currentActivity = AppManager.currentActivity
                    if (currentActivity is CustomBoostFlutterActivity) {
                        currentActivity.toMain(rep.accessToken, rep.refreshToken, rep.userId, rep.profile.mobile, rep.profile)
                    }
                }
            }
            "accountLoginPhone" -> {
                AppManager.currentActivity?.apply {
                    var intent = Intent(this, LoginActivity::class.java)
                    // LoginActivity receives register_gone set to true.
                    intent.putExtra("register_gone", true)
                    startActivity(intent)
                }
            }
        }
    }

    companion object {
        /**
         * Created on first access; the synchronized lazy keeps concurrent first accesses from
         * building two instances.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ThirdLoginChannel()
        }
    }
}
