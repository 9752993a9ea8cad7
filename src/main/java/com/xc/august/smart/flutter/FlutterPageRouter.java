/*
 * Opens Flutter pages from native code: each push method packs its arguments into a new parameter
 * map and hands a "flutter?PageName" route to openPageByUrl. openPageByUrl launches the route
 * through XCFlutterNative from whatever activity AppManager reports as current. Callers reach the
 * methods through the lazily created shared instance. Keys come either from ParamsKey constants or
 * from plain string literals, so each Flutter page must read exactly the names its push method
 * writes. Every push method returns false, and opens nothing, when no current activity exists.
 */
package com.xc.august.smart.flutter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bradalia.lib.base.AppManager;
import com.xc.august.smart.utils.Flavors;
import com.minotia.xcmapinterface.base.MapType;

import common.device.DeviceAdvinfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implementing ParamsKey brings its constants, such as kDid and kSdid, into scope so the push
 * methods can use them without qualification.
 */
public class FlutterPageRouter implements FlutterPageName, ParamsKey {

    private final String TAG = "FlutterPageRouter";

    private FlutterPageRouter() {

    }

    /**
     * Holds the single router; it stays null until sharedInstance is first called.
     */
    private static FlutterPageRouter instance;

    /**
     * Creates the router on the first call and returns that same object on every later call; the
     * private constructor leaves this as the only way to get one.
     */
    public static FlutterPageRouter sharedInstance() {
        if (instance == null) {
            instance = new FlutterPageRouter();
        }
        return instance;
    }

    public void setResult(Activity activity, String msg) {
    }

    /*=================flutter页面==================*/

    public boolean pushToDoorLock(Context context, String did) {
        // Like every push method here, the map is created fresh on each call, so no parameters
        // carry over from one launch to the next.
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        return openPageByUrl(context, "flutter?DoorLockPage", paramt);
    }

    public boolean pushToLamp(Context context, String did, String sdid) {
        // A null sdid becomes an empty string so the page gets a string under kSdid; many of the
        // sdid-taking methods below repeat this substitution.
        if (sdid == null) {
            sdid = "";
        }
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid);
        return openPageByUrl(context, "flutter?LampPage", paramt);
    }

    public boolean pushToBand(Context context, String did, boolean isAdmin) {
        HashMap<String, Object> paramt = new HashMap<>();
        // The literal "kDid" is the same string as the kDid constant, so the page reads it the
        // same way; isAdmin travels as the integer 1 or 0 rather than as a boolean.
        paramt.put("kDid", did);
        paramt.put("isAdmin", isAdmin ? 1 : 0);
        return openPageByUrl(context, "flutter?BandPagePage", paramt);
    }

    public boolean pushToAlbum(Context context, String did) {
        HashMap<String, Object> paramt = new HashMap<>();
        // Uses the literal "kDid", which matches the kDid constant's value.
        paramt.put("kDid", did);
        return openPageByUrl(context, "flutter?AlbumPage", paramt);
    }

    public boolean pushToSensorList(Context context, String did, String sdid, int type) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid == null ? "" : sdid);
        paramt.put("type", type);
        return openPageByUrl(context, "flutter?SensorListPage", paramt);
    }

    public boolean pushToSensorChart(Context context, String did, String sdid) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        // Unlike pushToLamp, sdid is stored as given here, so a null sdid reaches the page as a
        // null value.
        paramt.put(kSdid, sdid);
        return openPageByUrl(context, "flutter?SensorChartPage", paramt);
    }

    public boolean pushToWearManageSetting(Context context) {
        HashMap<String, Object> paramt = new HashMap<>();
        return openPageByUrl(context, "flutter?BandManagerDeviceList", paramt);
    }

    public boolean pushToMessageListPage(Context context, String msgId) {
        HashMap<String, Object> paramt = new HashMap<>();
        // A null message id is sent as an empty string, so the page always finds a string under
        // msgID.
        paramt.put("msgID", msgId == null ? "" : msgId);
        return openPageByUrl(context, "flutter?MessageListPage", paramt);
    }

    public boolean pushToLicensesPage(Context context, String title) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put("title", title);
        return openPageByUrl(context, "flutter?OpenLicensesPage", paramt);
    }

    public boolean pushToMyDeviceListPage(Context context) {
        HashMap<String, Object> paramt = new HashMap<>();
        return openPageByUrl(context, "flutter?MyDevicePage", paramt);
    }

    public boolean pushToWifiInfoPage(Context context, String title, String did) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put("title", title);
        paramt.put(kDid, did);
        return openPageByUrl(context, "flutter?NetInfoPage", paramt);
    }

    public boolean pushToCruisePage(Context context, String did) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        return openPageByUrl(context, "flutter?IPCCruisePage", paramt);
    }

    boolean openPageByUrl(Context context, String url, HashMap<String, Object> params) {
        // Overload for ordinary launches, which always pass request code 0.
        return openPageByUrl(context, url, params, 0);
    }

    // Opens the flutter page from the current foreground activity; fails if there is none.
    boolean openPageByUrl(Context context, String url, HashMap<String, Object> params, int requestCode) {
        // The passed context plays no part in the launch; the route, the params map and the
        // requestCode go to XCFlutterNative unchanged, and true is returned as soon as its
        // startActivity call returns.
        Activity activity = AppManager.INSTANCE.getCurrentActivity();
        if (activity != null) {
            XCFlutterNative.Companion.getINSTANCE().startActivity(activity, url, params, requestCode);
            return true;
        }

        return false;
    }

    public boolean pushToCentralControlDevicePage(Context context, String did, int multi) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        // multi is forwarded as an int under kMulti, with no check on its value.
        paramt.put(kMulti, multi);
        return openPageByUrl(context, "flutter?CentralControlDevicePage", paramt);
    }

    public boolean pushToSwitchPage(Context context, String did, String sdid) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid == null ? "" : sdid);
        return openPageByUrl(context, "flutter?SwitchListPage", paramt);
    }

    public boolean pushToSocketPage(Context context, String did, String sdid) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid == null ? "" : sdid);
        return openPageByUrl(context, "flutter?SocketPage", paramt);
    }

    public boolean pushToButtonPage(Context context, String did, String sdid) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid == null ? "" : sdid);
        return openPageByUrl(context, "flutter?SmartButtonPage", paramt);
    }

    public boolean pushToPlaceInfoPage(Context context, String pid) {
        HashMap<String, Object> paramt = new HashMap<>();
        // The place id goes under kPid, not kDid, as with pushToAddIntelligentPage below.
        paramt.put(kPid, pid);
        return openPageByUrl(context, "flutter?FamilyInfoListPage", paramt);
    }

    public boolean pushToMemberAddPage(Context context, HashMap<String, Object> paramt) {
        // The caller's own map is handed on, so the page receives exactly the caller's entries; a
        // null map is replaced with an empty one so openPageByUrl always gets a map.
        if (paramt == null) {
            paramt = new HashMap<>();
        }
        return openPageByUrl(context, "flutter?FamilyMemberAddPage", paramt);
    }

    public boolean pushToPlaceListPage(Context context) {
        HashMap<String, Object> paramt = new HashMap<>();
        return openPageByUrl(context, "flutter?FamilyListPage", paramt);
    }

    public boolean pushToFanPage(Context context, String did, String sdid) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid == null ? "" : sdid);
        return openPageByUrl(context, "flutter?FanPage", paramt);
    }

    public boolean pushToCurtainPage(Context context, String did, String sdid) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid == null ? "" : sdid);
        return openPageByUrl(context, "flutter?CurtainPage", paramt);
    }

    public boolean pushToEdgePage(Context context, String did, String sdid) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid == null ? "" : sdid);
        return openPageByUrl(context, "flutter?EdgePage", paramt);
    }

    public boolean pushToAirPage(Context context, String did, String sdid) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid == null ? "" : sdid);
        return openPageByUrl(context, "flutter?AirPage", paramt);
    }

    public boolean pushToAddIntelligentPage(Context context, String pid) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kPid, pid);
        return openPageByUrl(context, "flutter?AddIntelligentPage", paramt);
    }

    public boolean pushToAutoFeedPage(Context context, String did, String sdid, int number) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid == null ? "" : sdid);
        // number is forwarded unchanged under the literal key number.
        paramt.put("number", number);
        return openPageByUrl(context, "flutter?AutoFeedPage", paramt);
    }

    public boolean pushToCarRoutePage(Context context, String did, String sdid, int spec, MapType type) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid == null ? "" : sdid);
        paramt.put("spec", spec);
        // mapType is sent as 2 for MapType.LERIpc and 1 for any other value, including null; spec
        // is forwarded unchanged.
        paramt.put("mapType", type == MapType.LERIpc ? 2 : 1);
        return openPageByUrl(context, "flutter?CarRoutePage", paramt);
    }

    public boolean pushToCarSetting(Context context, String did, String sdid, int share, boolean isLocalMode, boolean ler) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid == null ? "" : sdid);
        paramt.put("share", share);
        // isLocalMode is sent as the integer 1 or 0, while ler stays a boolean, so the page must
        // read the two flags in different forms.
        paramt.put("isLocalMode", isLocalMode ? 1 : 0);
        paramt.put("ler", ler);
        return openPageByUrl(context, "flutter?CarDeviceSettingPage", paramt);
    }

    public boolean pushToAutoRuleSetPage(Context context, String placeId, String ruleId) {
        HashMap<String, Object> paramt = new HashMap<>();
        // Uses the literal keys placeId and ruleId; the ids are put as given, including null.
        paramt.put("placeId", placeId);
        paramt.put("ruleId", ruleId);
        return openPageByUrl(context, "flutter?AutoRuleSetPage", paramt);
    }

    public boolean pushToSceneSetPage(Context context, String placeId, String sceneId) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put("placeId", placeId);
        paramt.put("sceneId", sceneId);
        return openPageByUrl(context, "flutter?FamilySceneAddPage", paramt);
    }

    public boolean pushToSecuritySetPage(Context context, String placeId, int securityType) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put("placeId", placeId);
        // securityType is forwarded as an int under the literal key securityType, without any
        // check on its value.
        paramt.put("securityType", securityType);
        return openPageByUrl(context, "flutter?SecuritySetPage", paramt);
    }

    public boolean pushToAlarmPage(Context context, String did, String sdid) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid == null ? "" : sdid);
        return openPageByUrl(context, "flutter?AlarmPage", paramt);
    }

    public boolean pushToCarGPSSetting(Context context, String did) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        return openPageByUrl(context, "flutter?GPSPrivacyPage", paramt);
    }

    public boolean pushToDoorLockUserPageVer2(Context context, String did, String tz, int minLen, int maxLen) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        // tz, minLen and maxLen are passed through as given, with no range check between minLen
        // and maxLen.
        paramt.put("tz", tz);
        paramt.put("minLen", minLen);
        paramt.put("maxLen", maxLen);
        return openPageByUrl(context, "flutter?DoorLockUserPageVer2", paramt);
    }

    public boolean pushToDoorLockUnlockListPage(Context context, String did, String tz) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put("tz", tz);
        return openPageByUrl(context, "flutter?DoorLockUnlockListPage", paramt);
    }

    public boolean pushToEnergyDevicePage(Context context, String did, String sdid, String placeId) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        // Both sdid and placeId are stored as given, so null values reach the page as null.
        paramt.put(kSdid, sdid);
        paramt.put("placeId", placeId);
        return openPageByUrl(context, "flutter?EnergyDevicePage", paramt);
    }

    public boolean pushToBUserTreeNodePage(Context context) {
        HashMap<String, Object> paramt = new HashMap<>();
        return openPageByUrl(context, "flutter?BUserTreeNodePage", paramt);
    }

    public boolean pushToLockCapturePage(Context context, String did, String sdid) {
        // Defaults the alert flag to false and stamps the request with the current time in
        // milliseconds taken at the moment of this call.
        return pushToLockCapturePage(context, did, sdid, false, System.currentTimeMillis());
    }

    public boolean pushToLockCapturePage(Context context, String did, String sdid, boolean showOpenAlert, long millisecond) {
        Log.e("msg", "pushToLockCapturePage");
        HashMap<String, Object> paramt = new HashMap<>();
        // sdid is not replaced when null; the alert flag and timestamp use the showOpenAlert and
        // millisecond keys from ParamsKey.
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid);
        paramt.put(kShowOpenAlert, showOpenAlert);
        paramt.put(kMillisecond, millisecond);
        return openPageByUrl(context, "flutter?DoorLockOssPage", paramt);
    }

    public boolean pushToDoorLockSetting(Context context, String did, String sdid, String ssid) {
        HashMap<String, Object> paramt = new HashMap<>();
        // Writes the plain keys did, sdid and ssid rather than the kDid and kSdid constants, so
        // this page reads different names from the device pages above; pushToDoorLockUser below
        // does the same.
        paramt.put("did", did);
        paramt.put("sdid", sdid);
        paramt.put("ssid", ssid);
        return openPageByUrl(context, "flutter?DoorLockSettingPage", paramt);
    }

    public boolean pushToDoorLockUser(Context context, String did, String sdid, String ssid) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put("did", did);
        paramt.put("sdid", sdid);
        paramt.put("ssid", ssid);
        return openPageByUrl(context, "flutter?DoorLockUserPage", paramt);
    }

    public boolean pushToDeviceEmergencyPage(Context context, String did, String sdid) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid);
        return openPageByUrl(context, "flutter?DeviceEmergencyPage", paramt);
    }

    public boolean pushToComplexDevicePage(Context context, String did, String sdid) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put(kSdid, sdid);
        return openPageByUrl(context, "flutter?ComplexDevice", paramt);
    }

    public boolean pushToFirmwareInfoListPage(Context context, DeviceAdvinfo devInfo) {
        HashMap<String, Object> paramt = new HashMap<>();
        // devInfo must be non-null, because toByteArray is called on it; the page receives the
        // serialized bytes under devInfo.
        paramt.put("devInfo", devInfo.toByteArray());
        return openPageByUrl(context, "flutter?FirmwareInfoListPage", paramt);
    }

    public boolean pushToSensorDataPage(Context context, String did) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        return openPageByUrl(context, "flutter?SensorDataPage", paramt);
    }

    public boolean pushToPetFPage(Context context, String did) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        return openPageByUrl(context, "flutter?PetFDevicePage", paramt);
    }

    public boolean pushToMyServerPage(Context context) {
        HashMap<String, Object> paramt = new HashMap<>();
        return openPageByUrl(context, "flutter?MyServicePage", paramt);
    }

    public boolean pushToLampYardPage(Context context, String did) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        return openPageByUrl(context, "flutter?LampYardSettingPage", paramt);
    }

    public boolean pushToAlarmVoicePage(Context context, String did) {
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        return openPageByUrl(context, "flutter?AlarmVoicePage", paramt);
    }

    public boolean pushToChangeDeviceQrPage(Context context, String did) {
        HashMap<String, Object> paramt = new HashMap<>();
        // Although it shares its name with the no-argument overload below, this overload opens
        // FaceManagementPage with the did, while the other opens ChangeDeviceQrPage with no
        // parameters.
        paramt.put(kDid, did);
        return openPageByUrl(context, "flutter?FaceManagementPage", paramt);
    }

    public boolean pushToChangeDeviceQrPage(Context context) {
        HashMap<String, Object> paramt = new HashMap<>();
        return openPageByUrl(context, "flutter?ChangeDeviceQrPage", paramt);
    }

    public boolean pushToSwitchAccountPage(Context context, boolean needPhone) {
        HashMap<String, Object> paramt = new HashMap<>();
        // loginList depends on the build flavor: a Google channel build sends [5] whatever
        // needPhone is; otherwise needPhone true sends [11] and false sends an empty list.
        List<Integer> loginList = new ArrayList<>();
        if (Flavors.INSTANCE.getGoogleChannel()) {
            loginList.add(5);
        } else {
            if (needPhone)
                loginList.add(11);
        }

        paramt.put("loginList", loginList);
        return openPageByUrl(context, "flutter?SwitchAccountPage", paramt);
    }

    public boolean pushToSwitchAccountPage(Context context) {
        // This overload sends no loginList entry at all, unlike the empty list the other overload
        // can send.
        HashMap<String, Object> paramt = new HashMap<>();
        return openPageByUrl(context, "flutter?SwitchAccountPage", paramt);
    }

    public boolean pushToBindEmailPage(Context context) {
        HashMap<String, Object> paramt = new HashMap<>();
        return openPageByUrl(context, "flutter?BindEmailPage", paramt);
    }

    //低功耗设置
    public boolean pushToLowPowerSet(Context context, String did, int type, int requestCode) {
        // This is the only push method that forwards a caller-supplied requestCode; the type
        // argument is sent under the key model.
        HashMap<String, Object> paramt = new HashMap<>();
        paramt.put(kDid, did);
        paramt.put("model", type);
        return openPageByUrl(context, "flutter?LowPowerSettingsPage", paramt, requestCode);
    }

    //我的设备 系统设置
    public boolean pushToMineSysPage(Context context) {
        HashMap<String, Object> paramt = new HashMap<>();
        return openPageByUrl(context, "flutter?MySystemSettingDevicePage", paramt);
    }

    //我的设备 权限设置
    public boolean pushToMinePermissionSettingPage(Context context) {
        HashMap<String, Object> paramt = new HashMap<>();
        return openPageByUrl(context, "flutter?MinePermissionSettingPage", paramt);
    }
}
