/*
 * Renders a planar YUV frame, with a full-size Y plane and half-width, half-height U and V planes,
 * as one quad that the fragment shader converts to RGB. Pan and zoom change no geometry; they move
 * and resize the glViewport rectangle, whose origin is bottomX/bottomY (negative when zoomed) and
 * whose size is topX/topY. The GLSurfaceView calls onSurfaceCreated to build the program and
 * textures and onSurfaceChanged to record the surface size. calMargin must then run before any
 * zoom-in, because it sets center. setYUVData supplies the planes that each onDrawFrame uploads
 * and draws.
 */
package com.xc.august.smart.widge

import android.graphics.Point
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class GlRender : GLSurfaceView.Renderer {
    /**
     * Clip-space corners in top-left, bottom-left, top-right, bottom-right order, so the triangle
     * strip covers the whole viewport.
     */
    var vertexData: FloatArray =
        floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)

    /**
     * Running sum of the zoom steps passed to scaleAndTranslate; it goes back to 0 when zoom-out
     * snaps to the full view.
     */
    var scale = 0f

    /**
     * One texture coordinate per vertex above; (0,0) sits on the top-left vertex, so the first
     * uploaded row of each plane appears at the top.
     */
    var textureData: FloatArray =
        floatArrayOf(0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f)

    // 左下角点
    var bottomX = 0
    var bottomY = 0

    // 右上角点
    var topX = 0
    var topY = 0

    /**
     * The surface size set by onSurfaceChanged. topX/topY are passed to glViewport as width and
     * height, so the zoom factor is topX / mWidth.
     */
    var mWidth: Int = 0
    var mHeight: Int = 0

    /**
     * Set by calMargin; a positive zoom step before that throws because this is lateinit.
     */
    lateinit var center: Point

    val vertex = "attribute vec4 v_Position;\n" +
            "attribute vec2 f_Position;\n" +
            "varying vec2 ft_Position;\n" +
            "void main() {\n" +
            "    ft_Position = f_Position;\n" +
            "    gl_Position = v_Position;\n" +
            "}"

    /**
     * Samples one channel from each plane, centres U and V on zero by subtracting 0.5 and mixes
     * them linearly into RGB with full alpha.
     */
    val fragment = "precision mediump float;\n" +
            "varying vec2 ft_Position;\n" +
            "uniform sampler2D sampler_y;\n" +
            "uniform sampler2D sampler_u;\n" +
            "uniform sampler2D sampler_v;\n" +
            "void main() {\n" +
            "   float y,u,v;\n" +
            "   y = texture2D(sampler_y,ft_Position).x;\n" +
            "   u = texture2D(sampler_u,ft_Position).x - 0.5;\n" +
            "   v = texture2D(sampler_v,ft_Position).x - 0.5;\n" +
            "\n" +
            "   vec3 rgb;\n" +
            "   rgb.r = y + 1.403 * v;\n" +
            "   rgb.g = y - 0.344 * u - 0.714 * v;\n" +
            "   rgb.b = y + 1.770 * u;\n" +
            "\n" +
            "   gl_FragColor = vec4(rgb,1);\n" +
            "}"

    // 加载shader
    var program = 0
    var vPosition = 0
    var fPosition = 0
    var sampler_y = 0
    var sampler_u = 0
    var sampler_v = 0
    /**
     * Texture names from glGenTextures: index 0 holds Y, 1 holds U and 2 holds V, matching texture
     * units 0 to 2 in onDrawFrame.
     */
    val samplers = IntArray(3)

    /**
     * glVertexAttribPointer needs a direct buffer in native byte order; each float is 4 bytes.
     */
    private val vertexBuffer: FloatBuffer =
        ByteBuffer.allocateDirect(vertexData.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(vertexData)

    private var textureBuffer: FloatBuffer =
        ByteBuffer.allocateDirect(textureData.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(textureData)

    private var yuv_width = 0
    private var yuv_height = 0

    private var y: ByteBuffer? = null
    private var u: ByteBuffer? = null
    private var v: ByteBuffer? = null

    /**
     * True while the unzoomed full view is shown; any scaleAndTranslate call clears it and a snap
     * back to full view sets it again.
     */
    var initial = false

    init {
        // put() leaves the position at the end, so it is rewound for GL to read from the first
        // float.
        vertexBuffer.position(0)
        textureBuffer.position(0)
        initial = true
    }

    /**
     * Also seeds the viewport size with the surface size the first time, when both topX and topY
     * are 0, so it must follow onSurfaceChanged.
     */
    fun calMargin(point: Point) {
        center = point
        if (topX == 0 && topY == 0) {
            topX = mWidth
            topY = mHeight
        }
    }

    /**
     * scale is a relative step: positive zooms in about center, negative zooms out. scale and
     * initial change before any early return.
     */
    fun scaleAndTranslate(scale: Float) {
        this.scale += scale
        initial = false
        if (scale > 0) {
            val w = (topX * (1 + scale)).toInt()
            val h = (topY * (1 + scale)).toInt()
            // Refuses a zoom-in that would reach three times the surface area, which caps the
            // magnification.
            if (w * h >= mWidth * mHeight * 3) {
                return
            }
            // GL puts y at the bottom while center.y is measured from the top, hence mHeight -
            // center.y. Example: surface 1000x2000 at full view, center (500,1000), step 0.1:
            // w=1100, h=2200, left=-50, bottom=-100; r and t are both negative, so the viewport
            // becomes origin (-50,-100) with size 1100x2200.
            val left = bottomX - ((center.x - bottomX) * scale).toInt()
            val bottom = bottomY - (((mHeight - center.y) - bottomY) * scale).toInt()
            if (left > 0) {
                bottomX = 0
            } else {
                bottomX = left
            }
            if (bottom > 0) {
                bottomY = 0
            } else {
                bottomY = bottom
            }
            var width = w
            var height = h
            // r >= 0 means the right edge would fall inside the surface. The origin is moved right
            // by r, or, if that passes 0, the viewport is pinned at 0 with exactly the surface
            // width.
            val r = (mWidth - bottomX) - width //右侧是否空缺
            if (r >= 0) {
                if (bottomX + r < 0) {
                    width = (mWidth - bottomX) + r
                    bottomX += r
                } else {
                    bottomX = 0
                    width = mWidth
                }
            }

            // The same correction for a gap along the top edge.
            val t = (mHeight - bottomY) - height //上方是否空缺
            if (t >= 0) {
                if (bottomY + t < 0) {
                    bottomY += t
                    height += t
                } else {
                    bottomY = 0
                    height = mHeight
                }
            }
            topX = width
            topY = height
        } else {
            // If either dimension is already at or below the surface size, zoom-out snaps straight
            // back to the full view.
            if (topX <= mWidth || topY <= mHeight) {
                bottomX = 0
                bottomY = 0
                topX = mWidth
                topY = mHeight
                initial = true
                this.scale = 0f
                return
            }
            // The step is negative, so x and y are positive shrink amounts. Example: topX=1200
            // with step -0.1 gives x=120, and 1200-120 >= 1000 lets it continue.
            val x = -(topX * scale).toInt()
            val y = -(topY * scale).toInt()
            if (topX - x < mWidth) {
                bottomX = 0
                bottomY = 0
                topX = mWidth
                topY = mHeight
                initial = true
                this.scale = 0f
                return
            }
            // The origin moves toward 0 in proportion to the shrink over the current overhang.
            // Example: bottomX=-100, x=120, topX-mWidth=200 gives -100 - (-60) = -40. Both
            // overhangs are positive here, because the check above returned otherwise.
            val left = bottomX - bottomX * x / (topX - mWidth)
            val bottom = bottomY - bottomY * y / (topY - mHeight)
            topX -= x
            bottomX = left
            topY -= y
            bottomY = bottom
        }
    }


    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        if (topX != 0 && topY != 0) {
            // The viewport is reapplied every frame so pan and zoom changes made between frames
            // take effect.
            GLES20.glViewport(bottomX, bottomY, topX, topY)
        }

        // Until a frame with a positive size and all three planes arrives, only the clear is
        // drawn.
        if (yuv_width <= 0 || yuv_height <= 0 || y == null || u == null || v == null) return

        GLES20.glUseProgram(program)
        GLES20.glEnableVertexAttribArray(vPosition)
        // A stride of 8 bytes means two floats per vertex.
        GLES20.glVertexAttribPointer(vPosition, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer)
        GLES20.glEnableVertexAttribArray(fPosition)
        GLES20.glVertexAttribPointer(fPosition, 2, GLES20.GL_FLOAT, false, 8, textureBuffer)

        // y
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, samplers[0])
        // glTexImage2D uploads the whole plane every frame as one-channel luminance, which is why
        // the shader reads .x.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, yuv_width, yuv_height, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, y)
        GLES20.glUniform1i(sampler_y, 0)

        // u
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, samplers[1])
        // Integer halving, so an odd frame size rounds the chroma planes down; for example,
        // 641x481 gives 320x240.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, yuv_width / 2, yuv_height / 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, u)
        GLES20.glUniform1i(sampler_u, 1)

        // v
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, samplers[2])
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, yuv_width / 2, yuv_height / 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, v)
        GLES20.glUniform1i(sampler_v, 2)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        // clear() resets only position and limit, not the bytes, so a later redraw uploads the
        // same frame again until setYUVData replaces it.
        y?.clear()
        u?.clear()
        v?.clear()
        GLES20.glDisableVertexAttribArray(vPosition)
        GLES20.glDisableVertexAttribArray(fPosition)

    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        // When a viewport already exists, it is rescaled by the ratio of new to old surface size.
        // For example, doubling the width from 1000 to 2000 turns topX 1100 into 2200 and bottomX
        // -50 into -100.
        if (topX != 0 && topY != 0) {
            val w = width * 1f / mWidth
            val h = height * 1f / mHeight
            val x = (topX * w).toInt()
            val y = (topY * h).toInt()
            val left = (bottomX * w).toInt()
            val bottom = (bottomY * h).toInt()
            bottomX = left
            bottomY = bottom
            topX = x
            topY = y
            mWidth = width
            mHeight = height
            GLES20.glViewport(bottomX, bottomY, topX, topY)
        } else {
            mWidth = width
            mHeight = height
            GLES20.glViewport(0, 0, width, height)
        }

    }

    /**
     * GL ES 2.0 allows non-power-of-two textures only with clamp-to-edge wrapping and no mipmaps,
     * so every plane texture gets clamp and linear filtering. The attribute and uniform names must
     * match the shader strings.
     */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        program = createProgram()
        vPosition = GLES20.glGetAttribLocation(program, "v_Position")
        fPosition = GLES20.glGetAttribLocation(program, "f_Position")
        sampler_y = GLES20.glGetUniformLocation(program, "sampler_y")
        sampler_u = GLES20.glGetUniformLocation(program, "sampler_u")
        sampler_v = GLES20.glGetUniformLocation(program, "sampler_v")

        GLES20.glGenTextures(3, samplers, 0)

        for (sampler in samplers) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sampler)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)

            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        }
    }

    /**
     * Compile status is not checked here, so a compile error surfaces as a link failure in
     * createProgram.
     */
    fun loadShader(shaderType: Int, code: String): Int {
        val shader = GLES20.glCreateShader(shaderType)
        GLES20.glShaderSource(shader, code)
        GLES20.glCompileShader(shader)
        return shader
    }

    /**
     * Returns 0 when shader creation, program creation or linking fails; a failed link also
     * deletes the program.
     */
    private fun createProgram(): Int {
        var prog = 0

        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertex)
        if (vertexShader == 0) {
            return 0
        }

        val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragment)
        if (fragmentShader == 0) {
            return 0
        }

        prog = GLES20.glCreateProgram()
        if (prog != 0) {
            GLES20.glAttachShader(prog, vertexShader)
            GLES20.glAttachShader(prog, fragmentShader)
            GLES20.glLinkProgram(prog)

            val status = IntArray(1)
            GLES20.glGetProgramiv(prog, GLES20.GL_LINK_STATUS, status, 0)

            if (status[0] != GLES20.GL_TRUE) {
                GLES20.glDeleteProgram(prog)
                prog = 0
            }
        }
        return prog
    }

    /**
     * ByteBuffer.wrap shares the arrays, so later writes to them show up in the next draw.
     * Expected sizes are w*h bytes for y and (w/2)*(h/2) each for u and v.
     */
    fun setYUVData(w: Int, h: Int, y: ByteArray, u: ByteArray, v: ByteArray) {
        yuv_width = w
        yuv_height = h

        this.y = ByteBuffer.wrap(y)
        this.u = ByteBuffer.wrap(u)
        this.v = ByteBuffer.wrap(v)
    }

    fun clearYuv() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
    }

    /**
     * Replaces the texture coordinates. Code 2 maps every corner to its opposite, so the image
     * turns 180°; codes 1 and 3 are quarter turns in opposite directions. Any other value leaves
     * the current mapping. Each new buffer must be rewound before drawing.
     */
    fun rotate(rotate: Int){
        when(rotate){
            1->{
                textureData = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)
                textureBuffer = ByteBuffer.allocateDirect(textureData.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(textureData)
                textureBuffer.position(0)
            }
            2->{
                textureData = floatArrayOf(1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f)
                textureBuffer = ByteBuffer.allocateDirect(textureData.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(textureData)
                textureBuffer.position(0)
            }
            3->{
                textureData = floatArrayOf(1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f)
                textureBuffer = ByteBuffer.allocateDirect(textureData.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(textureData)
                textureBuffer.position(0)
            }
        }
    }

    /**
     * A drag moves the image three times as far as the finger. The origin never goes above 0, and
     * never so far left that the right edge, bottomX + topX, drops below mWidth. Example:
     * mWidth=1000, topX=1100, bottomX=-50, xMove=-20 gives mX=-60, which is clamped to
     * bottomX=-100.
     */
    fun moveX(xMove: Float) {
        val mX = (xMove*3).toInt()
        if (mX > 0) {
            if (bottomX + mX > 0) {
                bottomX = 0
            } else {
                bottomX += mX
            }
        }else{
            if (mWidth - (bottomX + mX) > topX) {
                bottomX = mWidth-topX
            } else {
                bottomX += mX
            }
        }
    }

    /**
     * The sign is inverted because screen y grows downward while the viewport origin is at the
     * bottom. A positive move lowers bottomY, but not below mHeight - topY; a negative move raises
     * it, but not above 0.
     */
    fun moveY(yMove: Float) {
        val mY = (yMove*3).toInt()
        if (mY > 0) {
            if (mHeight - (bottomY - mY) > topY) {
                bottomY = mHeight-topY
            } else {
                bottomY -= mY
            }
        }else{
            if (bottomY - mY > 0) {
                bottomY = 0
            } else {
                bottomY -= mY
            }
        }
    }
}
