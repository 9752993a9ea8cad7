/*
 * Shows a device's system settings screen and routes each setting row to the screen or action that
 * changes it. initData reads the device and a command list from the launch intent into the view
 * model, then shows or hides each row from the model configuration and customVis checks.
 * initObserve binds the view model's LiveData to the row labels, and reload asks for a fresh
 * config, which arrives through that binding. Taps go through deviceSysSettingClick, and the
 * sub-screens it starts for a result report back in onActivityResult, which updates the labels
 * directly or through mPir.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityDeviceSystemSettingBinding
import com.xc.august.smart.dialog.ExtinguishingScreenDialog
import com.xc.august.smart.dialog.ScreenBrightnessDialog
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.extension.permissionGranted
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.DeviceSystemSettingViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import common.device.DeviceAdvinfo

class DeviceSystemSettingActivity : MiddleActivity<ActivityDeviceSystemSettingBinding, DeviceSystemSettingViewModel>() {
    /**
     * Request codes for screens started for a result; each must differ so onActivityResult can
     * tell the replies apart. Worked values: RECORD_TIME 11311, POWER_FREQUENCY 11312, VOLUME
     * 11314, PIR 11315, PLAN 11316.
     */
    private val RECORD_TIME = 11311
    private val POWER_FREQUENCY = RECORD_TIME+1
    private val VOLUME= POWER_FREQUENCY+ 2
    private val PIR= VOLUME+ 1
    private val PLAN= PIR+ 1

    override fun initObserve() {
        // Each config emission rewrites five labels at once, with fallbacks for missing fields: a
        // null volume shows "0", a null duration shows "0s", a null ssid shows an empty label.
        mViewModel.config.observe(this) {
            mBinding.volume.text = (it.volume ?: "0").toString()
            mBinding.recordVideoTime.text = "${it.duration ?: 0}s"
            // Only 50 and 60 get a numeric label; any other value, null included, shows the
            // localized auto text.
            mBinding.powerFrequency.text = when(it.power_freq){
                60->"60HZ"
                50->"50HZ"
                else->string(R.string.auto)
            }
            mBinding.netConfig.text = it.wifi?.ssid?:""
            // The key-light toggle is also driven by the led LiveData below, so whichever of the
            // two emits last decides its state.
            mBinding.keyLight.toggle = it.led_mode == 1
        }
        mViewModel.led.observe(this) {
            mBinding.keyLight.toggle = it==1
        }
        mViewModel.timeZone.observe(this) {
            mBinding.timeZone.text = it
        }
        mViewModel.mPir.observe(this){
            mBinding.pir.text = it
        }
        mViewModel.plan.observe(this){
            // Any enable value other than 1, including 0, shows the close text.
            mBinding.recordPlanText.text = string(if (it.enable == 1) R.string.open else R.string.close)
        }
    }


    /**
     * Reuses the activity's own launch intent rather than a new one, so extras it arrived with,
     * such as "cmds", travel along; "device" is replaced by the converted form.
     */
    fun startWifiSetActivity() {
        intent.setClass(this@DeviceSystemSettingActivity, WlanActivity::class.java)
        intent.putExtra(
            "device",
            DeviceType.coverDeviceAdvInfo(mViewModel.device)
        )
        // This uses the same type value, NET, as the net-setting path.
        intent.putExtra("type", WlanActivity.NET)
        // Reached only through the permission callback in deviceSysSettingClick.
        startActivity(intent)
    }

    override fun initData() {
        // The toolbar's left action simply closes the screen.
        mBinding.toolbar.setL {
            finish()
        }
        // A missing "cmds" extra leaves the view model's list untouched; otherwise every value is
        // appended in order and later forwarded to the guarding-mode screens.
        intent.getIntArrayExtra("cmds")?.let { cmds ->
            for (cmd in cmds) {
                mViewModel.cmds.add(cmd)
            }
        }
        // The nullable cast means a missing "device" extra yields null, and the config checks
        // below then see null values.
        mViewModel.device = intent.getSerializableExtra("device") as DeviceAdvinfo?
        if (mViewModel.customVis(
                ModeConfigUtil.doorbell(mViewModel.device?.modelConfig),
                2681
            )
        ) {
            // When the record-time row shows, its plan divider is hidden here, but the record-plan
            // check below sets that divider again, so that later check decides its final state.
            mBinding.clickRecordTime.visibility = View.VISIBLE
            mBinding.recordTimeDivider.visibility = View.VISIBLE
            mBinding.recordPlanDivider.visibility = View.GONE
        } else {
            mBinding.clickRecordTime.visibility = View.GONE
            mBinding.recordTimeDivider.visibility = View.GONE
        }
        // Each customVis call takes a default flag and a numeric code, and its result picks
        // VISIBLE or GONE for a row and, where present, its divider.
        if(mViewModel.customVis(true, 2658)){
            mBinding.clickPowerFrequency.visibility = View.VISIBLE
            mBinding.clickPowerFrequencyDivider.visibility = View.VISIBLE
        }else{
            mBinding.clickPowerFrequency.visibility = View.GONE
            mBinding.clickPowerFrequencyDivider.visibility = View.GONE
        }
        if(mViewModel.customVis(false, 2622)){
            mBinding.clickRecordPlan.visibility = View.VISIBLE
            mBinding.recordPlanDivider.visibility = View.VISIBLE
        }else{
            mBinding.clickRecordPlan.visibility = View.GONE
            mBinding.recordPlanDivider.visibility = View.GONE
        }
        if(mViewModel.customVis(true, 2631)){
            mBinding.clickTimeZone.visibility = View.VISIBLE
            mBinding.clickTimeZoneDivider.visibility = View.VISIBLE
        }else{
            mBinding.clickTimeZone.visibility = View.GONE
            mBinding.clickTimeZoneDivider.visibility = View.GONE
        }
        if(mViewModel.customVis(true, 2685)){
            mBinding.clickWifiL.visibility = View.VISIBLE
            mBinding.clickWifiLDivier.visibility = View.VISIBLE
        }else{
            mBinding.clickWifiL.visibility = View.GONE
            mBinding.clickWifiLDivier.visibility = View.GONE
        }
        if(mViewModel.customVis(true, 2602)){
            mBinding.clickWifiSet.visibility = View.VISIBLE
        }else{
            mBinding.clickWifiSet.visibility = View.GONE
        }
        // Reads the first mconf entry; a null anywhere along the chain makes the comparison false,
        // so the row is hidden.
        if (mViewModel.modeConfig?.mconf?.get(0)?.conf?.night_light==1)
            mBinding.clickNightLights.visibility = View.VISIBLE
        else
            mBinding.clickNightLights.visibility = View.GONE

        if(mViewModel.customVis(true, 2635))
            mBinding.clickInfraredNightVision.visibility = View.VISIBLE
        else
            mBinding.clickInfraredNightVision.visibility = View.GONE

        if(mViewModel.customVis(true, 2654)){
            mBinding.clickSdCard.visibility = View.VISIBLE
            mBinding.clickSdCardDivider.visibility = View.VISIBLE
        }else{
            mBinding.clickSdCard.visibility = View.GONE
            mBinding.clickSdCardDivider.visibility = View.GONE
        }
        // Because the test is != 0, a missing config gives null != 0, which is true, so the
        // default flag passed to customVis is true in that case.
        if(mViewModel.customVis(mViewModel.modeConfig?.mconf?.get(0)?.conf?.motionzones != 0, 2661)) {
            mBinding.clickGuardingMode.visibility = View.VISIBLE
            mBinding.guardingModeDivider.visibility = View.VISIBLE
        }
        else {
            mBinding.guardingModeDivider.visibility = View.GONE
            mBinding.clickGuardingMode.visibility = View.GONE
        }
        // Here the test is == 1, so a missing config gives a false default.
        if(mViewModel.customVis(mViewModel.modeConfig?.mconf?.get(0)?.conf?.speaker == 1, 2657)) {
            mBinding.volumeDivider.visibility = View.VISIBLE
            mBinding.clickVolume.visibility = View.VISIBLE
        }
        else {
            mBinding.volumeDivider.visibility = View.GONE
            mBinding.clickVolume.visibility = View.GONE
        }
        val pir = ModeConfigUtil.getPir(mViewModel.device?.modelConfig)
        // The PIR row shows only when getPir returns a value whose num is nonzero; initPir is
        // called only in that case, so mPir is filled only for devices that show the row.
        if (pir != null && pir.num != 0) {
            mBinding.clickBodyFeelingSet.visibility = View.VISIBLE
            mViewModel.initPir()
        } else
            mBinding.clickBodyFeelingSet.visibility = View.GONE
        // As with motion zones, a missing base config makes led != 0 true, so customVis receives
        // true.
        if(mViewModel.customVis(mViewModel.modeConfig?.base?.led != 0, 2663)) {
            mBinding.led.visibility = View.VISIBLE
            mBinding.ledDivider.visibility = View.VISIBLE
        }
        else {
            mBinding.led.visibility = View.GONE
            mBinding.ledDivider.visibility = View.GONE
        }
        if (ModeConfigUtil.getLight(mViewModel.modeConfig ) == 1) {
            mBinding.yardLampDivider.visibility = View.VISIBLE
            mBinding.clickYardLamp.visibility = View.VISIBLE
        }
        else {
            mBinding.clickYardLamp.visibility = View.GONE
            mBinding.yardLampDivider.visibility = View.GONE
        }
        // Unlike the rows around it, this row depends only on the spec value, with no customVis
        // check.
        if (mViewModel.modeConfig?.mconf?.get(0)?.conf?.spec == 13) {
            mBinding.temperatureThresholdDivider.visibility = View.VISIBLE
            mBinding.clickTemperatureThreshold.visibility = View.VISIBLE
        }
        else {
            mBinding.temperatureThresholdDivider.visibility = View.GONE
            mBinding.clickTemperatureThreshold.visibility = View.GONE
        }
        if (ModeConfigUtil.getFace(mViewModel.modeConfig ) == 2) {
            mBinding.faceManageDivider.visibility = View.VISIBLE
            mBinding.clickFaceManage.visibility = View.VISIBLE
        }
        else {
            mBinding.clickFaceManage.visibility = View.GONE
            mBinding.faceManageDivider.visibility = View.GONE
        }
        // The three screen-related rows below default to hidden, so they show only when customVis
        // returns true for their codes.
        if(mViewModel.customVis( false, 3122)) {
            mBinding.clickStandbyScreenSetDivider.visibility = View.VISIBLE
            mBinding.clickStandbyScreenSet.visibility = View.VISIBLE
        }
        else {
            mBinding.clickStandbyScreenSetDivider.visibility = View.GONE
            mBinding.clickStandbyScreenSet.visibility = View.GONE
        }
        if(mViewModel.customVis( false, 3124)) {
            mBinding.clickScreenBrightness.visibility = View.VISIBLE
            mBinding.screenBrightnessDivider.visibility = View.VISIBLE
        }
        else {
            mBinding.clickScreenBrightness.visibility = View.GONE
            mBinding.screenBrightnessDivider.visibility = View.GONE
        }
        if(mViewModel.customVis( false, 3125)) {
            mBinding.clickExtinguishingScreen.visibility = View.VISIBLE
            mBinding.extinguishingScreenDivider.visibility = View.VISIBLE
        }
        else {
            mBinding.clickExtinguishingScreen.visibility = View.GONE
            mBinding.extinguishingScreenDivider.visibility = View.GONE
        }
    }

    override fun reload() {
        // The fetched configuration comes back through the config observer set up in initObserve.
        mViewModel.configGet()
    }




    /**
     * Click handler for the setting rows; every branch starts from a fresh Intent carrying the
     * device id under "did", which is null when no device was passed in.
     */
    fun deviceSysSettingClick(v: View) {
        val intent = Intent()
        intent.putExtra("did", mViewModel.device?.bi?.did)
        when (v.id) {
            R.id.click_volume -> {
                intent.setClass(this, VolumeActivity::class.java)
                // Started for a result so the new volume can be shown in onActivityResult without
                // a reload.
                startActivityForResult(intent, VOLUME)
            }
            R.id.click_record_time -> {
                startActivityForResult(intent.setClass(this, RecordVideoTimeActivity::class.java), RECORD_TIME)
            }
            R.id.click_record_plan -> {
                intent.setClass(this, VideoRecordPlanActivity::class.java)
                startActivityForResult(intent, PLAN)
            }
            R.id.click_power_frequency -> {
                intent.setClass(this, PowerFrequencyActivity::class.java)
                startActivityForResult(intent, POWER_FREQUENCY)
            }
            R.id.click_net_setting -> {
                intent.setClass(this, WlanActivity::class.java)
                intent.putExtra("device", DeviceType.coverDeviceAdvInfo(mViewModel.device))
                intent.putExtra("type", WlanActivity.NET)
                startActivity(intent)
            }
            R.id.click_init -> {
                intent.setClass(this, DeviceInitActivity::class.java)
                startActivity(intent)
            }
            R.id.key_light -> {
                // Sends the toggle's current state to the view model.
                mViewModel.ledSet(mBinding.keyLight.toggle)
            }
            R.id.click_infrared_night_vision ->{
                intent.setClass(this,InfraredNightVisionActivity::class.java)
                intent.putExtra("device", mViewModel.device)
                startActivity(intent)
            }
            R.id.click_night_lights ->{
                intent.setClass(this,NightVisionModeActivity::class.java)
                startActivity(intent)
            }
            R.id.area_to_detect ->{
                intent.setClass(this,MotionZoneActivity::class.java)
                startActivity(intent)
            }
            R.id.click_guarding_mode ->{
                // Both branches pass the same device and command list; the customVis result only
                // chooses which guarding-mode screen opens.
                if(mViewModel.customVis( false, 556)){
                    intent.putExtra("device", mViewModel.device)
                    intent.putExtra(
                        "cmds",
                        mViewModel.cmds.toIntArray()
                    )
                    intent.setClass(this,GuardingMode2Activity::class.java)
                    startActivity(intent)
                }else{
                    intent.putExtra("device", mViewModel.device)
                    intent.putExtra(
                        "cmds",
                        mViewModel.cmds.toIntArray()
                    )
                    intent.setClass(this,GuardingModeActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.click_time_zone -> {
                intent.setClass(this,TimeZoneActivity::class.java)
                startActivity(intent)
            }
            R.id.click_sd_card -> {
                intent.setClass(this,SDActivity::class.java)
                startActivity(intent)
            }
            R.id.click_body_feeling_set -> {
                intent.putExtra("device", mViewModel.device)
                intent.setClass(this,PirActivity::class.java)
                startActivityForResult(intent, PIR)
            }
            R.id.click_wifi_l -> {
                // Opens a Flutter page instead of an activity, with the localized title and the
                // device id.
                FlutterPageRouter.sharedInstance().pushToWifiInfoPage(this,resources.getString(R.string.wifi_info),mViewModel.device?.bi?.did)
            }
            R.id.click_wifi_set -> {
                    // Requests fine and coarse location together, with startWifiSetActivity passed
                    // as the callback.
                    permissionGranted(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) {
                        startWifiSetActivity()
                    }

            }
            R.id.click_temperature_threshold -> {
                intent.setClass(this,HotImageValveSettingActivity::class.java)
                intent.putExtra("device", mViewModel.device)
                startActivity(intent)
            }
            R.id.click_yard_lamp -> {
                FlutterPageRouter.sharedInstance().pushToLampYardPage(this,mViewModel.device?.bi?.did)
            }
            R.id.click_face_manage -> {
                FlutterPageRouter.sharedInstance().pushToChangeDeviceQrPage(this,mViewModel.device?.bi?.did)
            }
            R.id.click_standby_screen_set -> {
                intent.setClass(this,StandbyScreenActivity::class.java)
                intent.putExtra("device", mViewModel.device)
                startActivity(intent)
            }
            R.id.click_screen_brightness -> {
                // First fetches the current brightness, then opens a dialog seeded with it;
                // confirming dismisses the dialog and sends the chosen value to the view model,
                // and cancelling only dismisses it.
                mViewModel.getScreenBrightness{
                    val dialog = ScreenBrightnessDialog(it)
                    dialog.cancel = { dialog.dismissAllowingStateLoss() }
                    dialog.sure = {
                        dialog.dismissAllowingStateLoss()
                        mViewModel.setScreenBrightness(it)
                    }
                    dialog.show(supportFragmentManager,"ScreenBrightnessDialog")
                }
            }
            R.id.click_extinguishing_screen -> {
                mViewModel.getExtinguishingScreen{
                    val dialog = ExtinguishingScreenDialog(it)
                    dialog.cancel = { dialog.dismissAllowingStateLoss() }
                    dialog.sure = {
                        dialog.dismissAllowingStateLoss()
                        mViewModel.setExtinguishingScreen(it)
                    }
                    // Built the same way as the brightness dialog, seeded with the current
                    // extinguishing-screen value.
                    dialog.show(supportFragmentManager,"ScreenBrightnessDialog")
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Replies without RESULT_OK, such as a back press, leave all labels unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RECORD_TIME) {
                val second = data?.getIntExtra("second", -1)
                // The -1 default marks a missing "second" extra, in which case the label keeps its
                // old text.
                if (second != -1) {
                    mBinding.recordVideoTime.text = "${second}s"
                }
            } else if (requestCode == VOLUME) {
                val volume = data?.getIntExtra("volume", 0)
                // The lookup defaults to 0, so a reply without a "volume" extra shows "0".
                mBinding.volume.text = if (volume != -1) "$volume" else ""
            } else if (requestCode == POWER_FREQUENCY) {
                val frequency = data?.getIntExtra("frequency", -1)
                if (frequency != -1) {
                    // Uses the same mapping as the config observer, so 50 shows "50HZ" and an
                    // unknown value such as 0 shows the auto text.
                    mBinding.powerFrequency.text = when(frequency){
                        50->"50HZ"
                        60->"60HZ"
                        else->string(R.string.auto)
                    }
                }
            } else if (requestCode == PIR) {
                // An empty or missing string is ignored; otherwise it goes into mPir, and the
                // observer updates the PIR label.
                data?.getStringExtra("pir")?.takeIf { it.isNotEmpty() }?.let { mViewModel.mPir.value = it }
            }else if (requestCode == PLAN){
                data?.run {
                    getIntExtra("enable",-1).let {
                        // The -1 default marks a missing "enable" extra; 1 shows the open text,
                        // and any other non-negative value such as 0 shows the close text.
                        if (it>-1)
                            mBinding.recordPlanText.text= string(if (it == 1) R.string.open else R.string.close)
                    }
                }

            }
        }
    }
}
