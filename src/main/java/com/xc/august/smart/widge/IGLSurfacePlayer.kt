/*
 * Declares what a GL video surface offers its callers: taking frames as separate Y, U and V
 * planes, zoom and pan-tilt gesture settings, rotation, a detection overlay, snapshots keyed by
 * did, and release.
 */
package com.xc.august.smart.widge

/**
 * IGLSurfacePlayer 接口，封装GLSurfaceView 一些操作方法
 */
interface IGLSurfacePlayer {
    fun setYUVData(w: Int, h: Int, y: ByteArray, u: ByteArray, v: ByteArray)
    fun setZOrderMediaOverlay(value: Boolean)
    fun setRenderType(renderType: Int)
    fun glClear()
    fun setScale(gestures: XCVideoView.ScaleGestures)
    fun resetDefaultScale()
    fun setPtzControl(isSendControl: Boolean)
    fun setMoveContrary(isAntiRotation: Boolean)
    fun saveImage(did: String)
    fun release()
    fun rotate(rotate: Int)
    fun setDetect(axis: List<Int>)
    fun getCover(did: String, type: Int)
}
