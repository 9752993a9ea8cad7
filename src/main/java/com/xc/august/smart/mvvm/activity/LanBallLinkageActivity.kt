/*
 * Shows a screen where the user aims a crosshair over a cached snapshot by dragging a handle, then
 * confirms. initData stores the device id from the intent before installing the Compose content,
 * because both image paths are built from that id. Linkage shows a static reference image, the
 * interactive LinkageCtrl area and a confirm button that calls ptz. LinkageCtrl records its
 * measured pixel size during layout and keeps a drag offset from the area's centre, clamped to the
 * area. When a drag ends or is cancelled, calculatePosition turns that offset into a point scaled
 * to 0–1000, which is stored on the view model for ptz to use.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.bradalia.lib.util.logE
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityLanBallLinkageBinding
import com.xc.august.smart.extension.noRippleClick
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.LanBallLinkageViewModel

import java.io.File

import kotlin.math.roundToInt

class LanBallLinkageActivity : MiddleActivity<ActivityLanBallLinkageBinding, LanBallLinkageViewModel>() {
    override fun initData() {
        // A missing extra leaves did empty; it is set before setContent because Linkage reads it
        // while composing.
        mViewModel.did = intent.getStringExtra("did") ?: ""
        mBinding.linkageComp.setContent { Linkage() }
    }

    @Composable
    private fun Linkage() {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.background_white))
            .padding(12.dp)) {
            Text(stringResource(R.string.gun_ball_core_1),
                color =  colorResource(R.color.uniform_text_black_color), fontSize = 15.sp)
            Box(modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16 / 9f)){
                // The first snapshot for this device is read from the linkage folder in the cache
                // directory; its centred crosshair never moves.
                AsyncImage(model = cacheDir.path + File.separator + "linkage" + File.separator +
                        mViewModel.did + "_one.jpg", contentDescription = null, modifier = Modifier.fillMaxSize())
                Image(painter = painterResource(id = R.drawable.ic_set_frontsight), contentDescription = null,
                    modifier = Modifier
                        .size(66.dp)
                        .align(Alignment.Center))
            }
            Spacer(modifier = Modifier.height(6.dp))
            LinkageCtrl()
            Spacer(modifier = Modifier.height(15.dp))
            Text(stringResource(R.string.gun_ball_core_2),
                color =  colorResource(R.color.uniform_text_black_color), fontSize = 15.sp)
            // The weighted spacer takes all leftover height, pushing the confirm button to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            Box(modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .fillMaxWidth()
                .height(42.dp)
                .background(colorResource(R.color.uniform_bg_blue_color), shape = CircleShape)
                .noRippleClick{
                    // Confirm only triggers ptz; the point it relies on is whatever the last drag
                    // end or cancel stored on the view model.
                    mViewModel.ptz()
                }, contentAlignment = Alignment.Center) {
                Text(text = stringResource(R.string.sure), color = colorResource(R.color.text_color_white), fontSize = 15.sp)
            }
        }
    }

    @Composable
    private fun LinkageCtrl() {
        // The offset is in pixels from the area's centre; the crosshair and the handle both read
        // it, so they always move together.
        var dragOffset by remember { mutableStateOf(Offset.Zero) }
        // These are plain Ints rather than Compose state: measurement writes them and the drag
        // handler reads them, but changing them never recomposes. They stay 0 until the first
        // measure.
        var areaHeight = remember { 0 }
        var areaWidth = remember { 0 }
        Box(modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16 / 9f)
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // These are the measured pixel sizes; with the 16:9 ratio, a width of 1080 gives a
                // height of about 607.
                val width = placeable.width
                val height = placeable.height
                "box width = $width height = $height".logE()
                areaHeight = height
                areaWidth = width
                // The size and position are left unchanged; this layout step exists only to
                // capture the area's size.
                layout(width, height) {
                    placeable.placeRelative(0,0)
                }
            }) {
            AsyncImage(model = cacheDir.path + File.separator + "linkage" + File.separator +
                    mViewModel.did + "_two.jpg", contentDescription = null, modifier = Modifier.fillMaxSize())
            Image(painter = painterResource(id = R.drawable.ic_set_frontsight), contentDescription = null,
                modifier = Modifier
                    .size(66.dp)
                    .align(Alignment.Center)
                    .offset {
                        // 将浮点坐标转换为整数坐标
                        val x = dragOffset.x.roundToInt()
                        // Reading the state inside the offset lambda defers it to placement, so
                        // dragging re-places the crosshair without recomposing it.
                        val y = dragOffset.y.roundToInt()
                        IntOffset(x, y)
                    })
            // The handle's box is anchored at the bottom centre and shifted by the same offset,
            // keeping it a fixed distance below the crosshair.
            Box(modifier = Modifier
                .width(137.dp)
                .height(39.dp)
                .align(Alignment.BottomCenter)
                .offset {
                    val x = dragOffset.x.roundToInt()
                    val y = dragOffset.y.roundToInt()
                    IntOffset(x, y)
                }) {
                Image(painter = painterResource(id = R.drawable.ic_set_ptz), contentDescription = null,
                    modifier = Modifier
                        .size(28.dp)
                        .align(Alignment.Center)
                        .pointerInput(Unit) {
                            // End and cancel both store the current point, so even an interrupted
                            // drag commits the crosshair's last position.
                            detectDragGestures(onDragEnd = {
                                mViewModel.point = calculatePosition(dragOffset, areaWidth, areaHeight)
                            }, onDragCancel = {
                                mViewModel.point = calculatePosition(dragOffset, areaWidth, areaHeight)
                            }, onDrag = { change: PointerInputChange, dragAmount: Offset ->
                                var changeInX = dragOffset.x + dragAmount.x
                                var changeInY = dragOffset.y + dragAmount.y
                                if (changeInX > areaWidth / 2) {
                                    // Offsets are clamped to half the area so the crosshair stays
                                    // inside it. For a 1080-wide area, an offset of 530 plus a
                                    // drag of 25 gives 555, which is cut to 540.
                                    changeInX = areaWidth / 2.0f
                                }
                                if (changeInX < -areaWidth / 2) {
                                    changeInX = -areaWidth / 2.0f
                                }
                                if (changeInY > areaHeight / 2) {
                                    // Vertical clamping works the same way, using half the
                                    // measured height.
                                    changeInY = areaHeight / 2.0f
                                }
                                if (changeInY < -areaHeight / 2) {
                                    changeInY = -areaHeight / 2.0f
                                }
                                dragOffset = Offset(changeInX, changeInY)
                            })
                        })
            }
        }
    }

    /**
     * Converts the centre-based offset into a top-left-based point scaled to 0–1000 on each axis.
     * Width and height must already be measured and non-zero.
     */
    private fun calculatePosition(dragOffset: Offset, width: Int, height: Int): Pair<Int, Int> {
        val widthTemp = width / 2
        val heightTemp = height / 2
        //调整零点位置
        val pointX = (widthTemp + dragOffset.x.roundToInt()) * 1000 / width
        // Integer division truncates. For a width of 1080, offsets of -540, 0 and 540 map to 0,
        // 500 and 1000. For a height of 607, half is 303, so a zero offset gives 303000/607 = 499.
        val pointY = (heightTemp + dragOffset.y.roundToInt()) * 1000 / height
        "pointx =$pointX,pointY = $pointY".logE()
        return Pair(pointX, pointY)
    }

    /**
     * Nothing is reloaded; the screen's content depends only on the did read in initData.
     */
    override fun reload() {}

    /**
     * No observers are registered, because the view model's point is written directly by the drag
     * callbacks.
     */
    override fun initObserve() {}
}
