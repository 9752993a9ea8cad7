/*
 * Lets the user sign in with a Google account and passes the resulting ID token to the rest of the
 * app. The Compose page built in initData sends user actions through one callback. The Google
 * action starts the One Tap flow in authGoogle, which launches a system sheet under REQ_ONE_TAP.
 * onActivityResult receives that result and reads the credential through oneTapClient; when an ID
 * token is present, it posts the token with the account id on FlowBus from a lifecycle-bound
 * coroutine. A second, classic sign-in path under RC_SIGN_IN only logs what it gets back.
 */
package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bradalia.lib.util.showToast
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.xc.august.smart.databinding.ActivityGoogleLoginBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.page.GoogleLoginPage
import com.xc.august.smart.mvvm.viewmodel.GoogleLoginAction
import com.xc.august.smart.mvvm.viewmodel.GoogleLoginUiState
import com.xc.august.smart.mvvm.viewmodel.GoogleLoginViewModel
import com.xc.august.smart.utils.FlowBus
import com.xc.august.smart.utils.FlowEvents
import kotlinx.coroutines.launch

class GoogleLoginActivity : MiddleActivity<ActivityGoogleLoginBinding, GoogleLoginViewModel>() {

    /**
     * The two request codes must stay distinct, since onActivityResult compares against them to
     * choose how to parse the returned Intent.
     */
    companion object {
        const val REQ_ONE_TAP = 1173
        const val RC_SIGN_IN = 1174
    }

    /**
     * Shared between authGoogle, which starts the request, and the REQ_ONE_TAP branch, which
     * parses the reply; reading it before assignment throws, which is why that branch checks
     * isInitialized.
     */
    lateinit var oneTapClient: SignInClient

    /**
     * Classic sign-in: the options ask for the email and an ID token for the given server client
     * ID, and the chosen account comes back to the RC_SIGN_IN branch of onActivityResult.
     */
    private fun authGoogleSignIn() {
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").build()
        val client = GoogleSignIn.getClient(this, gso)
        //拉起授权页
        val signInIntent = client.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    private fun authGoogle() {
        // One Tap request limited to Google ID tokens; with account filtering off, the sheet lists
        // every Google account on the device, not only ones that already authorised the app.
        val signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    ///您生成的凭据中嵌入的 Web 客户端 ID
                    .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    // 不只显示已授权的 Google 帐号
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .build()
        val activity = this
        oneTapClient = Identity.getSignInClient(activity)
        // beginSignIn runs asynchronously; on success the returned PendingIntent is launched for a
        // result under REQ_ONE_TAP, so the credential arrives in onActivityResult rather than
        // here.
        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener { result ->
                try {
                    ActivityCompat.startIntentSenderForResult(
                        activity,
                        result.pendingIntent.intentSender,
                        REQ_ONE_TAP,
                        null, 0, 0, 0,
                        bundleOf()
                    )
                } catch (e: IntentSender.SendIntentException) {
                    Log.e("msg", e.localizedMessage)
                    // localizedMessage can be null, in which case an empty toast is shown.
                    activity.showToast(e.localizedMessage ?: "")
                }
            }.addOnFailureListener { e ->
                Log.e("msg", e.toString())
                // Failures here happen before the sheet is launched, and the user sees the raw
                // exception text as a toast.
                activity.showToast(e.toString())
            }
    }

    override fun reload() {

    }


    override fun initData() {
        // collectAsState recomposes the page each time the view model's uiState emits a new value.
        mBinding.root.setContent {
            val uiState: State<GoogleLoginUiState> = mViewModel.uiState.collectAsState()
            val activity = this
            // remember keeps one lambda instance across recompositions, so GoogleLoginPage
            // receives the same callback each time.
            val callback: (action: GoogleLoginAction) -> Unit = remember {
                {
                    // The Google action both starts One Tap here and is still forwarded to the
                    // view model below; every other action only goes to the view model.
                    if (it == GoogleLoginAction.Google) {
                        activity.authGoogle()
                    }
                    activity.mViewModel.handleAction(it)
                }
            }
            GoogleLoginPage(
                uiState.value,
                callback,
            )
        }
    }

    override fun initObserve() {

    }

    /**
     * Hands the one-tap account and its ID token on over FlowBus, as MainActivity does.
     */
    private suspend fun onActivityResultCoroutine(username: String, token: String) {
        FlowBus.with().post(FlowEvents.GoogleLoginToken(username, token))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("msg", "requestCode ===  $requestCode  resultCode $resultCode")
        // Any result code other than RESULT_OK is dropped here, so neither branch below runs for
        // it.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                RC_SIGN_IN -> {
                    // getResult throws ApiException when the sign-in failed; on success only the
                    // account id and token length are logged and nothing is passed on.
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    try {
                        val account = task.getResult(ApiException::class.java)
                        Log.e("msg", "id ===  ${account?.id}")
                        // 只记录 token 长度，不把 token 写进日志
                        Log.e("msg", "token ===  ${account?.idToken?.length}")
                    } catch (e: ApiException) {
                        Log.e("msg", "Google sign in failed", e)
                        // The ApiException status code indicates the detailed failure reason.
                    }

                }
                REQ_ONE_TAP -> {
                    try {
                        // oneTapClient is assigned in authGoogle, which is the only place that
                        // starts a REQ_ONE_TAP request. A recreated activity obtains it here.
                        if (!::oneTapClient.isInitialized) {
                            oneTapClient = Identity.getSignInClient(this)
                        }
                        // Throws ApiException if the Intent holds no usable credential; the catch
                        // below sorts that by status code.
                        val credential = oneTapClient.getSignInCredentialFromIntent(data)
                        val token = credential.googleIdToken
                        val username = credential.id
                        // 只记录 token 长度，不把 token 写进日志
                        Log.e("google", "Got ID token.   ${token?.length}")
                        Log.e("google", "Got ID . $username")
                        Log.e("google", "displayName . ${credential.displayName}")
                        Log.e("google", "familyName . ${credential.familyName}")
                        // Without an ID token nothing is posted, so listeners on FlowBus never
                        // hear about this sign-in.
                        if (token == null) {
                            Log.e("google", "Got ID token is Empty")
                        } else {
                            // post is a suspend call, so it runs in lifecycleScope, which cancels
                            // it if the activity is destroyed first.
                            lifecycleScope.launch {
                                onActivityResultCoroutine(username, token)
                            }

                        }
                    } catch (e: ApiException) {
                        // Cancel and network errors get their own messages; any other status logs
                        // the exception text. Every outcome here is only logged, not shown to the
                        // user.
                        when (e.statusCode) {
                            CommonStatusCodes.CANCELED -> {
                                Log.e("google", "One-tap dialog was closed.")
                            }
                            CommonStatusCodes.NETWORK_ERROR -> {
                                Log.e("google", "One-tap encountered a network error.")
                            }
                            else -> {
                                Log.e(
                                    "google",
                                    "Couldn't get credential from result." + " (${e.localizedMessage})"
                                )
                            }
                        }
                    }


                }
            }
        }
    }


}
