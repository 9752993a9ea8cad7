/*
 * String constants naming the pages this app opens by route. Every value except
 * NativePage_Pay_Android has the form "flutter?<PageName>"; that one has the form "native?"
 * followed by a fully qualified activity class name. Interface fields are implicitly public,
 * static and final, so the modifiers written on each line add nothing. Several constant names
 * differ from the page names in their values, so searches should use the string, not the constant
 * name.
 */
package com.xc.august.smart.flutter;

public interface FlutterPageName {

    public final static String FlutterPage_AlarmPage = "flutter?AlarmPage"; // 通知待办页

    public final static String FlutterPage_AddIntelligentPage = "flutter?AddIntelligentPage";

    public final static String FlutterPage_MyDevicePage = "flutter?MyDevicePage"; //设备管理页

    /**
     * The value names FamilySceneAddPage, not SceneSetPage.
     */
    public final static String FlutterPage_SceneSetPage = "flutter?FamilySceneAddPage"; // 家庭情景页
    public final static String FlutterPage_BindEmailPage = "flutter?BindEmailPage"; //邮箱绑定修改页面

    public final static String FlutterPage_SwitchAccountPage = "flutter?SwitchAccountPage"; //切换账号

    /**
     * The value says MyServicePage while the constant says MyServer.
     */
    public final static String FlutterPage_MyServerPage = "flutter?MyServicePage"; //我的服务页面

    public final static String FlutterPage_MessageListPage = "flutter?MessageListPage"; //通知页面

    public final static String FlutterPage_FamilyMemberAddPage = "flutter?FamilyMemberAddPage"; //添加家庭成员页面

    public final static String FlutterPage_FamilyListPage = "flutter?FamilyListPage";// 家庭列表页

    public final static String FlutterPage_FamilyInfoListPage = "flutter?FamilyInfoListPage"; //家庭设置页

    public final static String FlutterPage_FirmwareInfoListPage = "flutter?FirmwareInfoListPage";// 升级页面

    public final static String FlutterPage_DoorLockPage = "flutter?DoorLockPage"; //电子锁页面

    public final static String FlutterPage_LampPage = "flutter?LampPage";

    public final static  String FlutterPage_DeviceEmergencyPage = "flutter?DeviceEmergencyPage";

    public final static  String FlutterPage_CarDeviceSettingPage = "flutter?CarDeviceSettingPage";

    public final static  String FlutterPage_CarRoutePage = "flutter?CarRoutePage"; //车定位，路程页

    public final static String FlutterPage_IPCCruisePage = "flutter?IPCCruisePage"; //巡航页面
    /**
     * Grouped entries such as this are plain route strings with no extra meaning from their
     * placement.
     */
    public final static String FlutterPage_BUserTreeNodePage = "flutter?BUserTreeNodePage";
    public final static String FlutterPage_LowPowerSettingsPage = "flutter?LowPowerSettingsPage";
    /**
     * The value adds a Page suffix that the constant name lacks.
     */
    public final static String FlutterPage_OpenLicenses = "flutter?OpenLicensesPage"; //开源软件页
    public final static String FlutterPage_MySystemSettingDevicePage = "flutter?MySystemSettingDevicePage";

    public final static String FlutterPage_NetInfoPage = "flutter?NetInfoPage";

    public static final String FlutterPage_BandManagerDeviceList = "flutter?BandManagerDeviceList";

    /**
     * The doubled "PagePage" is part of the route string itself and must match exactly.
     */
    public static final String FlutterPage_BandPagePage = "flutter?BandPagePage";

    public static final String FlutterPage_SecuritySetPage = "flutter?SecuritySetPage";
    public static final String FlutterPage_SmartButtonPage = "flutter?SmartButtonPage";
    public static final String FlutterPage_PetFDevicePage = "flutter?PetFDevicePage";
    public static final String FlutterPage_CentralControlDevicePage = "flutter?CentralControlDevicePage";
    public static final String FlutterPage_DoorLockOssPage = "flutter?DoorLockOssPage";
    /**
     * The value drops the Page suffix that the constant name carries.
     */
    public static final String FlutterPage_ComplexDevicePage = "flutter?ComplexDevice"; //复杂设备
    public static final String FlutterPage_AirPage = "flutter?AirPage";

    public static final String FlutterPage_AutoRuleSetPage = "flutter?AutoRuleSetPage"; //规则界面
    public static final String FlutterPage_CurtainPage = "flutter?CurtainPage";
    public static final String FlutterPage_EdgePage = "flutter?EdgePage";
    public static final String FlutterPage_ChangeDeviceQrPage = "flutter?ChangeDeviceQrPage";


    public static final String FlutterPage_LampYardSettingPage = "flutter?LampYardSettingPage";
    public static final String FlutterPage_EnergyDevicePage = "flutter?EnergyDevicePage";

    public static final String FlutterPage_GPSPrivacyPage = "flutter?GPSPrivacyPage"; // gps 隐私设置页

    public static final String FlutterPage_AlbumPage = "flutter?AlbumPage"; // 相册

    public static final String FlutterPage_SwitchListPage = "flutter?SwitchListPage";

    public static final String FlutterPage_FanPage = "flutter?FanPage"; // 风扇

    public static final String FlutterPage_DoorLockSettingPage = "flutter?DoorLockSettingPage";

    public static final String FlutterPage_AlarmVoicePage = "flutter?AlarmVoicePage";

    public static final String FlutterPage_DoorLockUserPage = "flutter?DoorLockUserPage";
    /**
     * A separate route from FlutterPage_DoorLockUserPage; the two values differ only by the Ver2
     * suffix.
     */
    public static final String FlutterPage_DoorLockUserPageVer2 = "flutter?DoorLockUserPageVer2";
    public static final String FlutterPage_AutoFeedPage = "flutter?AutoFeedPage";
    public static final String FlutterPage_DoorLockUnlockListPage = "flutter?DoorLockUnlockListPage";
    /**
     * The text after "native?" is the full PayActivity class name, so moving or renaming that
     * class requires changing this string.
     */
    public static final String NativePage_Pay_Android = "native?com.xc.august.smart.mvvm.activity.PayActivity";

    public static final String FlutterPage_SocketPage = "flutter?SocketPage";

    public static final String  FlutterPage_FaceManagementPage = "flutter?FaceManagementPage";

    public static final String  FlutterPage_SensorChartPage = "flutter?SensorChartPage";
    public static final String  FlutterPage_SensorDataPage = "flutter?SensorDataPage";

    public static final String FlutterPage_SensorListPage = "flutter?SensorListPage";

}
