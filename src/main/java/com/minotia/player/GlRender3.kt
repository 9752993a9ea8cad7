/*
 * Draws planar YUV frames as one textured quad with OpenGL ES 2.0. setYUVData stores the Y, U and
 * V planes, onDrawFrame uploads them into three luminance textures, and the fragment shader
 * converts them to RGB. Zoom and pan move and resize the GL viewport rather than the geometry:
 * topX/topY are its width and height and bottomX/bottomY its origin. calMargin, scaleAndTranslate,
 * moveX and moveY set that rectangle, and onSurfaceChanged rescales it. rotate and picFlip reorder
 * the texture coordinates that later draws read.
 */
package com.minotia.player

import android.graphics.Point
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class GlRender3 : GLSurfaceView.Renderer {

    private var yuv_width = 0
    private var yuv_height = 0

    /**
     * Passed to glViewport as (bottomX, bottomY, topX, topY), so topX/topY are the zoomed width
     * and height and bottomX/bottomY the origin, which is zero or negative when zoomed. A zero
     * topX or topY means no zoom rectangle exists yet.
     */
    private var topX = 0
    private var topY = 0
    private var bottomX = 0
    private var bottomY = 0
    /**
     * Surface size that the zoom rectangle was last computed against; onSurfaceChanged divides the
     * new size by it to rescale the rectangle.
     */
    private var dynamicWidth = 0
    private var dynamicHeight = 0
    private var screenWidth = 0
    private var screenHeight = 0
    lateinit var center: Point

    /**
     * Viewport width divided by screenWidth after the last zoom step, capped at maxScale; reset to
     * 0 when zoom returns to full size.
     */
    var scale = 0f

    var vPosition = 0
    var fPosition = 0
    var sampler_y = 0
    var sampler_u = 0
    var sampler_v = 0
    var program = 0

    /**
     * 对应着定点坐标系统数组
     */
    var vertexData = floatArrayOf(
        -1f, 1f,    //左上角
        -1f, -1f,   //左下角
        1f, 1f,     //右上角
        1f, -1f     //右下角
    )

    /**
     * 纹理
     */
    var textureData = floatArrayOf(
        0f, 0f,
        0f, 1f,
        1f, 0f,
        1f, 1f
    )

    /**
     * 顶点着色器: 其实就是GLSL代码，控制在视频的哪里进行渲染
     * v_Position:这里的vPosition，将对应定点坐标系统数组
     * ft_Position:这里将对应ft_Position ，也就是纹理的textureData
     * varying:是共享变量，传给fragment渲染
     */
    val vertex = "" +
            "attribute vec4 v_Position;\n" +     //顶点坐标系，对于视频渲染来说，其实就是视频方框的4个顶点坐标
            "attribute vec2 f_Position;\n" +     //纹理坐标系
            "varying vec2 ft_Position;\n" +      //将顶点和片段连接，再从顶点着色器，将数据传入片段着色器
            "void main() {\n" +
            "    ft_Position = f_Position;\n" +
            "    gl_Position = v_Position;\n" +
            "}"

    /**
     * 片段着色器, 其实也是GLSL代码，用来最终的渲染
     * 基本的YUV转RGB公式
     * R = Y + 1.403V'
     * G = Y - 0.344U' - 0.714V'
     * B = Y + 1.770U'
     */
    val fragment = "" +
            "precision mediump float;\n" +
            "varying vec2 ft_Position;\n" +
            "uniform sampler2D sampler_y;\n" +     //y亮度, 有些人也叫灰度
            "uniform sampler2D sampler_u;\n" +     //u色度
            "uniform sampler2D sampler_v;\n" +     //v色度
            "void main() {\n" +
            "   float y,u,v;\n" +
            "   y = texture2D(sampler_y,ft_Position).x;\n" +
            "   u = texture2D(sampler_u,ft_Position).x - 0.5;\n" +
            "   v = texture2D(sampler_v,ft_Position).x - 0.5;\n" +
            "\n" +
            "   vec3 rgb;\n" +
            "   rgb.r = y + 1.403 * v;\n" +   //这里将YUV计算成RGB的值
            "   rgb.g = y - 0.344 * u - 0.714 * v;\n" +
            "   rgb.b = y + 1.770 * u;\n" +
            "\n" +
            "   gl_FragColor = vec4(rgb,1);\n" +   //OpenGL ES需要的颜色值
            "}"

    /**
     * 三个纹理的id
     */
    val samplers = IntArray(3)

    /**
     * 把顶点数据加入 内存中
     */
    private val vertexBuffer =
        ByteBuffer.allocateDirect(vertexData.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(vertexData)

    /**
     * A var because rotate and picFlip replace it with a newly built buffer; the next onDrawFrame
     * hands whichever buffer is current to glVertexAttribPointer.
     */
    private var textureBuffer = ByteBuffer.allocateDirect(textureData.size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(textureData)

    /**
     * put() leaves each buffer's position at its end, and glVertexAttribPointer reads from the
     * current position, so both buffers are rewound to 0 here.
     */
    init {
        vertexBuffer.position(0)
        textureBuffer.position(0)
    }

    /**
     * Null until the first setYUVData, and onDrawFrame draws nothing while any of them is null.
     */
    private var y: ByteBuffer? = null
    private var u: ByteBuffer? = null
    private var v: ByteBuffer? = null

    /**
     * 当surface创建好了， 就会回调这个函数，这个函数调用一次
     */
    override fun onSurfaceCreated(gl: GL10, config: EGLConfig?) {
        //0、创建gl program
        program = createProgram()

        //1、从vertex中获取一个变量  v_Position
        //也就是从我们的顶点着色器中打开   v_Position
        vPosition = GLES20.glGetAttribLocation(program, "v_Position")

        //2、从vertex中获取一个变量  f_Position
        fPosition = GLES20.glGetAttribLocation(program, "f_Position")

        //3、从fragment中获取3个纹理属性
        sampler_y = GLES20.glGetUniformLocation(program, "sampler_y")
        sampler_u = GLES20.glGetUniformLocation(program, "sampler_u")
        sampler_v = GLES20.glGetUniformLocation(program, "sampler_v")

        //4、创建三个纹理
        GLES20.glGenTextures(3, samplers, 0)
        // GLES 2.0 samples a non-power-of-two texture only with CLAMP_TO_EDGE wrapping and a
        // non-mipmap minification filter, so video of arbitrary size needs these settings on each
        // of the three textures.
        for (sampler in samplers) {
            //绑定纹理id
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sampler)

            //设置环绕和过滤方式
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
            )
        }
    }

    /**
     * 工具方法, 创建gl program时需要创建shader
     */
    fun loadShader(shaderType: Int, code: String): Int {
        //创建shader
        val shader: Int = GLES20.glCreateShader(shaderType)
        //连接shader和代码
        GLES20.glShaderSource(shader, code)
        //编译
        GLES20.glCompileShader(shader)
        // The handle is returned as created, so 0 comes back only when glCreateShader fails, and
        // createProgram tests for exactly that.
        return shader
    }

    /**
     * 创建gl program
     */
    private fun createProgram(): Int {
        // Any failing stage makes this return 0, and onSurfaceCreated stores that value as
        // program.
        val vertexShader: Int = loadShader(GLES20.GL_VERTEX_SHADER, vertex) //顶点着色器代码
        if (vertexShader == 0) {
            return 0
        }
        val fragmentShader: Int = loadShader(GLES20.GL_FRAGMENT_SHADER, fragment)   //片段着色器代码
        if (fragmentShader == 0) {
            return 0
        }

        /*
         * 创建program
         */
        val program: Int = GLES20.glCreateProgram()

        if (program != 0) {
            GLES20.glAttachShader(
                program,
                vertexShader
            ) //将顶点着色器，加入到program
            //将片段着色器，加入到program
            GLES20.glAttachShader(program, fragmentShader)
            //连接到着色器程序
            GLES20.glLinkProgram(program)
            val status = IntArray(1)
            GLES20.glGetProgramiv(
                program,
                GLES20.GL_LINK_STATUS,
                status,
                0
            )
            // A failed link deletes the program so the handle is not leaked, and 0 is returned
            // instead.
            if (status[0] != GLES20.GL_TRUE) {
                GLES20.glDeleteProgram(program)
                return 0
            }
        }
        return program
    }

    /**
     * 设置视频的宽，高，数据,数据是yuv
     */
    fun setYUVData(width: Int, height: Int, y: ByteArray, u: ByteArray, v: ByteArray) {
        // ByteBuffer.wrap shares the caller's arrays rather than copying them. width and height
        // describe the Y plane, and U and V are uploaded as width/2 by height/2. For example,
        // 640x480 takes 307200 Y bytes and 76800 bytes each for U and V.
        yuv_width = width
        yuv_height = height
        this.y = ByteBuffer.wrap(y)
        this.u = ByteBuffer.wrap(u)
        this.v = ByteBuffer.wrap(v)
    }

    /**
     * 实时显示视频，每一帧都会回调
     */
    override fun onDrawFrame(gl: GL10) {
        //黑色背景
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        // The clear color's alpha is 0; the clear itself runs on every frame, even when there is
        // no data to draw.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        // Once calMargin or a zoom has set a rectangle, it is applied on every frame. Without one,
        // the full-surface viewport from onSurfaceChanged stays in effect.
        if (topX != 0 && topY != 0) {
            //在OnSurfaceChanged中处理了缩放以后的大小和位置，这里可以直接设置
            GLES20.glViewport(bottomX, bottomY, topX, topY)
        }

        //如果宽或者高为0，或者数据为空，则不需要
        if (yuv_width <= 0 || yuv_height <= 0 || y == null || u == null || v == null) return

        // 使用程序源
        GLES20.glUseProgram(program)
        // 开启顶点通道 vPosition
        GLES20.glEnableVertexAttribArray(vPosition)

        /**
         * 参数1(index):传递数据的通道   ( vPosition)
         * 参数2(size):每个顶点的分量数
         * 参数3(type):数据类型
         * 参数4(normalized):是否进行标准化
         * 参数5(stride):步长(两个float，8个字节)
         * 参数6(ptr):buffer
         */
        GLES20.glVertexAttribPointer(
            vPosition,
            2,
            GLES20.GL_FLOAT,
            false,
            8,
            vertexBuffer
        )
        // 开启纹理通道 fPosition
        GLES20.glEnableVertexAttribArray(fPosition)
        //传递纹理坐标
        GLES20.glVertexAttribPointer(
            fPosition,
            2,
            GLES20.GL_FLOAT,
            false,
            8,
            textureBuffer
        )

        //***********************************************************************************************************
        //加工y数据
        // 激活第一个纹理
        /* activate a texture unit */
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)

        // 绑定第一个纹理内容
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, samplers[0])
        //把y数据加载到纹理中
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, yuv_width,
            yuv_height, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, y
        )
        //亮度y传入0号通道, 赋给片段着色器中的sampler_y
        GLES20.glUniform1i(sampler_y, 0)        //这里传0，就是0通道（GL_TEXTURE0）

        //激活第二个纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)  //激活纹理1
        //绑定纹理内容
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, samplers[1])
        //把u传入
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, yuv_width / 2,
            yuv_height / 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, u
        )
        // Each sampler uniform holds a texture unit index, so 1 here pairs sampler_u with
        // GL_TEXTURE1, the unit just bound.
        GLES20.glUniform1i(sampler_u, 1)

        //激活第三个纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2)  //激活纹理2
        //绑定纹理内容
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, samplers[2])
        //把v传入
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, yuv_width / 2,
            yuv_height / 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, v
        )
        // The strip below uses vertexData in the order top-left, bottom-left, top-right,
        // bottom-right, which makes two triangles covering the quad. The texture coordinate at the
        // same index gives each corner its texel.
        GLES20.glUniform1i(sampler_v, 2)

        // 进行绘制四个点
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        //***********************************************************************************************************

        //解除绑定
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        /* 重置yuv缓冲区 */
        y?.clear()
        // clear() only rewinds position and limit and keeps the bytes, so without a new setYUVData
        // the next frame uploads the same planes again.
        u?.clear()
        v?.clear()

        // Both attribute arrays are enabled again at the start of the next draw.
        GLES20.glDisableVertexAttribArray(vPosition)
        GLES20.glDisableVertexAttribArray(fPosition)
    }

    /**
     * 比如是屏幕旋转，会回调这个函数
     */
    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        screenWidth = width
        screenHeight = height

        // Until a zoom rectangle exists, the new size is only recorded and the viewport covers the
        // whole surface.
        if (topX == 0 || topY == 0) {
            dynamicWidth = width
            dynamicHeight = height
            GLES20.glViewport(0, 0, width, height)
            return
        }

        //根据缩放比例，设置缩放后的位置和尺寸
        val scaleWidth = width * 1.0f / dynamicWidth
        // Each axis is scaled separately. For example, a zoomed topX of 2160 on a 1080-wide
        // surface that becomes 2340 wide gives scaleWidth 2.1667 and topX 4680.
        val scaleHeight = height * 1.0f / dynamicHeight

        topX = (topX * scaleWidth).toInt()
        topY = (topY * scaleHeight).toInt()
        bottomX = (bottomX * scaleWidth).toInt()
        bottomY = (bottomY * scaleHeight).toInt()

        dynamicWidth = width
        dynamicHeight = height

        GLES20.glViewport(bottomX, bottomY, topX, topY)
    }

    /**
     * Only the clear color is set here; the next onDrawFrame performs the actual clear.
     */
    fun clearYuv() {
        GLES20.glClearColor(0f, 0f, 0f, 0f)
    }

    /**
     * 旋转
     */
    fun rotate(rotate: Int) {
        // The traced mappings are: 1 rotates the picture 90° clockwise (the top-right corner shows
        // texel (0,0)), 2 rotates it 180°, and 3 rotates it 90° counterclockwise. Any other value
        // keeps the current coordinates.
        when (rotate) {
            1 -> {
                textureData = floatArrayOf(
                    0f, 1f,
                    1f, 1f,
                    0f, 0f,
                    1f, 0f
                )
                textureBuffer = ByteBuffer.allocateDirect(textureData.size * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer()
                    .put(textureData)
                textureBuffer.position(0)
            }
            2 -> {
                textureData = floatArrayOf(
                    1f, 1f,
                    1f, 0f,
                    0f, 1f,
                    0f, 0f
                )
                textureBuffer = ByteBuffer.allocateDirect(textureData.size * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer()
                    .put(textureData)
                textureBuffer.position(0)
            }
            3 -> {
                textureData = floatArrayOf(
                    1f, 0f,
                    0f, 0f,
                    1f, 1f,
                    0f, 1f
                )
                textureBuffer = ByteBuffer.allocateDirect(textureData.size * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer()
                    .put(textureData)
                textureBuffer.position(0)
            }
        }
    }

    /**
     * 2 mirrors left to right, 3 flips top to bottom, 4 does both, which matches rotate(2), and
     * any other value restores the default. Because this overwrites textureData and textureBuffer,
     * it replaces any earlier rotate.
     */
    fun picFlip(type: Int) {
        when (type) {
            2 -> {
                textureData = floatArrayOf(
                    1f, 0f,
                    1f, 1f,
                    0f, 0f,
                    0f, 1f
                )
            }
            3 -> {
                textureData = floatArrayOf(
                    0f, 1f,
                    0f, 0f,
                    1f, 1f,
                    1f, 0f
                )
            }
            4 -> {
                textureData = floatArrayOf(
                    1f, 1f,
                    1f, 0f,
                    0f, 1f,
                    0f, 0f
                )
            }
            else -> {
                textureData = floatArrayOf(
                    0f, 0f,
                    0f, 1f,
                    1f, 0f,
                    1f, 1f
                )
            }
        }
        textureBuffer = ByteBuffer.allocateDirect(textureData.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(textureData)
        textureBuffer.position(0)
    }

    fun doubleClick(event: MotionEvent) {
    }

    /**
     * True while the view is at full size; scaleAndTranslate clears it and sets it again whenever
     * zoom resets.
     */
    var initial = true
    private var maxScale = 4f

    /**
     * Receives the new zoom factor formatted to one decimal place, such as "1.5", or "1.0" on
     * reset.
     */
    var scaleChange: (String) -> Unit = {}

    /**
     * Stores the pinch center and, on the first call with no rectangle, sets the rectangle to the
     * full surface. Because center is lateinit, this must run before any zoom-in in
     * scaleAndTranslate.
     */
    fun calMargin(value: Point) {
        center = value
        if (topX != 0 || topY != 0) {
            return
        }
        topX = dynamicWidth
        topY = dynamicHeight
    }

    /**
     * A positive value zooms in by a factor of 1 + value around center; zero or negative zooms
     * out. For example, on a 1080x1920 surface with center (540, 960) and value 0.5, the result is
     * topX 1620, topY 2880, innerX -270 and innerY -480. The scale is 1.5, and the centre stays at
     * x 540 (-270 + 810).
     */
    fun scaleAndTranslate(value: Float) {
        /*
        value>0为 放大
        value<=0为 缩小
         */
        initial = false
        // Zoom-out resets to full size if either side is already no larger than the surface, or if
        // the shrink would make it smaller.
        if (!(value > 0)) {
            if (topX <= dynamicWidth || topY <= dynamicHeight) {
                this.bottomX = 0
                this.bottomY = 0
                this.topX = dynamicWidth
                this.topY = dynamicHeight
                initial = true
                scale = 0f
                scaleChange("1.0")
                return
            }
            // Since value is at most 0, these shrink amounts are non-negative pixel counts.
            val shrinkX = -(topX * value).toInt()
            val shrinkY = -(topY * value).toInt()
            if (topX - shrinkX < dynamicWidth) {
                // 恢复原样
                this.bottomX = 0
                this.bottomY = 0
                this.topX = dynamicWidth
                this.topY = dynamicHeight
                initial = true
                scale = 0f
                scaleChange("1.0")
                return
            }

            // 按原点到左下角的距离比例收回偏移
            val x = -bottomX
            // The offset is recovered in proportion to the left overhang over the total overhang,
            // topX - dynamicWidth, which the checks above keep positive. For example, topX 1620,
            // bottomX -270 and value -0.2 give a shrink of 324, bottomX -108 and topX 1296,
            // leaving 108 px of overhang on each side.
            bottomX += x * shrinkX / (x + (topX - dynamicWidth + bottomX))
            topX -= shrinkX
            val y = -bottomY
            bottomY += y * shrinkY / (topY - dynamicHeight + bottomY + y)
            topY -= shrinkY
            scale = topX * 1.0f / screenWidth
            scaleChange(
                java.lang.String.format("%.1f", scale)
            )
            return
        }

        var topX = (this.topX * (1 + value)).toInt()
        var topY = (this.topY * (1 + value)).toInt()
        var innerX = bottomX - ((center.x - bottomX) * value).toInt() //边到第一个边原点 的on xis
        // Touch y counts down from the top while viewport y counts up from the bottom, hence
        // dynamicHeight - center.y.
        var innerY = bottomY - ((dynamicHeight - center.y - bottomY) * value).toInt() //边到第一个边原点 的height
        // 矫正
        if (innerX > 0) {
            innerX = 0
        }
        if (innerY > 0) {
            innerY = 0
        }
        // A non-negative diffWidth means the enlarged rectangle would not reach the right edge.
        // innerX is then shifted right, and if it would pass 0 the rectangle snaps to full width
        // at the origin. Heights are handled the same way below.
        val diffWidth = dynamicWidth - bottomX - topX

        if (diffWidth >= 0) {
            innerX += diffWidth
            if (innerX < 0) {
                topX = dynamicWidth - bottomX + diffWidth
            } else {
                // 可能越过左边边界
                topX = dynamicWidth
                innerX = 0
            }
        }
        val diffHeight = dynamicHeight - innerY - topY
        if (diffHeight >= 0) {
            innerY += diffHeight
            if (innerY >= 0) {
                topY = dynamicHeight
                innerY = 0
            } else {
                topY += diffHeight
            }
        }

        val maxExcess = topX * 1.0f / screenWidth

        // A step that would exceed maxScale leaves the rectangle unchanged and only reports
        // maxScale.
        if (maxExcess <= maxScale) {
            this.topY = topY
            this.topX = topX

            this.bottomX = innerX
            this.bottomY = innerY
            scale = (maxExcess)
            scaleChange(
                java.lang.String.format("%.1f", maxExcess)
            )
        } else {
            scale = maxScale

            scaleChange(
                java.lang.String.format("%.1f", maxScale)
            )
        }
    }

    fun moveX(xMove: Float) {
        // Each unit of drag moves the viewport 3 pixels; positive values move the picture right.
        val xReal = (xMove * 3).toInt()
        if (xReal > 0) {
            val newPoint = bottomX + xReal
            // The clamps keep bottomX at or below 0 and the right edge, bottomX + topX, at or
            // beyond dynamicWidth, so no empty border shows.
            if (newPoint > 0) {
                bottomX = 0
                return
            }
            bottomX = newPoint
        } else {
            val newPoint = bottomX + xReal
            if (dynamicWidth - newPoint > topX) {
                bottomX = dynamicWidth - topX
                return
            }
            bottomX = newPoint
        }
    }

    fun moveY(yMove: Float) {
        // The sign is inverted against moveX because GL y grows upward. The clamps keep bottomY
        // between dynamicHeight - topY and 0.
        val yReal = (yMove * 3).toInt()
        if (yReal > 0) {
            val newPoint = bottomY - yReal
            if (dynamicHeight - newPoint > topY) {
                bottomY = dynamicHeight - topY
                return
            }
            bottomY = newPoint
        } else {
            val newPoint = bottomY - yReal
            if (newPoint > 0) {
                bottomY = 0
                return
            }
            bottomY = newPoint
        }
    }
}
