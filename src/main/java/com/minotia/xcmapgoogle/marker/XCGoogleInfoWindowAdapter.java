/*
 * Builds custom info windows for two marker kinds, chosen by the marker snippet: "1" is a location
 * marker with a guide button, "2" is a device marker with status details. One inflated view is
 * cached and reused while the same kind is tapped again; switching kinds drops it and saves the
 * device address text first. Device details come from JSON in the marker title, parsed with Gson
 * into InfoWindowBean. About a second after a window is built, the listener is told it is showing
 * and, when the location changed or the last lookup failed, is asked to look up the address. The
 * listener receives this adapter, so it can report the result back through showLocationInfo.
 */
package com.minotia.xcmapgoogle.marker;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minotia.xcmapgoogle.R;
import com.minotia.xcmapinterface.base.MapResType;
import com.minotia.xcmapinterface.base.XCMapConfig;
import com.minotia.xcmapinterface.marker.InfoWindowBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 谷歌地图 信息窗口
 */
public class XCGoogleInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    /**
     * Null means the next getInfoWindow call inflates the layout for the tapped marker kind.
     */
    private View mInfoWindow = null;
    //定位marker 自定义Info Window 导航按钮.
    private Button mGuideButton;

    private Context mContext;
    private Gson gson;

    //设备marker Info Window 定位信息.
    private TextView mAddressView;
    //设备marker Info Window 更新时间.
    private TextView mUpdateTimeView;

    //设备marker Info Window run state 文字描述.
    private TextView mRunStateTextView;
    //设备marker Info Window run state View
    private ImageView mRunStateView;
    //设备marker Info Window record 时长.
    private TextView mRecordDurView;
    private TextView mRecordDurTitleView;
    //设备marker Info Window lapse video 按钮.
    private Button mTimeLapseVideoView;


    //marker infowindow状态相关

    //最近一次点击的marker类型
    private String lastMarkerType;
    // 最近一次成功获取定位文本
    private String lastLocationInfo;
    // 设备的位置信息是否有更新
    private boolean isLocationUpdated = true;
    // 是否需要查询设备的地址信息
    private boolean isNeedQuery = true;
    /**
     * With no listener set, no lookup is requested, and the flags below are never cleared.
     */
    private OnGoogleInfoWindowShow onInfoWindowShow;
    private XCMapConfig mapConfig;

    /**
     * Created with no Looper argument, so the delayed callbacks run on the thread that built the
     * adapter.
     */
    private Handler mHandler = new Handler();

    public XCGoogleInfoWindowAdapter(Context context, XCMapConfig mapConfig) {
        mContext = context;
        gson = new Gson();
        this.mapConfig = mapConfig;
    }

    @Override
    public View getInfoWindow(final Marker marker) {

        // marker类型: "1" 定位marker, "2" 设备marker
        String tempClickType = marker.getSnippet();
        // On the first call lastMarkerType is null, so nothing is reset. The address is saved only
        // when leaving a device window, because only that layout has mAddressView; render restores
        // it later.
        if (lastMarkerType != null && !lastMarkerType.equals(tempClickType)) {
            // 不同的点再次点击，销毁重新渲染
            if ("2".equals(lastMarkerType)) {
                //设备marker
                lastLocationInfo = mAddressView.getText().toString();
            }
            mInfoWindow = null;
        }
        lastMarkerType = tempClickType;
        // A snippet other than "1" or "2" gets no custom view. mInfoWindow is null here, either
        // cleared by the kind change or never inflated, so the map falls back to getInfoContents.
        if ("1".equals(tempClickType)) {
            if (mInfoWindow == null) {
                mInfoWindow = LayoutInflater.from(mContext).inflate(R.layout.map_google_location_marker_infowindow_layout, null);
                mGuideButton = mInfoWindow.findViewById(R.id.map_location_guide_btn);
                mGuideButton.setText(mapConfig.resID(MapResType.StrCar_3_35_instant_loca_guide));
            }
            // Copied to a final local so the delayed callback reports this view even if
            // mInfoWindow is replaced within the second.
            final View window = mInfoWindow;
            // Each tap schedules another callback and none is cancelled, so rapid taps notify the
            // listener once per tap.
            mHandler.postDelayed(() -> {
                Log.d("mInfoWindow", "高度: " + window.getMeasuredHeight() + " 宽度: " + window.getMeasuredWidth());
                if (onInfoWindowShow != null) {
                    onInfoWindowShow.onInfoWindowShow(window, marker);
                }
            }, 1000);


        } else if ("2".equals(tempClickType)) {
            if (mInfoWindow == null) {
                mInfoWindow = LayoutInflater.from(mContext).inflate(R.layout.map_google_marker_infowindow_layout, null);

                mAddressView = mInfoWindow.findViewById(R.id.xc_info_address_v);
                mUpdateTimeView = mInfoWindow.findViewById(R.id.xc_info_update_time_v);
                mRunStateTextView = mInfoWindow.findViewById(R.id.xc_info_run_state_text);
                mRunStateView = mInfoWindow.findViewById(R.id.xc_info_run_state_img);
                mRecordDurView = mInfoWindow.findViewById(R.id.xc_info_record_dur_v);
                mTimeLapseVideoView = mInfoWindow.findViewById(R.id.xc_info_time_lapse_video);
                mRecordDurTitleView = mInfoWindow.findViewById(R.id.xc_info_record_dur_title_v);
                // 录制时长
                mRecordDurTitleView.setText(mapConfig.resID(MapResType.StrCar_3_35_info_video_dur_time));

                TextView instantInfo = mInfoWindow.findViewById(R.id.car_info_container_title);
                instantInfo.setText(mapConfig.resID(MapResType.StrCar_3_35_instant_info));
                TextView instantLocation = mInfoWindow.findViewById(R.id.map_location_title);
                instantLocation.setText(mapConfig.resID(MapResType.StrCar_3_35_instant_location));
                //更新时间
                TextView instantLocationTitle = mInfoWindow.findViewById(R.id.map_car_info_location_title);
                instantLocationTitle.setText(mapConfig.resID(MapResType.StrCar_3_35_info_update_time));

            }
            // Runs on every device tap, not only after inflation, so the status fields refresh
            // each time the window opens.
            render(marker, mInfoWindow);
        }
        return mInfoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here lets the map use its default window for markers that getInfoWindow
        // left without a view.
        Log.d("", "");
        return null;
    }

    /**
     * 自定义infoWinow窗口
     */
    private void render(Marker marker, View view) {
        updateWindowInfo(marker);
        // A saved address overrides the current text, including a failure message saved when the
        // window was left.
        if (lastLocationInfo != null && !lastLocationInfo.isEmpty()) {
            mAddressView.setText(lastLocationInfo);
        }
        String temLocation = mAddressView.getText().toString();
        // Compares the displayed text with the failure string, so a failed lookup, even one
        // restored from a previous window, triggers a new search.
        boolean isNeedSearch = mContext.getString(mapConfig.resID(MapResType.StrLocationReqFail)).equals(temLocation);
        boolean isStartSearch = false;
        // isNeedQuery gates everything. After a lookup, both flags are false and no search starts,
        // even if the last lookup failed. Calling setNeedQuery(true) then allows a retry if the
        // text shows failure or if setLocationUpdate(true) was also called.
        if ((isLocationUpdated || isNeedSearch) && isNeedQuery) {
            isStartSearch = true;
            // 显示加载中...
            startSearchAddress();
        }
        boolean finalIsStartSearch = isStartSearch;
        mHandler.postDelayed(() -> {
            Log.d("GoogleInfoWindowAdapter", "高度: " + view.getMeasuredHeight() + " 宽度: " + view.getMeasuredWidth());
            if (onInfoWindowShow != null) {
                onInfoWindowShow.onInfoWindowShow(view, marker);
                if (finalIsStartSearch) {
                    // The flags are cleared only once the delayed callback fires. A render within
                    // that second still sees them set and schedules a second lookup.
                    isLocationUpdated = false;
                    isNeedQuery = false;
                    onInfoWindowShow.onSearchAddress(this, marker);
                }
            }
        }, 1000);

    }


    /**
     * 更新设备infowindow状态信息
     */
    public void updateWindowInfo(Marker marker) {
        // Reads the title, because the snippet holds the marker kind. This must run only after a
        // device window has inflated the cached views, since it writes to them directly.
        String snippet = marker.getTitle();
        if (snippet == null || snippet.isEmpty()) {
            return;
        }
        try {
            InfoWindowBean infoWindowBean = gson.fromJson(snippet, InfoWindowBean.class);
            // 更新时间
            mUpdateTimeView.setText(infoWindowBean.getUpdateTime());
            // 设备状态
            if (infoWindowBean.getState() == 145) {
                mRunStateTextView.setText(mapConfig.resID(MapResType.StrCarState145));
                mRunStateView.setBackgroundResource(R.drawable.shape_dot_green2);
            } else if (infoWindowBean.getState() == 156) {
                mRunStateTextView.setText(mapConfig.resID(MapResType.StrCarState156));
                mRunStateView.setBackgroundResource(R.drawable.shape_dot_red2);
            } else if (infoWindowBean.getState() == 157) {
                mRunStateTextView.setText(mapConfig.resID(MapResType.StrCarState157));
                mRunStateView.setBackgroundResource(R.drawable.shape_dot_red2);
            } else {
                mRunStateTextView.setText(mapConfig.resID(MapResType.StrCarState158));
                mRunStateView.setBackgroundResource(R.drawable.shape_dot_red2);
            }
            // Offline overrides the state text and dot set just above. A last-online value of -1
            // leaves the update time from the bean unchanged.
            if (infoWindowBean.isOffLine()) {//离线
                mRunStateTextView.setText(mapConfig.resID(MapResType.StrDevOffline));
                mRunStateView.setBackgroundResource(R.drawable.shape_dot_red2);
                // 上次更新时间
                if (infoWindowBean.getLastOnlineMs() != -1) {
                    // The 24-hour pattern is formatted in the default time zone.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    mUpdateTimeView.setText(dateFormat.format(infoWindowBean.getLastOnlineMs()));
                }
            }
            // 录制时长
            mRecordDurView.setText(sec2String(infoWindowBean.getRecordSecDur()));
            // 延时摄影按钮
            if (infoWindowBean.isTimeLapseVideoOn()) {
                mTimeLapseVideoView.setText(mapConfig.resID(MapResType.StrLapseVideoExit));
            } else {
                mTimeLapseVideoView.setText(mapConfig.resID(MapResType.StrLapseVideoOff));
            }
            if (infoWindowBean.isLastDataFromServer()) {
                // INVISIBLE keeps the run-state row's space, while GONE collapses the recording
                // rows.
                mRunStateTextView.setVisibility(View.INVISIBLE);
                mRunStateView.setVisibility(View.INVISIBLE);
                mRecordDurView.setVisibility(View.GONE);
                mTimeLapseVideoView.setVisibility(View.GONE);
                mRecordDurTitleView.setVisibility(View.GONE);
            } else {
                mRunStateTextView.setVisibility(View.VISIBLE);
                mRunStateView.setVisibility(View.VISIBLE);
                mRecordDurView.setVisibility(View.VISIBLE);
                mRecordDurTitleView.setVisibility(View.VISIBLE);
                mTimeLapseVideoView.setVisibility(View.GONE);
            }
        } catch (JsonSyntaxException e) {
            // Only malformed JSON is caught. The views keep whatever the previous render left in
            // them.
            e.printStackTrace();
        }
    }

    /**
     * 秒表示转时分秒形式
     */
    private String sec2String(long sec) {
        //时
        String hour = "" + (sec / 3600);
        // Each part is padded to at least two digits. For example, 3725 gives 1, 2 and 5, which
        // become "01:02:05". Hours are not wrapped, so 360000 gives "100:00:00".
        if (hour.length() == 1) {
            hour = "0" + hour;
        }
        //分
        String minute = "" + (sec / 60 % 60);
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        //秒
        String second = "" + (sec % 60);
        if (second.length() == 1) {
            second = "0" + second;
        }
        return hour + ":" + minute + ":" + second;
    }

    // --------------------------------------------------------------終端地址定位信息--------------------------------------------------------------

    /**
     * 开始定位
     */
    private void startSearchAddress() {
        if (mAddressView != null) {
            // Shows the requesting message so the window shows the lookup is in progress.
            mAddressView.setText(mapConfig.resID(MapResType.StrLocationReq));
        }
    }

    /**
     * 设备定位结果
     */
    public void showLocationInfo(String locationInfo) {
        // Stored so the result survives re-inflation. A null or empty result shows the failure
        // text, which render treats as needing a new search.
        lastLocationInfo = locationInfo;
        if (mAddressView != null) {
            if (locationInfo != null && !locationInfo.isEmpty()) {
                mAddressView.setText(locationInfo);
            } else
                mAddressView.setText(mapConfig.resID(MapResType.StrLocationReqFail));
        }
    }


    /**
     * 设置设备位置更新标记，后续判断是否需要重新定位
     */
    public void setLocationUpdate(boolean locationUpdate) {
        // Combined with the failure check in render, only when setNeedQuery also allows it.
        isLocationUpdated = locationUpdate;
    }

    /**
     * 设置是否需要重新定位
     */
    public void setNeedQuery(boolean needQuery) {
        isNeedQuery = needQuery;
    }


    public void setOnInfoWindowShow(OnGoogleInfoWindowShow onInfoWindowShow) {
        this.onInfoWindowShow = onInfoWindowShow;
    }
}
