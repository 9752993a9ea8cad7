// Stand-in for the Eapil panoramic render SDK (com.eapil, native renderer): its licence check refuses, so it draws nothing.
package com.eapil.lib;

import android.graphics.Bitmap;

public interface EapilSDKCallback {
    void onAuthSuccess();

    void onAuthFailed();

    void onAppKeyExpired();

    void onLoadTemplateSuccess();

    void onLoadTemplateFailed();

    void onSaveFileSuccess();

    void onSaveFileSuccessWithBitmap(Bitmap bitmap);

    void onRenderFirstFrameSuccess();

    void onMarkerPicCallback(Bitmap bitmap);

    void onAutoCalSuccess(String result);

    void onAutoCallFailed();
}
