// Stand-in for the Eapil panoramic render SDK (com.eapil, native renderer): its licence check refuses, so it draws nothing.
package com.eapil.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class EapilPanoViewWrapper {

    private final EapilRender render;
    private final EapilMediaPlayer mediaPlayer;

    public EapilPanoViewWrapper(Context context, String template, String path, GLSurfaceView glSurfaceView) {
        render = new EapilRender(context);
        mediaPlayer = new EapilMediaPlayer(path);
    }

    public EapilMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void renderSetIsShowLogo(boolean show) {
        render.renderSetIsShowLogo(show);
    }

    public void renderBallType() {
        render.renderBallType();
    }

    public void renderSetBallPosRangeType(EapilPlayerType type, float min, float max, float def) {
        render.renderSetBallPosRangeType(type, min, max, def);
    }

    /** Plays nothing: without a licensed renderer every start ends in an error. */
    public static class EapilMediaPlayer {
        public static final int MEDIA_ERROR_UNLICENSED = -1;

        private final String path;
        private EapilMediaPlayerCallback callback;

        EapilMediaPlayer(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public int getDuration() {
            return 0;
        }

        public void setMediaPlayerCallback(EapilMediaPlayerCallback callback) {
            this.callback = callback;
        }

        public void start() {
            if (callback != null) {
                callback.onError(MEDIA_ERROR_UNLICENSED, 0);
            }
        }

        public void pauseByUser() {
        }
    }
}
