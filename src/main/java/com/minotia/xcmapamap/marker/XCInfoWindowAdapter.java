/*
 * Builds the custom info window AMap asks for when a marker is shown, choosing a layout by the
 * marker's snippet: "1" gives a location window with a guide button, "2" gives a device status
 * window filled from JSON held in the marker's title. The inflated view and its child view fields
 * are cached across calls and reset only when the snippet differs from the previous call. For a
 * status window, a posted task hands the laid-out view to OnInfoWindowShow and, on the first show
 * or after a failed lookup, asks that listener to search the address. The result returns through
 * showLocationInfo, which writes it into the window and notifies the listener again.
 */
package com.minotia.xcmapamap.marker;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.xc.august.smart.widge.map.marker.OnTimeLapseVideoClickListener;
import com.minotia.xcmapamap.R;
import com.minotia.xcmapinterface.base.MapResType;
import com.minotia.xcmapinterface.base.MapType;
import com.minotia.xcmapinterface.base.XCMapConfig;
import com.minotia.xcmapinterface.marker.InfoWindowBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class XCInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private XCMapConfig mapConfig;
    private Context mContext;
    private View mInfoWindow = null;
    private Gson gson;
    private String lastMarkerType;
    private String lastLocationInfo;
    private boolean isQueryInfo = true; // 是否未查询过 地址信息
    private Button mGuideButton;
    private TextView mAddressView;// 地址
    private TextView mUpdateTimeView;// 位置更新时间
    private TextView mRunStateTextView;// 运行状态
    private ImageView mRunStateView;
    private TextView mRecordDurView;
    private Button mTimeLapseVideoView;
    private View mCarInfoContainer;
    private TextView mRecordDurTitleView;
    private View.OnClickListener onGuideButtonClick;
    private OnInfoWindowShow onInfoWindowShow;
    private OnTimeLapseVideoClickListener lapseVideoClickListener;

    /**
     * One Gson instance is reused for every parse, and mapConfig supplies the string resource IDs
     * for every label this adapter sets.
     */
    public XCInfoWindowAdapter(Context context, XCMapConfig config) {
        this.mContext = context;
        gson = new Gson();
        this.mapConfig = config;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        String type = marker.getSnippet();
        // When the snippet changes, the cached view is dropped so the other layout is inflated; if
        // the old one was a status window, its address text is saved first so the next status
        // window can show it again.
        if (lastMarkerType != null && !lastMarkerType.equals(type)) {
            if ("2".equals(lastMarkerType)) {
                this.lastLocationInfo = mAddressView.getText().toString();
            }

            mInfoWindow = null;
        }

        // Any snippet other than "1" or "2" matches neither branch, so after a reset this method
        // returns null.
        this.lastMarkerType = type;
        if ("1".equals(type)) {
            // The layout is inflated only once per snippet change; the click handler reads
            // onGuideButtonClick at click time, so the setter may be called after the window
            // exists.
            if (mInfoWindow == null) {
                mInfoWindow = LayoutInflater.from(mContext).inflate(R.layout.map_amap_location_marker_infowindow_layout, null);
                mGuideButton = mInfoWindow.findViewById(R.id.map_location_guide_btn);
                mGuideButton.setText(mapConfig.resID(MapResType.StrCar_3_35_instant_loca_guide));
                mGuideButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onGuideButtonClick != null) {
                            onGuideButtonClick.onClick(v);
                        }
                    }
                });
            }

            // Posting waits until the view has been laid out, so the logged measured sizes are
            // real and the listener gets the view on every show, including when it is reused.
            mInfoWindow.post(new Runnable() {
                @Override
                public void run() {
                    Log.d("mInfoWindow", "高度: " + mInfoWindow.getMeasuredHeight() + " 宽度: " + mInfoWindow.getMeasuredWidth());
                    if (onInfoWindowShow != null) {
                        onInfoWindowShow.onInfoWindowShow(mInfoWindow);
                    }
                }
            });
        } else if ("2".equals(type)) {
            if (mInfoWindow == null) {
                mInfoWindow = LayoutInflater.from(mContext).inflate(R.layout.map_amap_marker_infowindow_layout, null);
                mAddressView = mInfoWindow.findViewById(R.id.xc_info_address_v);
                mUpdateTimeView = mInfoWindow.findViewById(R.id.xc_info_update_time_v);
                mRunStateTextView = mInfoWindow.findViewById(R.id.xc_info_run_state_text);
                mRunStateView = mInfoWindow.findViewById(R.id.xc_info_run_state_img);
                mRecordDurView = mInfoWindow.findViewById(R.id.xc_info_record_dur_v);
                mTimeLapseVideoView = mInfoWindow.findViewById(R.id.xc_info_time_lapse_video);
                mRecordDurTitleView = mInfoWindow.findViewById(R.id.xc_info_record_dur_title_v);
                mCarInfoContainer = mInfoWindow.findViewById(R.id.car_info_container);
                mRecordDurTitleView.setText(mapConfig.resID(MapResType.StrCar_3_35_info_video_dur_time));
                TextView carInfoContainerTitle = mInfoWindow.findViewById(R.id.car_info_container_title);
                carInfoContainerTitle.setText(mapConfig.resID(MapResType.StrCar_3_35_instant_info));
                TextView locationTitle = mInfoWindow.findViewById(R.id.map_location_title);
                locationTitle.setText(mapConfig.resID(MapResType.StrCar_3_35_instant_location));
                TextView updteTitle = mInfoWindow.findViewById(R.id.map_car_info_location_title);
                updteTitle.setText(mapConfig.resID(MapResType.StrCar_3_35_info_update_time));
            }

            render(marker, mInfoWindow);
        }
        return mInfoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        Log.d("", "");
        return null;
    }

    /**
     * Fills the status views from the marker, then hands the window to the listener and may start
     * an address lookup once layout is done.
     */
    private void render(Marker marker, View view) {
        updateWindowInfo(marker);

        // A saved address replaces whatever address text the view held, including the
        // lookup-failure message.
        if (this.lastLocationInfo != null && !this.lastLocationInfo.isEmpty()) {
            mAddressView.setText(this.lastLocationInfo);
        }

        view.post(new Runnable() {
            @Override
            public void run() {
                Log.d("XCInfoWindowAdapter", "高度: " + view.getMeasuredHeight() + " 宽度: " + view.getMeasuredWidth());
                if (onInfoWindowShow != null) {
                    onInfoWindowShow.onInfoWindowShow(view);

                    // The lookup is started only inside the listener check, so without an
                    // OnInfoWindowShow no address search ever runs.
                    boolean isShowAddressErrorMsg = mContext.getString(mapConfig.resID(MapResType.StrLocationReqFail)).equals(mAddressView.getText().toString());
                    if (isQueryInfo || isShowAddressErrorMsg) {
                        // Cleared before searching so later shows skip the lookup unless the
                        // failure message is displayed or setQueryInfo(true) is called.
                        isQueryInfo = false;
                        startSearchAddress();
                        onInfoWindowShow.onSearchAddress(XCInfoWindowAdapter.this, marker);
                    }
                }
            }
        });
    }

    /**
     * Writes to the status views, so it must only run after getInfoWindow has inflated the type
     * "2" layout.
     */
    public void updateWindowInfo(Marker marker) {
        String infoText = marker.getOptions().getTitle();
        // An empty or malformed title returns early and leaves the views showing their previous
        // values.
        if (infoText == null || infoText.isEmpty()) {
            return;
        }

        InfoWindowBean window;
        try {
            window = gson.fromJson(infoText, InfoWindowBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        mUpdateTimeView.setText(window.getUpdateTime());

        // State 145 gives a green dot, 156 and 157 a red dot with their own text, and any other
        // value shows the StrCarState158 text with a red dot.
        if (window.getState() == 145) {
            mRunStateTextView.setText(mapConfig.resID(MapResType.StrCarState145));
            mRunStateView.setBackgroundResource(R.drawable.shape_dot_green1);
        } else if (window.getState() == 156) {
            mRunStateTextView.setText(mapConfig.resID(MapResType.StrCarState156));
            mRunStateView.setBackgroundResource(R.drawable.shape_dot_red1);
        } else if (window.getState() == 157) {
            mRunStateTextView.setText(mapConfig.resID(MapResType.StrCarState157));
            mRunStateView.setBackgroundResource(R.drawable.shape_dot_red1);
        } else {
            mRunStateTextView.setText(mapConfig.resID(MapResType.StrCarState158));
            mRunStateView.setBackgroundResource(R.drawable.shape_dot_red1);
        }

        // Offline overrides the state text and dot just set; a lastOnlineMs of -1 keeps the bean's
        // update time, otherwise that time is formatted in the default locale.
        if (window.isOffLine()) {
            mRunStateTextView.setText(mapConfig.resID(MapResType.StrDevOffline));
            mRunStateView.setBackgroundResource(R.drawable.shape_dot_red1);

            long time = window.getLastOnlineMs();
            if (time != -1) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                mUpdateTimeView.setText(sdf.format(time));
            }
        }

        mRecordDurView.setText(sec2String(window.getRecordSecDur()));
        if (window.isTimeLapseVideoOn()) {
            mTimeLapseVideoView.setText(mapConfig.resID(MapResType.StrLapseVideoExit));
        } else {
            mTimeLapseVideoView.setText(mapConfig.resID(MapResType.StrLapseVideoOff));
        }

        // INVISIBLE keeps the state row's space in the layout, while GONE removes the duration row
        // entirely.
        if (window.isLastDataFromServer()) {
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

        // INVISIBLE hides the car info container but keeps its space, so the window size does not
        // change with the device type.
        if (window.getType() == MapType.LERIpc) {
            mCarInfoContainer.setVisibility(View.INVISIBLE);
        } else {
            mCarInfoContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each part is zero-padded only to two digits: 3725 gives hh "01", mm 62 % 60 = "02", ss "05",
     * so "01:02:05"; 360000 seconds gives "100:00:00".
     */
    private String sec2String(long secDur) {
        String hh = secDur / 3600 + "";
        hh = hh.length() == 1 ? ("0" + hh) : hh;
        String mm = secDur / 60 % 60 + "";
        mm = mm.length() == 1 ? ("0" + mm) : mm;
        String ss = secDur % 60 + "";
        ss = ss.length() == 1 ? ("0" + ss) : ss;
        return hh + ":" + mm + ":" + ss;
    }

    private void startSearchAddress() {
        // The address view exists only once a status window has been inflated, so calls before
        // that do nothing.
        if (mAddressView != null) {
            mAddressView.setText(mapConfig.resID(MapResType.StrLocationReq));
        }
    }

    // Shows the looked-up address; an error code of 1000 means success.
    public void showLocationInfo(String address, int error) {
        // Stored whatever the error code, and render puts any non-empty stored value back into the
        // address view.
        this.lastLocationInfo = address;

        if (mAddressView != null) {
            if (error == 1000) {
                // A successful lookup with a null or empty address leaves the view and listener
                // untouched.
                if (address != null && !address.isEmpty()) {
                    mAddressView.setText(address);

                    if (mInfoWindow != null) {
                        // Posting lets the new address text be laid out before the listener
                        // receives the window again.
                        mInfoWindow.post(new Runnable() {
                            @Override
                            public void run() {
                                updateInfoWindow();
                            }
                        });
                    }
                }
            } else {
                mAddressView.setText(mapConfig.resID(MapResType.StrLocationReqFail));
            }
        }
    }

    /**
     * Does nothing until both a listener has been set and a window has been inflated.
     */
    public void updateInfoWindow() {
        if (onInfoWindowShow != null && mInfoWindow != null) {
            onInfoWindowShow.onInfoWindowShow(mInfoWindow);
        }
    }

    public void setLapseVideoClickListener(OnTimeLapseVideoClickListener lapseVideoClickListener) {
        this.lapseVideoClickListener = lapseVideoClickListener;
    }

    public void setOnGuideButtonClick(View.OnClickListener onGuideButtonClick) {
        this.onGuideButtonClick = onGuideButtonClick;
    }

    public void setOnInfoWindowShow(OnInfoWindowShow onInfoWindowShow) {
        this.onInfoWindowShow = onInfoWindowShow;
    }

    /**
     * Passing true makes the next shown status window start another address lookup.
     */
    public void setQueryInfo(boolean queryInfo) {
        isQueryInfo = queryInfo;
    }
}
