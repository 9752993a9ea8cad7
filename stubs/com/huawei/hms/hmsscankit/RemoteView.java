// Stand-in for Huawei HMS Core (push and scan kit): no HMS Core here; QR codes are drawn and read with the served zxing core.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

/** The camera scan view: without HMS Core and a camera it shows nothing; codes are read from the frames handed to onFrame. */
public class RemoteView extends FrameLayout {

    private final int scanType;
    private OnResultCallback onResultCallback;
    private boolean lightOn;
    private boolean continuouslyScan = true;

    private RemoteView(Activity context, int scanType) {
        super(context);
        this.scanType = scanType;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        onResultCallback = callback;
    }

    public void pauseContinuouslyScan() {
        continuouslyScan = false;
    }

    public void resumeContinuouslyScan() {
        continuouslyScan = true;
    }

    /** Turns the torch on or off; without a camera only the state is kept. Returns the new state. */
    public boolean switchLight() {
        lightOn = !lightOn;
        return lightOn;
    }

    /** A frame from the camera: the codes read in it reach the result callback while scanning runs. */
    public void onFrame(android.graphics.Bitmap frame) {
        HmsScan[] found = ScanUtil.decodeWithBitmap(getContext(), frame, null);
        if (continuouslyScan && onResultCallback != null && found.length > 0) onResultCallback.onResult(found);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        onResultCallback = null;
    }

    public static class Builder {
        private Activity context;
        private int scanType = com.huawei.hms.ml.scan.HmsScan.ALL_SCAN_TYPE;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setFormat(int type, int... moreTypes) {
            scanType = type;
            for (int more : moreTypes) {
                scanType |= more;
            }
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, scanType);
        }
    }
}
