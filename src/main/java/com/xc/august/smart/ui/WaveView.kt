/*
 * Draws a circular level gauge whose lower part is filled by a wave up to `percent` of the height.
 * Each draw pass builds an offscreen ARGB bitmap and paints a white disc on it. The blue wave path
 * is then painted with SrcIn, so wave pixels survive only where the disc already is. The bitmap is
 * drawn to the screen, and a 1-pixel gray ring outlines it.
 */
package com.xc.august.smart.ui

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import com.xc.august.smart.R

@Composable
fun WaveView(
    modifier: Modifier,
    percent: Float = 0.5f
) {
    val blueColor = colorResource(id = R.color.uniform_bg_blue_color)
    val grayColor = colorResource(id = R.color.uniform_bg_light_gray_color)
    val blendMode = remember { BlendMode.SrcIn }
    Canvas(modifier = modifier) {
        // The circle is centred at (radius, radius), so it fits the canvas only when the height is
        // at least the width.
        val radius = size.width / 2
        // A fresh bitmap is allocated on every draw. The float size is truncated to whole pixels.
        val bitMap = ImageBitmap(size.width.toInt(), size.height.toInt(), ImageBitmapConfig.Argb8888 )
        val bitmapPaint = Paint().apply {
            this.color = Color.White
        }
        val bitmapCanvas = Canvas(bitMap)
        bitmapCanvas.drawCircle(Offset(radius, radius), radius, bitmapPaint)
        //只在圆形区域内绘制波浪
        bitmapPaint.blendMode = blendMode
        bitmapPaint.color = blueColor
        // wavePath takes the baseline as a fraction from the top, so the fill fraction is
        // inverted. For example, percent 0.3 puts the baseline at 0.7 of the height, which fills
        // the bottom 30%.
        bitmapCanvas.drawPath(wavePath(size, 1f - percent), bitmapPaint)

        drawImage(bitMap)
        //绘制外环
        drawCircle(
            color = grayColor,
            radius = radius,
            center = Offset(radius, radius),
            style = Stroke(1.0f)
        )
    }
}

/**
 * The path runs from a quarter width left of the canvas to 5/4 width, so it spans 1.5 widths split
 * into 7 quadratic segments, each 2 * width long. For a 280 px canvas, width is 30, segments are
 * 60 px, and the path covers x from -70 to 350.
 */
private fun wavePath(size: Size, percent: Float): Path {
    val waveCount = 7//波浪数量
    val width = size.width * 3 / 2 / (waveCount * 2)
    val baseY = size.height * percent//基准线高度
    // An empty or full gauge gets a flat line. Otherwise each control point is offset by
    // height/12, and the curve itself peaks at half that.
    val waveHeight = if (percent <= 0f || percent >= 1f) 0f else size.height / 12//波浪高度

    return Path().apply {
        //绘制波浪
        moveTo(-size.width / 4f, size.height)
        lineTo(-size.width / 4f, baseY)
        // Even segments bulge up and odd ones bulge down, which alternates crests and troughs.
        for (i in 0 until waveCount) {
            quadraticBezierTo(
                -size.width / 4f + width * (2 * i + 1),
                if (i % 2 == 0) baseY - waveHeight else baseY + waveHeight,
                -size.width / 4f + width * (2 * i + 2),
                baseY
            )
        }
        // The path drops to the bottom right, and close() returns along the bottom edge.
        lineTo(size.width * 5 / 4, size.height)
        close()
    }
}
