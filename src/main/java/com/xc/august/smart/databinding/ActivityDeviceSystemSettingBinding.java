/*
 * Binds the views of the activity_device_system_setting layout to typed final fields, so a
 * settings screen can reach each row, divider, label, switch and the toolbar without looking each
 * one up again. Callers either use an inflate overload, which inflates the layout and hands its
 * root to bind, or call bind directly on a view tree they already have. bind looks up each
 * expected child by resource id in a fixed order. It stops at the first id it cannot find and
 * throws a NullPointerException naming that resource. Only when every lookup succeeds does it
 * build the object through the private constructor, which just stores the references.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.SwitchButton;
import com.xc.august.smart.widge.SwitchFrameLayout;

/**
 * Holds one final reference per bound view plus the root. Instances come only from bind, so a
 * caller holding a binding can read any public field, such as binding.toolbar, without a null
 * check. The binding does not change the views it holds; callers set listeners, text and
 * visibility through these fields themselves.
 */
public final class ActivityDeviceSystemSettingBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; its static type is LinearLayout because bind casts
     * the root view to that class after all child lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as LinearLayout, so the view with id area_to_detect must be a LinearLayout or one
     * of its subclasses. Otherwise the assignment inside bind fails with a ClassCastException
     * rather than a missing-view error.
     */
    @NonNull
    public final LinearLayout areaToDetect;

    /**
     * Divider fields are typed as plain View, so any view class placed under that id in the layout
     * is accepted without a cast failure.
     */
    @NonNull
    public final View areaToDetectDivider;

    /**
     * Typed as TextView, so callers can set its text directly; a view of another class under this
     * id makes bind throw ClassCastException.
     */
    @NonNull
    public final TextView areaToDetectState;

    @NonNull
    public final LinearLayout clickBodyFeelingSet;

    @NonNull
    public final LinearLayout clickExtinguishingScreen;

    @NonNull
    public final LinearLayout clickFaceManage;

    @NonNull
    public final LinearLayout clickGuardingMode;

    @NonNull
    public final LinearLayout clickInfraredNightVision;

    @NonNull
    public final LinearLayout clickInit;

    @NonNull
    public final LinearLayout clickNetSetting;

    @NonNull
    public final LinearLayout clickNightLights;

    @NonNull
    public final LinearLayout clickPowerFrequency;

    @NonNull
    public final View clickPowerFrequencyDivider;

    @NonNull
    public final LinearLayout clickRecordPlan;

    @NonNull
    public final LinearLayout clickRecordTime;

    @NonNull
    public final LinearLayout clickScreenBrightness;

    @NonNull
    public final LinearLayout clickSdCard;

    @NonNull
    public final View clickSdCardDivider;

    @NonNull
    public final LinearLayout clickStandbyScreenSet;

    @NonNull
    public final View clickStandbyScreenSetDivider;

    @NonNull
    public final LinearLayout clickTemperatureThreshold;

    @NonNull
    public final LinearLayout clickTimeZone;

    @NonNull
    public final View clickTimeZoneDivider;

    @NonNull
    public final LinearLayout clickVolume;

    @NonNull
    public final LinearLayout clickWifiL;

    /**
     * The field and its id both use the spelling clickWifiLDivier / click_wifi_l_divier; renaming
     * one without the other breaks the match between the layout and bind.
     */
    @NonNull
    public final View clickWifiLDivier;

    @NonNull
    public final LinearLayout clickWifiSet;

    @NonNull
    public final LinearLayout clickYardLamp;

    @NonNull
    public final View extinguishingScreenDivider;

    @NonNull
    public final View faceManageDivider;

    @NonNull
    public final View guardingModeDivider;

    /**
     * Uses the app's own SwitchFrameLayout type, so the view under key_light must be that class or
     * a subclass of it.
     */
    @NonNull
    public final SwitchFrameLayout keyLight;

    @NonNull
    public final LinearLayout led;

    @NonNull
    public final View ledDivider;

    @NonNull
    public final TextView netConfig;

    @NonNull
    public final View nightLightsDivider;

    @NonNull
    public final TextView pir;

    @NonNull
    public final TextView powerFrequency;

    @NonNull
    public final View recordPlanDivider;

    @NonNull
    public final TextView recordPlanText;

    @NonNull
    public final View recordTimeDivider;

    @NonNull
    public final TextView recordVideoTime;

    @NonNull
    public final View screenBrightnessDivider;

    /**
     * Uses the app's own SwitchButton type; bind rejects a view of any other class under
     * switch_machine with a ClassCastException.
     */
    @NonNull
    public final SwitchButton switchMachine;

    @NonNull
    public final View temperatureThresholdDivider;

    @NonNull
    public final TextView timeZone;

    /**
     * Uses the app's own CommonToolBar type, looked up by the id toolbar like the other children
     * and not treated as the root.
     */
    @NonNull
    public final CommonToolBar toolbar;

    @NonNull
    public final TextView volume;

    @NonNull
    public final View volumeDivider;

    @NonNull
    public final View yardLampDivider;

    /**
     * Private, so bind is the only way to create an instance, and every argument it passes has
     * already been checked for null. Many parameters share the type View or LinearLayout. Swapping
     * two of the same type in the call at the end of bind would still compile but would bind the
     * wrong views, so the argument order there must match this parameter list.
     */
    private ActivityDeviceSystemSettingBinding(@NonNull LinearLayout rootView,
                                               @NonNull LinearLayout areaToDetect, @NonNull View areaToDetectDivider,
                                               @NonNull TextView areaToDetectState, @NonNull LinearLayout clickBodyFeelingSet,
                                               @NonNull LinearLayout clickExtinguishingScreen,
                                               @NonNull LinearLayout clickFaceManage, @NonNull LinearLayout clickGuardingMode,
                                               @NonNull LinearLayout clickInfraredNightVision,
                                               @NonNull LinearLayout clickInit, @NonNull LinearLayout clickNetSetting,
                                               @NonNull LinearLayout clickNightLights,
                                               @NonNull LinearLayout clickPowerFrequency,
                                               @NonNull View clickPowerFrequencyDivider,
                                               @NonNull LinearLayout clickRecordPlan,
                                               @NonNull LinearLayout clickRecordTime,
                                               @NonNull LinearLayout clickScreenBrightness,
                                               @NonNull LinearLayout clickSdCard, @NonNull View clickSdCardDivider,
                                               @NonNull LinearLayout clickStandbyScreenSet,
                                               @NonNull View clickStandbyScreenSetDivider,
                                               @NonNull LinearLayout clickTemperatureThreshold,
                                               @NonNull LinearLayout clickTimeZone,
                                               @NonNull View clickTimeZoneDivider,
                                               @NonNull LinearLayout clickVolume,
                                               @NonNull LinearLayout clickWifiL, @NonNull View clickWifiLDivier,
                                               @NonNull LinearLayout clickWifiSet,
                                               @NonNull LinearLayout clickYardLamp,
                                               @NonNull View extinguishingScreenDivider,
                                               @NonNull View faceManageDivider, @NonNull View guardingModeDivider,
                                               @NonNull SwitchFrameLayout keyLight, @NonNull LinearLayout led,
                                               @NonNull View ledDivider, @NonNull TextView netConfig,
                                               @NonNull View nightLightsDivider, @NonNull TextView pir,
                                               @NonNull TextView powerFrequency, @NonNull View recordPlanDivider,
                                               @NonNull TextView recordPlanText, @NonNull View recordTimeDivider,
                                               @NonNull TextView recordVideoTime,
                                               @NonNull View screenBrightnessDivider,
                                               @NonNull SwitchButton switchMachine,
                                               @NonNull View temperatureThresholdDivider, @NonNull TextView timeZone,
                                               @NonNull CommonToolBar toolbar, @NonNull TextView volume,
                                               @NonNull View volumeDivider, @NonNull View yardLampDivider) {
        // Each assignment copies a reference only; the order of these statements has no effect,
        // since none of them reads another field.
        this.rootView = rootView;
        this.areaToDetect = areaToDetect;
        this.areaToDetectDivider = areaToDetectDivider;
        this.areaToDetectState = areaToDetectState;
        this.clickBodyFeelingSet = clickBodyFeelingSet;
        this.clickExtinguishingScreen = clickExtinguishingScreen;
        this.clickFaceManage = clickFaceManage;
        this.clickGuardingMode = clickGuardingMode;
        this.clickInfraredNightVision = clickInfraredNightVision;
        this.clickInit = clickInit;
        this.clickNetSetting = clickNetSetting;
        this.clickNightLights = clickNightLights;
        this.clickPowerFrequency = clickPowerFrequency;
        this.clickPowerFrequencyDivider = clickPowerFrequencyDivider;
        this.clickRecordPlan = clickRecordPlan;
        this.clickRecordTime = clickRecordTime;
        this.clickScreenBrightness = clickScreenBrightness;
        this.clickSdCard = clickSdCard;
        this.clickSdCardDivider = clickSdCardDivider;
        this.clickStandbyScreenSet = clickStandbyScreenSet;
        this.clickStandbyScreenSetDivider = clickStandbyScreenSetDivider;
        this.clickTemperatureThreshold = clickTemperatureThreshold;
        this.clickTimeZone = clickTimeZone;
        this.clickTimeZoneDivider = clickTimeZoneDivider;
        this.clickVolume = clickVolume;
        this.clickWifiL = clickWifiL;
        this.clickWifiLDivier = clickWifiLDivier;
        this.clickWifiSet = clickWifiSet;
        this.clickYardLamp = clickYardLamp;
        this.extinguishingScreenDivider = extinguishingScreenDivider;
        this.faceManageDivider = faceManageDivider;
        this.guardingModeDivider = guardingModeDivider;
        this.keyLight = keyLight;
        this.led = led;
        this.ledDivider = ledDivider;
        this.netConfig = netConfig;
        this.nightLightsDivider = nightLightsDivider;
        this.pir = pir;
        this.powerFrequency = powerFrequency;
        this.recordPlanDivider = recordPlanDivider;
        this.recordPlanText = recordPlanText;
        this.recordTimeDivider = recordTimeDivider;
        this.recordVideoTime = recordVideoTime;
        this.screenBrightnessDivider = screenBrightnessDivider;
        this.switchMachine = switchMachine;
        this.temperatureThresholdDivider = temperatureThresholdDivider;
        this.timeZone = timeZone;
        this.toolbar = toolbar;
        this.volume = volume;
        this.volumeDivider = volumeDivider;
        this.yardLampDivider = yardLampDivider;
    }

    /**
     * Returns the same object that bind received as rootView, already narrowed to LinearLayout, so
     * callers can use it as a LinearLayout without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false. LayoutInflater therefore creates the
     * root without a parent and does not build layout params for it from the XML; the caller
     * attaches it later, for example by showing it as a screen's content.
     */
    @NonNull
    public static ActivityDeviceSystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with
     * parent.addView. When parent is non-null but attachToParent is false, parent is used only by
     * LayoutInflater to build the root's layout params.
     */
    @NonNull
    public static ActivityDeviceSystemSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater so that the returned View is the layout's own root.
        // With true, LayoutInflater would return the parent instead, and bind would then search
        // the wrong tree and cast the parent to LinearLayout.
        View root = inflater.inflate(R.layout.activity_device_system_setting, parent, false);
        // Attaching here, separately from inflation, still leaves root as the layout's own top
        // view. With attachToParent true and a null parent, this line throws NullPointerException
        // before any lookup runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added, so if a required child is missing the exception
        // is thrown while the root is already attached to parent.
        return bind(root);
    }

    /**
     * Works on any existing view tree, not only one from inflate. It finds each child with
     * ViewBindings.findChildViewById, which returns null when no view with that id is found. The
     * root passed in must be a LinearLayout, or the final cast throws ClassCastException once all
     * lookups succeed.
     */
    @NonNull
    public static ActivityDeviceSystemSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The labelled block has two exits: the return that builds the binding, or a break that
        // falls through to the error code below it. Code after the block therefore runs only when
        // some lookup returned null.
        missingId: {
            // id is set before each lookup so that, whenever a break happens, it holds the id that
            // failed. For example, if area_to_detect is found but area_to_detect_divider is not,
            // the second check breaks with id equal to R.id.area_to_detect_divider, and the error
            // message names that resource rather than the first one.
            id = R.id.area_to_detect;
            // The local's declared type drives the unchecked generic result of findChildViewById.
            // A view of the wrong class under this id throws ClassCastException at this
            // assignment, not at the null check.
            LinearLayout areaToDetect = ViewBindings.findChildViewById(rootView, id);
            if (areaToDetect == null) {
                break missingId;
            }

            id = R.id.area_to_detect_divider;
            View areaToDetectDivider = ViewBindings.findChildViewById(rootView, id);
            if (areaToDetectDivider == null) {
                break missingId;
            }

            id = R.id.area_to_detect_state;
            TextView areaToDetectState = ViewBindings.findChildViewById(rootView, id);
            if (areaToDetectState == null) {
                break missingId;
            }

            // Lookups run in a fixed sequence. When several ids are absent, only the first in this
            // sequence is reported, so fixing that one may reveal the next on the following run.
            id = R.id.click_body_feeling_set;
            LinearLayout clickBodyFeelingSet = ViewBindings.findChildViewById(rootView, id);
            if (clickBodyFeelingSet == null) {
                break missingId;
            }

            id = R.id.click_extinguishing_screen;
            LinearLayout clickExtinguishingScreen = ViewBindings.findChildViewById(rootView, id);
            if (clickExtinguishingScreen == null) {
                break missingId;
            }

            id = R.id.click_face_manage;
            LinearLayout clickFaceManage = ViewBindings.findChildViewById(rootView, id);
            if (clickFaceManage == null) {
                break missingId;
            }

            id = R.id.click_guarding_mode;
            LinearLayout clickGuardingMode = ViewBindings.findChildViewById(rootView, id);
            if (clickGuardingMode == null) {
                break missingId;
            }

            id = R.id.click_infrared_night_vision;
            LinearLayout clickInfraredNightVision = ViewBindings.findChildViewById(rootView, id);
            if (clickInfraredNightVision == null) {
                break missingId;
            }

            id = R.id.click_init;
            LinearLayout clickInit = ViewBindings.findChildViewById(rootView, id);
            if (clickInit == null) {
                break missingId;
            }

            id = R.id.click_net_setting;
            LinearLayout clickNetSetting = ViewBindings.findChildViewById(rootView, id);
            if (clickNetSetting == null) {
                break missingId;
            }

            id = R.id.click_night_lights;
            LinearLayout clickNightLights = ViewBindings.findChildViewById(rootView, id);
            if (clickNightLights == null) {
                break missingId;
            }

            id = R.id.click_power_frequency;
            LinearLayout clickPowerFrequency = ViewBindings.findChildViewById(rootView, id);
            if (clickPowerFrequency == null) {
                break missingId;
            }

            id = R.id.click_power_frequency_divider;
            View clickPowerFrequencyDivider = ViewBindings.findChildViewById(rootView, id);
            if (clickPowerFrequencyDivider == null) {
                break missingId;
            }

            id = R.id.click_record_plan;
            LinearLayout clickRecordPlan = ViewBindings.findChildViewById(rootView, id);
            if (clickRecordPlan == null) {
                break missingId;
            }

            id = R.id.click_record_time;
            LinearLayout clickRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (clickRecordTime == null) {
                break missingId;
            }

            id = R.id.click_screen_brightness;
            LinearLayout clickScreenBrightness = ViewBindings.findChildViewById(rootView, id);
            if (clickScreenBrightness == null) {
                break missingId;
            }

            id = R.id.click_sd_card;
            LinearLayout clickSdCard = ViewBindings.findChildViewById(rootView, id);
            if (clickSdCard == null) {
                break missingId;
            }

            id = R.id.click_sd_card_divider;
            View clickSdCardDivider = ViewBindings.findChildViewById(rootView, id);
            if (clickSdCardDivider == null) {
                break missingId;
            }

            id = R.id.click_standby_screen_set;
            LinearLayout clickStandbyScreenSet = ViewBindings.findChildViewById(rootView, id);
            if (clickStandbyScreenSet == null) {
                break missingId;
            }

            id = R.id.click_standby_screen_set_divider;
            View clickStandbyScreenSetDivider = ViewBindings.findChildViewById(rootView, id);
            if (clickStandbyScreenSetDivider == null) {
                break missingId;
            }

            id = R.id.click_temperature_threshold;
            LinearLayout clickTemperatureThreshold = ViewBindings.findChildViewById(rootView, id);
            if (clickTemperatureThreshold == null) {
                break missingId;
            }

            id = R.id.click_time_zone;
            LinearLayout clickTimeZone = ViewBindings.findChildViewById(rootView, id);
            if (clickTimeZone == null) {
                break missingId;
            }

            id = R.id.click_time_zone_divider;
            View clickTimeZoneDivider = ViewBindings.findChildViewById(rootView, id);
            if (clickTimeZoneDivider == null) {
                break missingId;
            }

            id = R.id.click_volume;
            LinearLayout clickVolume = ViewBindings.findChildViewById(rootView, id);
            if (clickVolume == null) {
                break missingId;
            }

            id = R.id.click_wifi_l;
            LinearLayout clickWifiL = ViewBindings.findChildViewById(rootView, id);
            if (clickWifiL == null) {
                break missingId;
            }

            id = R.id.click_wifi_l_divier;
            // Looks up the id spelled click_wifi_l_divier; that spelling must stay in step with
            // the layout file and with the field declared above.
            View clickWifiLDivier = ViewBindings.findChildViewById(rootView, id);
            if (clickWifiLDivier == null) {
                break missingId;
            }

            id = R.id.click_wifi_set;
            LinearLayout clickWifiSet = ViewBindings.findChildViewById(rootView, id);
            if (clickWifiSet == null) {
                break missingId;
            }

            id = R.id.click_yard_lamp;
            LinearLayout clickYardLamp = ViewBindings.findChildViewById(rootView, id);
            if (clickYardLamp == null) {
                break missingId;
            }

            id = R.id.extinguishing_screen_divider;
            View extinguishingScreenDivider = ViewBindings.findChildViewById(rootView, id);
            if (extinguishingScreenDivider == null) {
                break missingId;
            }

            id = R.id.face_manage_divider;
            View faceManageDivider = ViewBindings.findChildViewById(rootView, id);
            if (faceManageDivider == null) {
                break missingId;
            }

            id = R.id.guarding_mode_divider;
            View guardingModeDivider = ViewBindings.findChildViewById(rootView, id);
            if (guardingModeDivider == null) {
                break missingId;
            }

            id = R.id.key_light;
            // Same pattern with the app's SwitchFrameLayout class: a null result breaks out with
            // id set to R.id.key_light.
            SwitchFrameLayout keyLight = ViewBindings.findChildViewById(rootView, id);
            if (keyLight == null) {
                break missingId;
            }

            id = R.id.led;
            LinearLayout led = ViewBindings.findChildViewById(rootView, id);
            if (led == null) {
                break missingId;
            }

            id = R.id.led_divider;
            View ledDivider = ViewBindings.findChildViewById(rootView, id);
            if (ledDivider == null) {
                break missingId;
            }

            id = R.id.net_config;
            TextView netConfig = ViewBindings.findChildViewById(rootView, id);
            if (netConfig == null) {
                break missingId;
            }

            id = R.id.night_lights_divider;
            View nightLightsDivider = ViewBindings.findChildViewById(rootView, id);
            if (nightLightsDivider == null) {
                break missingId;
            }

            id = R.id.pir;
            TextView pir = ViewBindings.findChildViewById(rootView, id);
            if (pir == null) {
                break missingId;
            }

            id = R.id.power_frequency;
            TextView powerFrequency = ViewBindings.findChildViewById(rootView, id);
            if (powerFrequency == null) {
                break missingId;
            }

            id = R.id.record_plan_divider;
            View recordPlanDivider = ViewBindings.findChildViewById(rootView, id);
            if (recordPlanDivider == null) {
                break missingId;
            }

            id = R.id.record_plan_text;
            TextView recordPlanText = ViewBindings.findChildViewById(rootView, id);
            if (recordPlanText == null) {
                break missingId;
            }

            id = R.id.record_time_divider;
            View recordTimeDivider = ViewBindings.findChildViewById(rootView, id);
            if (recordTimeDivider == null) {
                break missingId;
            }

            id = R.id.record_video_time;
            TextView recordVideoTime = ViewBindings.findChildViewById(rootView, id);
            if (recordVideoTime == null) {
                break missingId;
            }

            id = R.id.screen_brightness_divider;
            View screenBrightnessDivider = ViewBindings.findChildViewById(rootView, id);
            if (screenBrightnessDivider == null) {
                break missingId;
            }

            id = R.id.switch_machine;
            // Same pattern with the app's SwitchButton class; on null, id holds
            // R.id.switch_machine when the block is left.
            SwitchButton switchMachine = ViewBindings.findChildViewById(rootView, id);
            if (switchMachine == null) {
                break missingId;
            }

            id = R.id.temperature_threshold_divider;
            View temperatureThresholdDivider = ViewBindings.findChildViewById(rootView, id);
            if (temperatureThresholdDivider == null) {
                break missingId;
            }

            id = R.id.time_zone;
            TextView timeZone = ViewBindings.findChildViewById(rootView, id);
            if (timeZone == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Same pattern with CommonToolBar: a layout that gives the toolbar a different id
            // makes bind fail here with id R.id.toolbar.
            CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.volume;
            TextView volume = ViewBindings.findChildViewById(rootView, id);
            if (volume == null) {
                break missingId;
            }

            id = R.id.volume_divider;
            View volumeDivider = ViewBindings.findChildViewById(rootView, id);
            if (volumeDivider == null) {
                break missingId;
            }

            id = R.id.yard_lamp_divider;
            // This is the last required lookup; reaching the return below means every one of the
            // checks in this block found its view.
            View yardLampDivider = ViewBindings.findChildViewById(rootView, id);
            if (yardLampDivider == null) {
                break missingId;
            }

            // The cast of rootView to LinearLayout happens only here, after every child was found.
            // A root of another class therefore fails with ClassCastException rather than the
            // missing-view exception, and only once all ids are present.
            return new ActivityDeviceSystemSettingBinding((LinearLayout) rootView, areaToDetect,
                    areaToDetectDivider, areaToDetectState, clickBodyFeelingSet,
                    clickExtinguishingScreen, clickFaceManage, clickGuardingMode,
                    clickInfraredNightVision, clickInit, clickNetSetting, clickNightLights,
                    clickPowerFrequency, clickPowerFrequencyDivider, clickRecordPlan, clickRecordTime,
                    clickScreenBrightness, clickSdCard, clickSdCardDivider, clickStandbyScreenSet,
                    clickStandbyScreenSetDivider, clickTemperatureThreshold, clickTimeZone,
                    clickTimeZoneDivider, clickVolume, clickWifiL, clickWifiLDivier, clickWifiSet,
                    clickYardLamp, extinguishingScreenDivider, faceManageDivider, guardingModeDivider,
                    keyLight, led, ledDivider, netConfig, nightLightsDivider, pir, powerFrequency,
                    recordPlanDivider, recordPlanText, recordTimeDivider, recordVideoTime,
                    screenBrightnessDivider, switchMachine, temperatureThresholdDivider, timeZone,
                    toolbar, volume, volumeDivider, yardLampDivider);
        }
        // Resources.getResourceName turns the numeric id into its full resource name, in the form
        // package:type/entry, so the message shows a readable name instead of a raw integer. If
        // the id itself is unknown to the resources, this call throws Resources.NotFoundException
        // before the NullPointerException is built.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull promise on bind's result, and so
        // on both inflate overloads, which return what bind returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
