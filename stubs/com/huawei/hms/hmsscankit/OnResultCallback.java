// Stand-in for Huawei HMS Core (push and scan kit): no HMS Core here; QR codes are drawn and read with the served zxing core.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
