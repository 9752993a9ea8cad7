/*
 * Shows a draggable live camera preview and turns each analysed camera frame into encoded bytes
 * for a caller. configCamera is the entry point: it builds a YUV ImageAnalysis whose analyzer
 * feeds the three planes to a JpgEncode and hands non-null results to videoCallback, then
 * asynchronously fetches the ProcessCameraProvider and binds the preview and analysis use cases.
 * The switch button flips cameraPosition and rebinds through the same bindPreview path. Touch
 * handling moves the view by rewriting its ConstraintLayout top and end margins, clamped by limits
 * captured on the first touch.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.xc.august.smart.databinding.ViewCameraBinding
import com.xc.august.smart.utils.CameraPixels
import com.minotia.player.yuv.IVideoEncode
import com.minotia.player.yuv.JpgEncode
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

class CameraView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    /**
     * Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection with
     * attach set to true, so the layout's views become children of this FrameLayout.
     */
    private val binding: ViewCameraBinding =
        ViewCameraBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(null, LayoutInflater.from(context), this, true) as ViewCameraBinding

    /**
     * Replaced on every configCamera call and read by the analyzer on each frame.
     */
    private var jpgEncode: IVideoEncode? = null

    /**
     * One thread, so frames are analysed and encoded one at a time in order.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    /**
     * Assigned only inside the provider future's listener, so it is unset until setupCamera's
     * future completes.
     */
    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var preview: Preview
    private var imageAnalysis: ImageAnalysis? = null
    private var camera: Camera? = null
    /**
     * Starts on the front camera; toggled by the switch button and used on every bind.
     */
    private var cameraPosition = CameraSelector.DEFAULT_FRONT_CAMERA

    /**
     * Invoked on the analysis thread, not the main thread, once per frame that encodes to a
     * non-null result.
     */
    var videoCallback: ((ByteArray) -> Unit)? = null
    var qosChange: (() -> Unit)? = null

    init {

        // Requires cameraProvider to be set already, because bindPreview uses it without the
        // isInitialized check.
        binding.previewChange.setOnClickListener {
            cameraPosition = if (cameraPosition == CameraSelector.DEFAULT_FRONT_CAMERA) {
                CameraSelector.DEFAULT_BACK_CAMERA
            } else {
                CameraSelector.DEFAULT_FRONT_CAMERA
            }
            jpgEncode?.increaseTime()
            // The view must live in an AppCompatActivity context, which also serves as the
            // lifecycle owner for the rebind.
            bindPreview(context as AppCompatActivity)
        }
        binding.qos.setOnClickListener {
            qosChange?.invoke()
        }
    }

    private var startX = 0f
    private var startY = 0f

    /**
     * Limits for the margins, captured once from the layout as it stands at the first touch and
     * kept until resetMax clears them.
     */
    private var maxBottom = 0f
    private var maxLeft = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y

                if (maxBottom == 0f) {
                    maxBottom = (parent as View).height - bottom.toFloat()
                }
                if (maxLeft == 0f) {
                    maxLeft = left.toFloat()
                }
            }

            MotionEvent.ACTION_MOVE -> {

                // event coordinates are relative to this view, which moves with the finger, so
                // each move adds only the new displacement: down at y=40, move to y=55 raises
                // topMargin by 15, e.g. 100 to 115.
                val eventOffsetX = event.x - startX
                val eventOffsetY = event.y - startY

                val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams

                val originMarginTop = layoutParams.topMargin.toFloat()
                val originMarginRight = layoutParams.marginEnd.toFloat()

                var newMarginTop = originMarginTop + eventOffsetY
                // The view is anchored by its end margin, so dragging 10 px right lowers marginEnd
                // by 10 and the view follows the finger.
                var newMarginRight = originMarginRight - eventOffsetX

                // Keeps topMargin within 0..maxBottom and marginEnd within 0..maxLeft.
                if (newMarginTop > maxBottom) newMarginTop = maxBottom

                if (newMarginTop < 0) newMarginTop = 0f

                if (newMarginRight > maxLeft) newMarginRight = maxLeft

                if (newMarginRight < 0) newMarginRight = 0f

                layoutParams.topMargin = newMarginTop.toInt()
                layoutParams.marginEnd = newMarginRight.toInt()

                // Reassigning the params requests a new layout so the margins take effect.
                this.layoutParams = layoutParams
            }
        }

        // Consuming every event, including ACTION_DOWN, keeps the MOVE events coming to this view.
        return true
    }

    fun configCamera(pixels: CameraPixels, lifecycleOwner: LifecycleOwner) {
        // Unbinds use cases from the previous configuration before they are rebuilt.
        unbindCamera()
        binding.qos.text = pixels.width.toString()
        // 释放已有编码器，再创建新的 JPEG 编码器。
        jpgEncode?.release()
        jpgEncode = if (pixels.format == 4) {
            JpgEncode(15)
        } else {
            JpgEncode(15)
        }

        // KEEP_ONLY_LATEST drops frames that arrive while the encoder is still busy.
        imageAnalysis = ImageAnalysis.Builder()
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
            .setTargetResolution(Size(pixels.getCameraWidth(), pixels.getCameraHeight()))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        imageAnalysis!!.setAnalyzer(analysisExecutor) { imageProxy ->
            val yBuffer = imageProxy.planes[0].buffer
            val uBuffer = imageProxy.planes[1].buffer
            val vBuffer = imageProxy.planes[2].buffer
            // Passes each plane with its row stride, the V pixel stride, source size, requested
            // output size and rotation, so the encoder can handle padded rows and interleaved
            // chroma.
            val buffer: ByteArray? = jpgEncode!!.encode(
                yBuffer,
                imageProxy.planes[0].rowStride,
                uBuffer,
                imageProxy.planes[1].rowStride,
                vBuffer,
                imageProxy.planes[2].rowStride,
                imageProxy.planes[2].pixelStride,
                imageProxy.width,
                imageProxy.height,
                pixels.width,
                pixels.height,
                imageProxy.imageInfo.rotationDegrees
            )
            if (buffer != null) {
                videoCallback?.invoke(buffer)
            }
            // Closing the proxy releases the frame; CameraX delivers no further image to the
            // analyzer until it is closed.
            imageProxy.close()
        }
        setupCamera(lifecycleOwner)
    }

    private fun setupCamera(lifecycleOwner: LifecycleOwner) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main thread; on failure the error is only printed and nothing
        // is bound.
        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
                bindPreview(lifecycleOwner)
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun bindPreview(lifecycleOwner: LifecycleOwner) {
        // A fresh Preview per bind, attached to the surface after binding.
        preview = Preview.Builder().build()
        // Clears any earlier binding so the same use cases can be bound again, possibly to the
        // other camera.
        cameraProvider.unbindAll()
        camera = cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraPosition,
            preview,
            imageAnalysis
        )
        preview.setSurfaceProvider(binding.preview.surfaceProvider)
    }

    fun unbindCamera() {
        // Guards the case where configCamera runs before the provider future has ever completed.
        if (::cameraProvider.isInitialized) {
            cameraProvider.unbindAll()
        }
    }

    // The talk's preview is removed when the talk stops; its analysis thread ends with it.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        analysisExecutor.shutdown()
    }


    /**
     * Call after the parent's size or this view's position changes so the next touch recomputes
     * the drag limits.
     */
    fun resetMax() {
        maxBottom = 0f
        maxLeft = 0f
    }

}
