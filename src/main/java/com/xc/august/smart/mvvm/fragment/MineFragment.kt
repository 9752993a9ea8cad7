/*
 * Drives the account screen: initData wires the click listeners and requests the user, and
 * initObserve turns the view model's LiveData into text, visibility and dialogs. Two text views,
 * minePhone and bindType, have their click action stored in their tag as a lambda each time user
 * data arrives. Their click listeners run the tag only when it is a function, so setting the tag
 * to null turns the click into a no-op without removing the listener. Showing the fragment again,
 * through onResume or onHiddenChanged, re-checks the device type and fetches the user only if none
 * is loaded yet.
 */
package com.xc.august.smart.mvvm.fragment

import android.content.Intent
import android.graphics.Paint
import android.view.View
import androidx.core.os.bundleOf
import com.bradalia.lib.util.showToast
import com.net.api.RpcApi
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.AppUpdateDialog
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.extension.HelpFeedback
import com.xc.august.smart.extension.startHelpFeedBackActivity
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.activity.BindActivity
import com.xc.august.smart.mvvm.activity.PersonalInformationActivity
import com.xc.august.smart.mvvm.activity.ShareManagerActivity
import com.xc.august.smart.mvvm.activity.ShoppingActivity
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.utils.Flavors
import com.xc.august.smart.utils.GlideUtil
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.databinding.FragmentMineBinding
import com.xc.august.smart.mvvm.viewmodel.MineViewModel

class MineFragment : MiddleFragment<FragmentMineBinding, MineViewModel>() {

    override fun initObserve() {

        // The dot switches to INVISIBLE rather than GONE, so its space stays reserved in the
        // layout.
        mViewModel.feedbackShow.observe(this) {
            if (it) mBinding.helpFeedbackPoint.visibility = View.VISIBLE
            else mBinding.helpFeedbackPoint.visibility = View.INVISIBLE
        }

        // The bind code chooses the account type named in the message: 5 gives google_id, 11 gives
        // phone, and any other code leaves the target empty inside the bound_account text.
        mViewModel.bind.observe(this) {
            val target = when (it) {
                5 -> {
                    requireContext().string(R.string.google_id)
                }
                11 -> {
                    requireContext().string(R.string.phone)
                }
                else -> {
                    ""
                }
            }

            val des = requireContext().string(R.string.bound_account, target)

            val dialog =
                SureDialog(des, requireContext().string(R.string.change_login))
            // Confirming the dialog opens the switch-account page.
            dialog.l = {
                FlutterPageRouter.sharedInstance()
                    .pushToSwitchAccountPage(requireContext(), false)
            }
            dialog.show(parentFragmentManager, "SureDialog")
        }

        mViewModel.user_2.observe(this) {
            GlideUtil.loadCirclePortrait(mBinding.minePortrait, it.headPic)
            // The nickname starts as the default string and is replaced by the stringValue of any
            // kv entry whose profileKey is 1; if several entries match, the last one wins.
            mBinding.mineNickname.text = requireActivity().string(R.string.nickname)
            for (i in 0 until it.kvCount) {
                if (it.getKv(i).profileKey == 1) {
                    mBinding.mineNickname.text = it.getKv(i).stringValue
                }
            }
            // For silently registered users this line shows the email; with no email it becomes an
            // underlined "to bind" link whose tag opens BindActivity.
            if (UserCache.INSTANCE.silentlyRegister) {
                if (!it.email.isNullOrEmpty()) {
                    mBinding.minePhone.text = requireContext().string(R.string.email2) + ":" + it.email
                    // A null tag plus the removed underline makes the text inert, because the
                    // click listener acts only on a function tag.
                    mBinding.minePhone.tag = null
                    mBinding.minePhone.paintFlags =
                        mBinding.minePhone.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                } else {
                    mBinding.minePhone.text =
                        requireContext().string(R.string.email2) + ":" + requireContext().string(R.string.to_bind)
                    mBinding.minePhone.paintFlags =
                        mBinding.minePhone.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    mBinding.minePhone.tag = {
                        startActivity(Intent(requireActivity(), BindActivity::class.java))
                    }
                }
            } else {
                // Regular accounts show the mobile number, falling back to email when mobile is
                // null or empty.
                mBinding.minePhone.text = if (!it.mobile.isNullOrEmpty()) it.mobile else it.email
                mBinding.minePhone.tag = null
                mBinding.minePhone.paintFlags =
                    mBinding.minePhone.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
            // Only in the bbq channel: thirdType 0 turns bindType into an underlined link that
            // opens the view model's bind-type dialog, and any other value hides the row.
            if (Flavors.bbqChannel) {
                if (it.thirdType == 0) {
                    mBinding.bindType.text =
                        requireContext().string(R.string.login_info) + ":" + requireContext().string(
                            R.string.to_bind
                        )
                    mBinding.bindType.paintFlags =
                        mBinding.minePhone.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    mBinding.bindType.tag =
                        { mViewModel.showBindTypeDialog(parentFragmentManager) }
                } else {
                    mBinding.bindType.visibility = View.GONE
                    mBinding.bindType.tag = null
                }
            }
        }

        mViewModel.viewState.observe(this) {
        }

        mViewModel.appUpdate.observe(this) {
            // isUpdate 1 shows the update dialog; any other value shows a has_new_version toast
            // instead.
            if (it.isUpdate == 1) {
                val dialog = AppUpdateDialog(it)
                dialog.show(parentFragmentManager, "AppUpdateDialog")
            } else showToast(requireContext(), requireContext().string(R.string.has_new_version))
        }

        mViewModel.appUpdatePoint.observe(this) {
            // The dot is only ever shown here; nothing in this class hides it again.
            mBinding.checkUpdatePoint.visibility = View.VISIBLE
        }
    }

    override fun initData() {

        // The family entry is shown only for country code 86 outside the zfjly channel; otherwise
        // it keeps the layout's default visibility.
        if (UserCache.INSTANCE.countryCode == "86" && !Flavors.zfjlyChannel) {
            mBinding.mineClickFamily.visibility = View.VISIBLE
            mBinding.mineClickFamilyLine.visibility = View.VISIBLE
        }

        mBinding.toPersonalInformation.setOnClickListener {
            startActivity(Intent(activity, PersonalInformationActivity::class.java))
        }

        mBinding.mineClickFamily.setOnClickListener {
            FlutterPageRouter.sharedInstance().pushToPlaceListPage(activity)
        }


        mBinding.mineClickShare.setOnClickListener {
            startActivity(Intent(activity, ShareManagerActivity::class.java))
        }

        mBinding.mineClickHelp.setOnClickListener {
            requireContext().startHelpFeedBackActivity(HelpFeedback.Root)
        }

        mBinding.mineClickSubSetting.setOnClickListener {
            FlutterPageRouter.sharedInstance().pushToMineSysPage(context)
        }

        mBinding.mineClickPrivacy.setOnClickListener {
            FlutterPageRouter.sharedInstance().pushToMinePermissionSettingPage(context)
        }

        mBinding.mineClickServer.setOnClickListener {
            // Outside country code 86 the service entry opens ShoppingActivity with a web address
            // whose query carries the access token, language, gateway host, current time in
            // seconds, client id and app name. Code 86 opens the Flutter server page instead.
            if (UserCache.INSTANCE.countryCode != "86") {
                val s = "https://airpay.example/#/home?"
                val m = "bind_type=" + 1 + "&" +
                        "token=" + UserCache.INSTANCE.accessToken + "&" +
                        "local=" + LanguageUtils.getLanguage() + "&" +
                        "apigw=" + RpcApi.HOST + "&" +
                        "time=" + (System.currentTimeMillis() / 1000) + "&" +
                        "hour=true&" +
                        "clientid=" + RpcApi.CLIENT_ID + "&" +
                        "appname=" + "linklemo"
                val intent = Intent(context, ShoppingActivity::class.java)
                intent.putExtras(bundleOf(Pair("url", s + m)))
                startActivity(intent)
            } else {
                FlutterPageRouter.sharedInstance().pushToMyServerPage(context)
            }
        }

        mBinding.minePhone.setOnClickListener {
            val tag = mBinding.minePhone.tag
            // Runs whatever lambda the user observer stored; a null tag leaves the click doing
            // nothing.
            if (tag is Function0<*>) {
                tag.invoke()
            }
        }

        mBinding.bindType.setOnClickListener {
            val tag = mBinding.bindType.tag
            if (tag is Function0<*>) {
                tag.invoke()
            }
        }

        mBinding.mineClickCheckUpdate.setOnClickListener {
            // The result of this click-triggered check comes back through the appUpdate observer.
            mViewModel.checkAppUpdate(true)
        }

        // The loaded user reaches the user_2 observer, which fills the portrait, nickname, phone
        // and bind rows.
        mViewModel.getUser()

    }

    fun test(a: () -> Unit) {

    }

    override fun reload() {

    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so the value is current after returning from other pages.
        mViewModel.checkDeviceType()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            mViewModel.checkDeviceType()
            // Skips a second request when user data is already loaded; checkDeviceType still runs
            // each time the fragment is shown.
            if (mViewModel.user_2.value == null) {
                mViewModel.getUser()
            }
        }
        super.onHiddenChanged(hidden)
    }
}
