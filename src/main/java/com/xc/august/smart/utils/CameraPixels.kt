/*
 * Holds a camera size and works out a display size that keeps the given width and picks the height
 * by snapping the width/height ratio to 1:1, 4:3 or 16:9. Until computePixels runs, the getters
 * return the constructor width and height.
 */
package com.xc.august.smart.utils

/**
 *  @Description: 摄像头分辩率管理
 **/
class CameraPixels(
    val state: Boolean = false,
    val width: Int = 0,
    val height: Int = 0,
    val format: Int = 0
) {


    private val Ratio_4_3 = 0.75

    private val Ratio_16_9 = 0.5625f

    private val Ratio_1_1 = 1.0f

    private var _cameraWidth: Int = width

    private var _cameraHeight: Int = height


    // 处理分辩率
    fun computePixels() {
        // For 720x1280 the ratio is 0.5625, below 0.75, so the height becomes 720 / 0.5625 = 1280.
        // For 1080x1440 the ratio is exactly 0.75, so the height is 1440. A ratio of 1 or more
        // gives a square.
        val widthHeightRatio: Float = width * 1f / height

        // 1:1的分辩率
        if (widthHeightRatio >= Ratio_1_1) {
            _cameraWidth = width
            _cameraHeight = width
        } else if (widthHeightRatio >= Ratio_4_3) {       // 4:3的分辩率
            _cameraWidth = width
            _cameraHeight = (width / Ratio_4_3).toInt()
        } else {                                          // 16:9的分辩率
            _cameraWidth = width
            _cameraHeight = (width / Ratio_16_9).toInt()
        }


    }

    fun getCameraHeight(): Int {
        return _cameraHeight
    }

    fun getCameraWidth(): Int {
        return _cameraWidth
    }
}
