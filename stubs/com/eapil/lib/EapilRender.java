// Stand-in for the Eapil panoramic render SDK (com.eapil, native renderer): its licence check refuses, so it draws nothing.
package com.eapil.lib;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.eapil.dao.EapilAlarmAreaInfo;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class EapilRender {

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    private EapilPlayerType playerType = EapilPlayerType.RENDERBALL;
    private final float[] lonLat = new float[2];

    public EapilRender(Context context) {
    }

    public void initRender() {
    }

    public void unInitRender() {
    }

    public void setVideoType(String type, String template) {
    }

    public void renderSetIsShowLogo(boolean show) {
    }

    public void renderSetWideScreenYCanMove(int value) {
    }

    public void renderSetShowSubtitleState(boolean show) {
    }

    public void renderSetBallPosRangeType(EapilPlayerType type, float min, float max, float def) {
    }

    public void renderSetRenderModeForQJQ(int mode) {
    }

    public void renderSetAlarmAreaInfoForQJQ(EapilAlarmAreaInfo[] infos) {
    }

    public void renderTranslateYUVData(byte[] yuv, int width, int height) {
    }

    public void renderButtonDown(int x, int y) {
    }

    public void renderButtonMove(int x, int y) {
    }

    public void renderButtonUp() {
    }

    public void renderButtonScale(short scale) {
    }

    public float[] renderGetCurrentRotateLonLat() {
        return lonLat.clone();
    }

    /** Nothing is rendered, so there is no picture to save. */
    public boolean renderSaveScreenShot(String path, boolean withBitmap) {
        return false;
    }

    public void renderBallType() {
        playerType = EapilPlayerType.RENDERBALL;
    }

    public void renderTwoScreenType() {
        playerType = EapilPlayerType.RENDERBALLTWOSCREEN;
    }

    public void renderFourScreenType() {
        playerType = EapilPlayerType.RENDERBALLFOURSCREEN;
    }

    public void renderSmallPlant() {
        playerType = EapilPlayerType.RENDERSMALLPLANT;
    }

    public void renderWideScreen() {
        playerType = EapilPlayerType.RENDERWIDESCREEN;
    }

    public void renderVR() {
        playerType = EapilPlayerType.RENDERVR;
    }

    public EapilPlayerType getPlayerType() {
        return playerType;
    }

    public class EapilGLContextFactory implements GLSurfaceView.EGLContextFactory {
        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    /** Clears the surface to black on each frame. */
    public class EapilGLSurfaceRender implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }
}
