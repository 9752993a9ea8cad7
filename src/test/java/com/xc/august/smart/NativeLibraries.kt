package com.xc.august.smart

import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Interceptor
import org.robolectric.internal.bytecode.MethodRef
import org.robolectric.internal.bytecode.MethodSignature
import org.robolectric.util.Function

/**
 * The app's own native library (opengl-lib: the MP4 muxer, the JPEG encoder) is not built here:
 * in the classes that load it, loading a missing library does nothing, and the sandbox answers
 * their native methods with empty values.
 */
class NativeLibraries : Interceptor(MethodRef(System::class.java, "loadLibrary")) {
    override fun handle(signature: MethodSignature) = Function<Any?, Any?> { _, _, params ->
        load(params[0] as String)
        null
    }

    override fun getMethodHandle(methodName: String, type: MethodType): MethodHandle =
        MethodHandles.lookup().findStatic(NativeLibraries::class.java, "load", type)

    companion object {
        private val loaders = listOf("com.minotia.player.Muxer", "com.minotia.player.yuv.JpgEncode")

        /** Puts the classes that load the library through the sandbox's instrumentation. */
        fun instrument(config: InstrumentationConfiguration): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(config).apply { loaders.forEach { addInstrumentedClass(it) } }.build()

        @JvmStatic
        fun load(name: String) {
            try {
                System.loadLibrary(name)
            } catch (e: UnsatisfiedLinkError) {
            }
        }
    }
}
