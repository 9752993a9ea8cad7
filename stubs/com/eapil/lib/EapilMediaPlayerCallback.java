// Stand-in for the Eapil panoramic render SDK (com.eapil, native renderer): its licence check refuses, so it draws nothing.
package com.eapil.lib;

public interface EapilMediaPlayerCallback {
    void onPrepared();

    void onCompletion();

    boolean onError(int what, int extra);

    void onFrameAvailable();
}
