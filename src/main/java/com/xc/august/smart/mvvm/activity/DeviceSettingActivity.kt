/*
 * Shows and edits the settings of one device: initData reads the device, its did and a command
 * list from intent extras, then shows or hides each row by the device's model config, flags and
 * footer fields, and wires each row to a screen or a view-model call. Two view models share the
 * did: DeviceSettingViewModel holds the device state, and a lazily obtained
 * WithoutDisturbViewModel holds the do-not-disturb time list. initObserve copies LiveData values
 * from both into the binding. Results from the flip, time-set and low-power pages come back
 * through onActivityResult, keyed by three distinct request codes.
 */
package com.xc.august.smart.mvvm.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradalia.lib.util.showToast
import com.net.api.RpcApi
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.XCTimeInfo
import com.xc.august.ipc.bean.XCTimeTask
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityDeviceSettingBinding
import com.xc.august.smart.dialog.PermissionsGranted
import com.xc.august.smart.dialog.VideoConfigDialog
import com.xc.august.smart.entries.CloudServiceState
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.isBluetoothEnabled
import com.xc.august.smart.extension.isGpsEnabled
import com.xc.august.smart.extension.obtain
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.DeviceSettingViewModel
import com.xc.august.smart.mvvm.viewmodel.WithoutDisturbViewModel
import com.xc.august.smart.utils.Flavors
import com.xc.august.smart.utils.LanguageUtils
import common.device.DeviceAdvinfo
import java.io.Serializable

/**
 * Most rows route through deviceSettingClick by view id; the do-not-disturb list and switch get
 * their own listeners in initObserve and initData.
 */
class DeviceSettingActivity : MiddleActivity<ActivityDeviceSettingBinding, DeviceSettingViewModel>() {

    /**
     * Request code for PictureFlipActivity; its result sets mFlip directly.
     */
    private val FLIP = 131

    /**
     * Request code for TimeSetActivity, used both for adding a period and for editing one from the
     * list; both results go through the same setNewData path.
     */
    private val TIME_ADD = 132

    /** Flutter页面返回 */
    private val LOWPOWER = 133

    /** The do-not-disturb period, kept as on WithoutDisturbActivity. */
    private val disturb by lazy { obtain(WithoutDisturbViewModel::class.java) }

    override fun initObserve() {
        // Only alert == 1 turns the switch on; any other value turns it off.
        mViewModel.noticeCache.observe(this) {
            mBinding.disturbUse.toggle = it.alert == 1
        }
        // Each one's set answer has the other read the notice the cloud now keeps.
        mViewModel.mNotice.observe(this) { disturb.getDeviceNotice() }

        // The count the disturb model reports drives the add-time button, then the device model
        // re-reads the notice so both stay in step.
        disturb.check.observe(this) {
            checkTimeNum(it!!)
            mViewModel.getDeviceNotice()
        }
        // Each new adapter emission sets a fresh layout manager and rebinds, so the list always
        // shows the latest adapter.
        disturb.mAdapter.observe(this) {
            mBinding.rvDisturb.layoutManager = LinearLayoutManager(this)
            it.bindToRecyclerView(mBinding.rvDisturb)
            it.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // Deleting goes through the disturb model by adapter position.
                    R.id.delete -> disturb.deleteTime(position)
                    // Editing passes the item's weekdays and only the first entry of its time
                    // array; the edited result comes back under TIME_ADD.
                    R.id.swipe_body -> startActivityForResult(Intent(this, TimeSetActivity::class.java)
                        .putExtra("days", it.getItem(position)!!.task.week_day)
                        .putExtra("timeInfo", it.getItem(position)!!.task.time!![0] as Serializable), TIME_ADD)
                }
            }
            // Counts the adapter's items so the add-time button matches the list as soon as it is
            // bound.
            checkTimeNum(it.itemCount)
        }
        mViewModel.tamper.observe(this) {
            mBinding.sfTamperFunc.toggle = it
        }
        mViewModel.mFlip.observe(this) {
            // Flip code mapping: 2 is horizontal, 3 vertical, 4 turned 180 degrees; any other
            // value, such as 0 or 1, shows upright.
            mBinding.deviceSettingFlip.text = when (it) {
                2 -> string(R.string.video_flip_horizontal)
                3 -> string(R.string.video_flip_vertical)
                4 -> string(R.string.video_flip_turn_180)
                else -> string(R.string.video_flip_upright)
            }
        }
        mViewModel.mSecret.observe(this) {
            // Private mode is on only when the value is exactly 1.
            mBinding.privateMode.toggle = it == 1
        }
        mViewModel.firmware.observe(this) {
            mBinding.firmwarePoint.visibility = if (it) View.VISIBLE else View.GONE
        }
        mViewModel.name.observe(this) {
            mBinding.deviceSettingName.text = it
        }
        // The emitted value is ignored; the label comes from lowPowerOption(), which reads the
        // view model's own state.
        mViewModel.lowPower.observe(this) {
            mBinding.deviceSettingLowPower.text =
                string(mViewModel.lowPowerOption())
        }
        // The title likewise comes from lowPowerTitle(), refreshed whenever the model value
        // changes.
        mViewModel.model.observe(this) {
            mBinding.deviceSettingLowPowerTitle.text = string(mViewModel.lowPowerTitle())
        }
        mViewModel.couponsFlag.observe(this) {
        }
        // Enough shows green "opened"; Expired (matched as a single object, not by type) and
        // ToExpired show red, the latter with its day count; any other state shows gray "not
        // bought".
        mViewModel.cloudServiceState.observe(this){state->
            when(state){
                is CloudServiceState.Enough ->{
                    mBinding.cloudOpened.text = string(R.string.opened)
                    mBinding.cloudOpened.setTextColor(color(R.color.green_09CBB6))
                }
                CloudServiceState.Expired ->{
                    mBinding.cloudOpened.text = string(R.string.expired)
                    mBinding.cloudOpened.setTextColor(color(R.color.uniform_text_red_color))
                }
                is CloudServiceState.ToExpired ->{
                    mBinding.cloudOpened.text = string(R.string.expires_in_days, state.day.toString())
                    mBinding.cloudOpened.setTextColor(color(R.color.uniform_text_red_color))
                }
                else ->{
                    mBinding.cloudOpened.text = string(R.string.not_buy_service)
                    mBinding.cloudOpened.setTextColor(color(R.color.uniform_text_gray_white_color))
                }
            }
        }
    }

    /**
     * Hides the add-time entry once at least one period exists; 0 (or any lower count) shows it.
     * Example: count 1 gives GONE, count 0 gives VISIBLE.
     */
    private fun checkTimeNum(num: Int) {
        if (num >= 1) {
            mBinding.withoutDisturbAddTime.visibility = View.GONE
        } else {
            mBinding.withoutDisturbAddTime.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        // The device may be null; every later read of it goes through a safe call.
        mViewModel.device = intent.getSerializableExtra("device") as DeviceAdvinfo?
        mViewModel.did = intent.getStringExtra("did")
        // Gives the disturb model the same did so both models query the same device.
        disturb.did = mViewModel.did
        // Commands are appended to the existing list; a missing extra adds nothing.
        intent.getIntArrayExtra("cmds").takeIf { it != null }?.forEach { mViewModel.cmds.add(it) }
        mViewModel.firmware.value = intent.getBooleanExtra("upgrade", false)
        mBinding.deviceSettingName.text = mViewModel.device?.name
        // Any nonzero cloud extra shows the cloud row and its divider; 0 or a missing extra hides
        // both.
        var cloud = intent.getIntExtra("cloud", 0)
        var buy = intent.getBooleanExtra("buy", false)
        if (cloud != 0) {
            mBinding.videoCloud.visibility = View.VISIBLE
            mBinding.videoCloudDivider.visibility = View.VISIBLE
        } else {
            mBinding.videoCloud.visibility = View.GONE
            mBinding.videoCloudDivider.visibility = View.GONE
        }
        mBinding.toolbar.setL { finish() }

        // An empty mconf reads as null, the same as a missing one. If any link in the
        // chain is null, `null != 0` is true, so a missing flip flag is passed as true.
        if (mViewModel.flipVis(mViewModel.modeConfig?.mconf?.firstOrNull()?.conf?.flip != 0)) {
            // Shown when flipVis(...) returns true for the flag built above.
            mBinding.clickDeviceSettingFlip.visibility = View.VISIBLE
        } else {
            mBinding.clickDeviceSettingFlip.visibility = View.GONE
        }

        // Unlike flip, a null anywhere in the chain gives false here, since only an exact 1 passes
        // true. When shown, the mode check and the low-power read are both requested at once.
        if (mViewModel.lowPowerVis(mViewModel.modeConfig?.mconf?.firstOrNull()?.conf?.low_power_state == 1)) {
            mBinding.lowPower.visibility = View.VISIBLE
            mViewModel.checkLowPowerMode()
            mViewModel.lowPowerGet()
        } else {
            mBinding.lowPower.visibility = View.GONE
        }

        //防拆功能
        if (mViewModel.modeConfig?.base?.tamper == 1) {
            mBinding.tamperFunc.visibility = View.VISIBLE
            mViewModel.getTamper()
            // Sends the switch's current toggle value as the new tamper state.
            mBinding.sfTamperFunc.setOnClickListener {
                mViewModel.setTamper(mBinding.sfTamperFunc.toggle)
            }
        } else {
            mBinding.tamperFunc.visibility = View.GONE
        }


        //紧急联系人
        if (mViewModel.modeConfig?.base?.contact == 1) {
            // Contact row and divider appear only when base.contact is exactly 1.
            mBinding.clickDeviceContact.visibility = View.VISIBLE
            mBinding.dividerDeviceContact.visibility = View.VISIBLE
        } else {
            mBinding.clickDeviceContact.visibility = View.GONE
            mBinding.dividerDeviceContact.visibility = View.GONE
        }

        //喂狗
        val feeding_dog = mViewModel.modeConfig?.mconf?.filter {
            // Keeps config entries whose class_code is "PETF"; a null mconf falls back to an empty
            // list.
            it.class_code == "PETF"
        } ?: ArrayList()
        // Only the first matching entry is consulted. With no match, the record row and divider
        // keep their layout visibility.
        if (feeding_dog.isNotEmpty()) {

            //宠物定录音功能
            if (feeding_dog[0].conf?.audio == 1) {
                mBinding.clickFeedRecord.visibility = View.VISIBLE
                mBinding.dividerFeedRecord.visibility = View.VISIBLE
                //喂狗录音
                mBinding.clickFeedRecord.setOnClickListener {
                    val intent = Intent(
                        this,
                        RecordAudioActivity::class.java
                    ).apply {
                        // The whole matched config entry is handed on, not just its audio flag.
                        putExtra("config", feeding_dog[0])
                        putExtra("did", mViewModel.did)
                    }
                    startActivity(intent)
                }
            }else{
                mBinding.clickFeedRecord.visibility = View.GONE
                mBinding.dividerFeedRecord.visibility = View.GONE
            }
        }
        // Both door lock rows and dividers follow isBle() together.
        if(mViewModel.isBle()){
            mBinding.clickDoorLockSetting.visibility = View.VISIBLE
            mBinding.dividerDoorLockSetting.visibility = View.VISIBLE
            mBinding.clickDoorLockUser.visibility = View.VISIBLE
            mBinding.dividerDoorLockUser.visibility = View.VISIBLE
        }else{
            mBinding.clickDoorLockSetting.visibility = View.GONE
            mBinding.dividerDoorLockSetting.visibility = View.GONE
            mBinding.clickDoorLockUser.visibility = View.GONE
            mBinding.dividerDoorLockUser.visibility = View.GONE
        }
        //流量信息
        mBinding.flowServiceBuy.visibility = View.GONE
        // Both flow rows are hidden unconditionally here.
        mBinding.flowServiceDivider.visibility = View.GONE

        //免打扰添加时间点
        mBinding.withoutDisturbAddTime.setOnClickListener {
            // A new period starts with no extras; TimeSetActivity returns days and timeInfo, which
            // onActivityResult turns into a task.
            startActivityForResult(Intent(this, TimeSetActivity::class.java), TIME_ADD)
        }

        //消息通知
        mBinding.disturbUse.setOnClickListener {
            // Local mode blocks the change with a toast and sends nothing.
            if (UserCache.INSTANCE.localMode) {
                showToast(this@DeviceSettingActivity,string(R.string.car_dev_local_mode_limit))
            } else {
                // Sends the switch's current toggle state.
                mViewModel.setDeviceNotice(mBinding.disturbUse.toggle)
            }
        }

        //footer
        val manualState: Boolean = mViewModel.device?.manualState?.let {
            // True only for manualState == 1; a null device or field gives false.
            if (it == 1) {
                true
            } else {
                false
            }
        } ?: false
        // True only for a non-empty buyUrl; null or "" gives false.
        val buyState: Boolean = mViewModel.device?.buyUrl?.length?.let { it > 0 } ?: false
        // Same rule as manualState: only about == 1 shows the About row.
        val aboutState: Boolean = mViewModel.device?.about?.let {
            if (it == 1) {
                true
            } else {
                false
            }
        } ?: false
        mBinding.clickOperationOf.visibility = if (manualState) View.VISIBLE else View.GONE
        mBinding.clickBuyOf.visibility = if (buyState) View.VISIBLE else View.GONE
        mBinding.clickAboutOf.visibility = if (aboutState) View.VISIBLE else View.GONE
        // Dividers sit between visible rows only: operationDivider shows when the manual row is
        // visible and buy or about follows, and buyDivider shows when buy and about are both
        // visible. Example: manual true, buy false, about true gives operationDivider VISIBLE and
        // buyDivider GONE.
        if (!manualState && !buyState) {
            //都不显示直接隐藏2条线
            mBinding.operationDivider.visibility = View.GONE
            mBinding.buyDivider.visibility = View.GONE
        } else if (!manualState && buyState) {
            //只显示[购买]时隐藏第一条线
            mBinding.operationDivider.visibility = View.GONE
            if (aboutState) {
                mBinding.buyDivider.visibility = View.VISIBLE
            } else {
                mBinding.buyDivider.visibility = View.GONE
            }
        } else if (manualState && !buyState) {
            //[操作手册]显示选中第一条线
            if (aboutState) {
                mBinding.operationDivider.visibility = View.VISIBLE
            } else {
                mBinding.operationDivider.visibility = View.GONE
            }
            mBinding.buyDivider.visibility = View.GONE
        } else if (manualState && buyState) {
            //[操作手册]与[购买]都选中显示2条线
            mBinding.operationDivider.visibility = View.VISIBLE
            if (aboutState) {
                mBinding.buyDivider.visibility = View.VISIBLE
            } else {
                mBinding.buyDivider.visibility = View.GONE
            }
        }
        // The top view is hidden only when all three footer rows are hidden.
        mBinding.opBuyAboutTopV.visibility =
            if (!manualState && !buyState && !aboutState) View.GONE else View.VISIBLE

        //操作手册
        mBinding.clickOperationOf.setOnClickListener {
            // Nothing happens when modelCode is null; otherwise the manual URL built from it opens
            // in WebActivity.
            if (mViewModel.device?.modelCode != null) {
                val url = UserCache.INSTANCE.webOptionUrl(mViewModel.device!!.modelCode)
                Intent(this@DeviceSettingActivity, WebActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra(
                        "title",
                        this@DeviceSettingActivity.resources.getString(R.string.device_operation_method)
                    )
                    this@DeviceSettingActivity.startActivity(this)
                }
            }
        }
        //购买
        mBinding.clickBuyOf.setOnClickListener {
            // Opens the buy URL with ACTION_VIEW; any exception, such as no activity able to
            // handle the URI, is dropped and the click does nothing.
            if (mViewModel.device?.buyUrl != null) {
                val url = mViewModel.device?.buyUrl
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
        //关于
        mBinding.clickAboutOf.setOnClickListener {
            if (mViewModel.device?.modelCode != null) {
                // The About page URL is built from modelCode, as with the manual.
                val url = UserCache.INSTANCE.webDeviceAboutUrl(mViewModel.device!!.modelCode)
                Intent(this@DeviceSettingActivity, WebActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra(
                        "title",
                        this@DeviceSettingActivity.resources.getString(R.string.about)
                    )
                    startActivity(this)
                }
            }
        }
        // The delete entry is hidden whenever UserCache.isB() is true.
        mBinding.deleteDevice.visibility =
            if (UserCache.isB()) View.GONE else View.VISIBLE

        // Requests the cloud state last; the cloudServiceState observer in initObserve fills in
        // the label.
        mViewModel.cloudServiceState()
    }

    /**
     * Re-reads the notice on both models so the switch and the time list refresh together.
     */
    override fun reload() {
        mViewModel.getDeviceNotice()
        disturb.getDeviceNotice()
    }

    @SuppressLint("NonConstantResourceId")
    fun deviceSettingClick(v: View) {
        when (v.id) {
            // The Flutter page gets the did or "" and the model value or 1; its result returns
            // under LOWPOWER, which re-reads the low-power state.
            R.id.low_power -> {
                //flutter页面 lowpower SetPageActivity
                FlutterPageRouter.sharedInstance().pushToLowPowerSet(
                    this,
                    mViewModel.device?.bi?.did?:"",
                    mViewModel.model.value?:1,
                    LOWPOWER
                )
            }
            R.id.click_device_setting_info -> {
                startActivity(Intent(this, DeviceInfoActivity::class.java).apply {
                    putExtra("device", mViewModel.device)
                    // The non-null assertion relies on initData having set firmware from the
                    // "upgrade" extra.
                    putExtra("upgrade", mViewModel.firmware.value!!)
                })
            }
            R.id.delete_device -> {
                if (UserCache.INSTANCE.localMode) {
                    showToast(this@DeviceSettingActivity,string(R.string.car_dev_local_mode_limit))
                }else{
                    // The jxlproChannel build offers only the option with code 2; other builds
                    // also offer code 1.
                    val list = if (Flavors.jxlproChannel) mutableListOf(
                        VideoConfig(
                            string(R.string.delete_device_delete_info),
                            2,
                            false
                        )
                    )
                    else mutableListOf(
                        VideoConfig(
                            string(R.string.delete_device_delete_info),
                            2,
                            false
                        ), VideoConfig(
                            string(R.string.delete_device),
                            1,
                            false
                        )
                    )
                    VideoConfigDialog(list).apply {
                        // A choice of 1 deletes with 1, and any other code, such as 2, deletes
                        // with 0.
                        l = {
                            mViewModel.deleteDevice((if ((it as Int) == 1) 1 else 0))
                        }
                    }.show(supportFragmentManager, "VideoConfigDialog")
                }

            }
            R.id.private_mode -> {
                // Sends the switch's current toggle value as the private-mode state.
                mViewModel.secretSet(mBinding.privateMode.toggle)
            }
            R.id.click_device_setting_flip -> {
                // Passes the current flip code; the chosen code comes back under FLIP.
                startActivityForResult(Intent(this, PictureFlipActivity::class.java).apply {
                    putExtra("flip", mViewModel.mFlip.value)
                    putExtra("device", mViewModel.device)
                }, FLIP)
            }
            R.id.video_cloud -> {
                if (UserCache.INSTANCE.localMode) {
                    showToast(this@DeviceSettingActivity,string(R.string.car_dev_local_mode_limit))
                    return
                }
                // Defaults to true, so Expired and unbought states go to the purchase page; only
                // Enough or ToExpired with new == false opens the order page.
                var state = true
                when(val cs = mViewModel.cloudServiceState.value){
                    is CloudServiceState.Enough ->{
                        state = cs.new
                    }
                    is CloudServiceState.ToExpired ->{
                        state = cs.new
                    }
                    else ->{

                    }
                }
                if (!state) {
                    val intent = Intent(
                        this@DeviceSettingActivity,
                        CloudVideoOrder2Activity::class.java
                    )
                    intent.putExtra("did", mViewModel.device?.bi?.did)
                    intent.putExtra("name", mViewModel.device?.name)
                    startActivity(intent)
                } else {
                    //跳转到云服务购买详情页
                    val tokens = UserCache.INSTANCE.accessToken
                    val host = RpcApi.HOST
                    // The purchase URL carries the did, access token, language, API host and the
                    // current time in whole seconds.
                    val bundle = bundleOf(
                        ("url" to "https://pay.example/#/serverSingeDetails?bind_type=1&bind_obj=${mViewModel.device?.bi?.did}&token=${tokens}&spu_type=1&local=${LanguageUtils.getLanguage()}&apigw=${host}&time=${System.currentTimeMillis() / 1000}&close=1")
                    )
                    startActivity(Intent(this@DeviceSettingActivity, ShoppingActivity::class.java).apply {
                        putExtras(bundle)
                    })
                }
            }
            R.id.click_device_setting_system -> startActivity(
                Intent(
                    this,
                    DeviceSystemSettingActivity::class.java
                ).apply {
                    putExtra("device", mViewModel.device)
                    putExtra("cmds", mViewModel.cmds.toIntArray())
                }
            )
            R.id.click_name_of -> {
                // Renaming is skipped entirely when UserCache.isB() is true, and is blocked in
                // local mode.
                if (!UserCache.isB()) {
                    if (UserCache.INSTANCE.localMode) {
                        showToast(this@DeviceSettingActivity,string(R.string.car_dev_local_mode_limit))
                        return
                    }
                    startActivity(Intent(this, ManualInputActivity::class.java).apply {
                        putExtra("device_id", mViewModel.device?.bi?.did)
                        putExtra("values", mViewModel.device?.name)
                        putExtra(
                            "type", InputType.EDITDECICE
                        )
                    })
                }
            }
            R.id.device_share -> {

                // Sharing, like renaming and re-pairing, is refused in local mode.
                if (UserCache.INSTANCE.localMode) {
                    showToast(this@DeviceSettingActivity,string(R.string.car_dev_local_mode_limit))
                    return
                }
                startActivity(Intent(this, ShareUserListActivity::class.java).apply {
                    putExtra("did", mViewModel.device?.bi?.did)
                })
            }
            R.id.config_network_again -> {
                if (UserCache.INSTANCE.localMode) {
                    showToast(this@DeviceSettingActivity,string(R.string.car_dev_local_mode_limit))
                    return
                }
                // Passes the device converted by coverDeviceAdvInfo with both flags true.
                startActivity(Intent(this, UniformResetDeviceActivity::class.java).apply {
                    putExtra(
                        "device",
                        DeviceType.coverDeviceAdvInfo(mViewModel.device, true, true)
                    )
                })
            }

            R.id.click_door_lock_setting -> {
                // Door lock pages open only through blePermission; the MAC comes from the first
                // value of the Wi-Fi config, or "" when none is stored.
                blePermission {
                    val macAddress = IpcConfigHelper.INSTANCE.getWifiConfV2(mViewModel.did ?: "")?.first ?: ""
                    FlutterPageRouter.sharedInstance().pushToDoorLockSetting(
                        this,
                        mViewModel.did,
                        "", macAddress
                    )
                }
            }
            R.id.click_door_lock_user -> {
                blePermission {
                    val macAddress = IpcConfigHelper.INSTANCE.getWifiConfV2(mViewModel.did?:"")?.first ?: ""

                    FlutterPageRouter.sharedInstance().pushToDoorLockUser(
                        this,
                        mViewModel.did,
                        "", macAddress
                    )
                }
            }
            R.id.click_device_contact ->{
                // Opens the emergency contact page with the did and an empty second argument.
                FlutterPageRouter.sharedInstance().pushToDeviceEmergencyPage(
                    this,
                    mViewModel.did,
                    ""
                )
            }
            R.id.click_firmware_update ->{
                // The callback decides: true opens the firmware list page, false shows a tip that
                // no update is needed.
                mViewModel.checkFirmware {
                    if(it){
                        FlutterPageRouter.sharedInstance().pushToFirmwareInfoListPage(this,mViewModel.device)
                    }else{
                        showTipDialog(string(R.string.firmware_update_not_need))
                    }
                }

            }
            R.id.flow_service_buy ->{
                // The card's iccid is placed into the query of the URL opened with ACTION_VIEW.
                val url = mViewModel.device?.bi?.iccid
                val uri = Uri.parse("http://flow.example/iot/iotCesdetailswux.html?cn=${url}&scheme=scheme")
                val intent = Intent(Intent.ACTION_VIEW,uri)
                startActivity(intent)
            }
        }
    }

    /**
     * Asks for location permissions, plus BLUETOOTH_SCAN and BLUETOOTH_CONNECT on API 31 and
     * above, and reaches block either directly or through permissionsTipDialog's callback.
     */
    fun blePermission(block:()->Unit){
        var permissions:Array<String> = if (Build.VERSION.SDK_INT >= 31) {
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT"
            )
        } else {
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
        }
        requestPermissions(permissions){
            // When granted, block runs at once only if both Bluetooth and GPS are on; otherwise
            // the tip dialog lists whichever is off and receives block as its callback.
            if(it==PermissionState.GRANTED){
                if (!this@DeviceSettingActivity!!.isBluetoothEnabled() || !this@DeviceSettingActivity!!.isGpsEnabled()) {
                    val deniedList = arrayListOf<PermissionsGranted>().apply {
                        if (!this@DeviceSettingActivity!!.isGpsEnabled()) this.add(
                            PermissionsGranted("GPS", false)
                        )
                        if (!this@DeviceSettingActivity!!.isBluetoothEnabled()) this.add(
                            PermissionsGranted("Bluetooth", false)
                        )
                    }
                    mViewModel.permissionsTipDialog(this@DeviceSettingActivity!!.supportFragmentManager, deniedList){
                        block()
                    }
                }else{
                    block()
                }


            }else{
                // When not granted, the list records GPS or Bluetooth being off, coarse location
                // denied and, on API 31 and above, BLUETOOTH_SCAN denied; fine location and
                // BLUETOOTH_CONNECT are not checked here.
                val deniedList = arrayListOf<PermissionsGranted>().apply {
                    if (!this@DeviceSettingActivity!!.isGpsEnabled()) this.add(
                        PermissionsGranted("GPS", false)
                    )
                    if (!this@DeviceSettingActivity!!.isBluetoothEnabled()) this.add(
                        PermissionsGranted("Bluetooth", false)
                    )
                    if (ContextCompat.checkSelfPermission(
                            this@DeviceSettingActivity!!,
                            "android.permission.ACCESS_COARSE_LOCATION"
                        ) == PackageManager.PERMISSION_DENIED
                    ) {
                        this.add(
                            PermissionsGranted(
                                "android.permission.ACCESS_COARSE_LOCATION",
                                false
                            )
                        )
                    }

                    if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(
                            this@DeviceSettingActivity!!,
                            "android.permission.BLUETOOTH_SCAN"
                        ) == PackageManager.PERMISSION_DENIED
                    ) {
                        this.add(PermissionsGranted("android.permission.BLUETOOTH_SCAN", false))
                    }
                }
                // block is again handed to the tip dialog as its callback, the same as in the
                // granted branch.
                mViewModel.permissionsTipDialog(this@DeviceSettingActivity!!.supportFragmentManager, deniedList){
                    block()
                }
            }
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are ignored for every request code.
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                // -1 is the default for a missing extra, so a result without "flip" leaves mFlip
                // unchanged.
                FLIP -> data?.getIntExtra("flip", -1).takeIf { it != -1 }?.let {
                    mViewModel.mFlip.value = it
                }
                TIME_ADD -> {
                    val timeInfo = data?.getSerializableExtra("timeInfo") as XCTimeInfo?
                    val days = data?.getIntArrayExtra("days")
                    // Both timeInfo and days must be present; otherwise nothing is saved.
                    if (timeInfo != null && days != null) {
                        // Builds a task with a null first field, the returned days, a
                        // single-element time array and 1 as the last argument. Adding and editing
                        // both end here.
                        val task:XCTimeTask = XCTimeTask(null,days,arrayOf(timeInfo),1)
                        disturb.setNewData(task)
                    }
                }

                LOWPOWER -> {
                    // Re-reads the low-power state after the Flutter page returns.
                    mViewModel.lowPowerGet()
                }
            }
        }
    }

}
