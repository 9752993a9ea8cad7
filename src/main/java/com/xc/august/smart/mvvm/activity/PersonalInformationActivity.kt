/*
 * Shows the user's profile screen: portrait, nickname and account actions such as logout,
 * switching account, changing device service and unregistering. initData builds the biometric
 * prompt, wires every click listener and asks the view model for the user, while initObserve
 * renders the user LiveData and, on the bbq channel, passes it back to the view model, whose bbq
 * result then sets button visibility through bbqCheck. A new portrait comes from the album picker,
 * returns to onActivityResult under request code 1227, is cropped by UCrop into a cache file, and
 * the crop's path goes to uploadPortrait. Unregistering runs only after the biometric prompt
 * succeeds.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.bradalia.lib.util.showToast
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityPersonalInformationBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.dialog.VideoConfigDialog
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.createPromptInfo
import com.xc.august.smart.extension.permissionGranted
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.PersonalInformationViewModel
import com.xc.august.smart.utils.Flavors
import com.xc.august.smart.utils.GlideUtil
import com.xc.august.smart.utils.MatisseUtils
import com.xc.august.smart.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.zhihu.matisse.Matisse
import common.user.UserProfile
import java.io.File

class PersonalInformationActivity :
    MiddleActivity<ActivityPersonalInformationBinding, PersonalInformationViewModel>() {
    /**
     * Built on the first unregister confirmation and reused on every later one.
     */
    private var promptInfo: BiometricPrompt.PromptInfo? = null
    /**
     * Assigned in initData; the unregister click handler relies on it being set before any click
     * can happen.
     */
    private lateinit var biometricPrompt: BiometricPrompt

    override fun initObserve() {
        mViewModel.user.observe(this) {
            GlideUtil.loadCirclePortrait(mBinding.infoPortrait, it.headPic);
            // Every key-value entry is scanned, and each one whose profileKey is 1 overwrites the
            // name, so if several match, the last one wins.
            for (i in 0..<it.kvCount) {
                if (it.getKv(i).profileKey == 1) {
                    mBinding.infoName.text = it.getKv(i).stringValue;
                }
            }
            // The result of this check comes back through the bbq LiveData observed below, not as
            // a return value.
            if (Flavors.bbqChannel) {
                mViewModel.bbqCheck(it);
            }
        }

        mViewModel.bbq.observe(this) {
            bbqCheck(it);
        }
    }

    override fun initData() {

        // The callback runs on the main executor, so its dialogs and toasts run on the UI thread.
        biometricPrompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // No enrolled biometrics gives a tip dialog, and user cancel or the negative
                    // button stays silent. Every other error code shows the system's error text as
                    // a toast.
                    when (errorCode) {
                        BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                            showTipDialog(string(R.string.no_screen_lock_password));
                        }

                        BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                            // cancelled by the user: nothing to show
                        }

                        else -> {
                            showToast(errString.toString());
                        }
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // This is the only path that triggers unregistering.
                    mViewModel.unregister();
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    // A single unrecognised attempt only logs; the prompt stays open for another
                    // try.
                    Log.e("msg", "onAuthenticationFailed ");
                }
            }
        )


        mBinding.toolbar.setL {
            finish();
        }
        // The fetched user arrives through the user observer in initObserve.
        mViewModel.getUser();

        mBinding.accountSecurity.setOnClickListener {
            startActivity(Intent(this, AccountSecurityActivity::class.java));
        }

        mBinding.infoClickPortrait.setOnClickListener {
            // From Android 13 (TIRAMISU) onward media read permissions are requested, and before
            // that external storage. The album is opened from the block passed to
            // permissionGranted.
            permissionGranted(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES
            ) else arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            )) {
                openAlbum();
            }
        }
        mBinding.infoClickName.setOnClickListener {
            startActivity(Intent(this, ManualInputActivity::class.java).apply {
                putExtra("type", InputType.NICKNAME);
                // The nickname currently on screen is passed to the input screen along with the
                // NICKNAME input type.
                putExtra("nickname", mBinding.infoName.text.toString());
            })
        }
        mBinding.infoClickQrCode.setOnClickListener {
            startActivity(Intent(this, QRCodeCardActivity::class.java));
        }
        mBinding.infoClickChangeDeviceService.setOnClickListener {
            // The dialog gets its own list copy of changeDevConfig. Its callback l receives the
            // chosen option: 1 checks for an existing service and 2 opens the Flutter
            // change-device QR page.
            VideoConfigDialog(mViewModel.changeDevConfig.toMutableList()).apply {
                l = {
                    when (it) {
                        1 -> {
                            // If a service already exists only a tip is shown, otherwise the
                            // scanner opens in CHANGE mode. The qualified this is needed because
                            // inside apply this is the dialog.
                            mViewModel.hasService {
                                if (it) {
                                    showTipDialog(string(R.string.contain_service_alert))
                                } else {
                                    this@PersonalInformationActivity.startActivity(Intent(this@PersonalInformationActivity, ScanCodeActivity::class.java).apply {
                                        putExtra("type", ScanCodeActivity.CHANGE);
                                    })
                                }
                            }
                        }
                        2 -> {
                            FlutterPageRouter.sharedInstance().pushToChangeDeviceQrPage(this@PersonalInformationActivity);
                        }
                    }
                }
            }.show(supportFragmentManager, "VideoConfigDialog");
        }

        mBinding.logout.setOnClickListener {
            SureDialog(string(R.string.sure_logout)).apply {
                setL {
                    mViewModel.logout();
                }
            }.show(supportFragmentManager, "SureDialog");
        }

        mBinding.changeAccount.setOnClickListener {
            FlutterPageRouter.sharedInstance().pushToSwitchAccountPage(this, mViewModel.phoneInit);
        }

        mBinding.unregister.setOnClickListener {
            SureDialog(string(R.string.me_2_1_5_prompt)).apply {
                setL {
                    // Confirming the dialog does not unregister directly; it only starts
                    // authentication, and the prompt info is created once and cached in
                    // promptInfo.
                    biometricPrompt.authenticate(promptInfo ?: createPromptInfo().apply {
                        promptInfo = this;
                    });
                }
            }.show(supportFragmentManager, "SureDialog")
        }

        // On the bbq channel account security is hidden, and logout, unregister and change account
        // are left for bbqCheck to reveal.
        if (Flavors.bbqChannel) {
            mBinding.accountSecurity.visibility = View.GONE;
        } else {
            mBinding.logout.visibility = View.VISIBLE;
            mBinding.accountSecurity.visibility = View.VISIBLE;
        }
    }

    /**
     * Only sets visibility. Example: thirdType 2 shows logout, unregister and change account. With
     * thirdType 0 and silentlyRegister true, the change-device-service row is shown, and change
     * account is shown only when pair.second is false. With thirdType 0 and silentlyRegister
     * false, that row is hidden and the three account buttons are shown.
     */
    fun bbqCheck(pair: Pair<UserProfile, Boolean>) {
        if (pair.first.thirdType != 0) {
            mBinding.logout.visibility = View.VISIBLE;
            mBinding.unregister.visibility = View.VISIBLE;
            mBinding.changeAccount.visibility = View.VISIBLE;
        } else {
            if (UserCache.INSTANCE.silentlyRegister) {
                mBinding.infoClickChangeDeviceService.visibility = View.VISIBLE;
                if (!pair.second) {
                    mBinding.changeAccount.visibility = View.VISIBLE;
                }
            } else {
                mBinding.infoClickChangeDeviceService.visibility = View.GONE;
                mBinding.logout.visibility = View.VISIBLE;
                mBinding.unregister.visibility = View.VISIBLE;
                mBinding.changeAccount.visibility = View.VISIBLE;
            }
        }
    }

    override fun reload() {

    }

    fun openAlbum() {
        MatisseUtils.create(this, maxSelectable = 1);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Crop errors are logged. Other results than RESULT_OK are ignored.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            // The error intent is assumed non-null here.
            Log.e("msg", UCrop.getError(data!!).toString());
        } else if (resultCode == RESULT_OK) {
            when (requestCode) {
                UCrop.REQUEST_CROP -> {
                    // The cropped file's URI is assumed present, and its encoded path is what gets
                    // uploaded.
                    val output = UCrop.getOutput(data!!)!!;
                    mViewModel.uploadPortrait(output.encodedPath!!);
                }

                1227 -> {
                    // Treated as the album pick; only the first selected URI is cropped, matching
                    // maxSelectable = 1.
                    startCropActivity(Matisse.obtainResult(data)[0]);
                }
            }
        }
    }

    private fun startCropActivity(uri: Uri) {
        // The timestamp gives each crop its own output file in cacheDir.
        UCrop.of(uri, Uri.fromFile(File(cacheDir, "portrait_${System.currentTimeMillis()}" + ".png"))).apply {
            withOptions(UCrop.Options().apply {
                setHideBottomControls(true);
                // The three arguments set the gestures for the scale, rotate and aspect-ratio
                // tabs.
                setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.ALL);
                setToolbarColor(Color.BLACK);
                setStatusBarLight(true);
                setToolbarWidgetColor(Color.WHITE);
            });
            // The output is at most 240 by 240 and forced square by the 1:1 ratio.
            withMaxResultSize(240, 240);
            withAspectRatio(1f, 1f);
        }.start(this@PersonalInformationActivity);
    }
}
