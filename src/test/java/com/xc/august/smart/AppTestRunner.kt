package com.xc.august.smart

import android.media.MediaFormat
import android.provider.Settings
import com.xc.august.smart.mvvm.factory.ViewModelFactory
import com.xc.august.smart.utils.LogCollector
import java.lang.reflect.Method
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.TestLifecycle
import org.robolectric.shadows.ShadowMediaCodec

/**
 * Robolectric makes a new MyApp for every test in one process, while the app starts its log
 * collector and keeps its view models' factory (with the first Application) once per process:
 * after each test the collector is stopped and the factory dropped, as a process end would.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getTestLifecycleClass(): Class<out TestLifecycle> = Lifecycle::class.java

    override fun findInterceptors() = super.findInterceptors() + NativeLibraries()

    override fun createClassLoaderConfig(method: org.junit.runners.model.FrameworkMethod) =
        NativeLibraries.instrument(super.createClassLoaderConfig(method))

    class Lifecycle : DefaultTestLifecycle() {
        override fun beforeTest(method: Method) {
            super.beforeTest(method)
            Settings.Secure.putString(
                RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5a17d0000000beef")
            // a phone's AAC decoder takes a whole ADTS frame (Robolectric's buffers hold 512 bytes); it passes it on
            ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(8192, 8192) { i, o -> o.put(i) })
        }

        override fun afterTest(method: Method) {
            super.afterTest(method)
            LogCollector.INSTANCE.stop()
            ViewModelFactory::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        }
    }
}
