package com.minotia.flutter_plugin

/**
 * Intent extra keys and life states shared by the Flutter containers.
 */
object XCFlutterConfig {
    const val EXTRA_ENGINE_ID = "cached_engine_id"
    const val EXTRA_URL = "url"
    const val EXTRA_PARAM = "params"
    const val EXTRA_UNIQUE_ID = "unique_id"
    const val ACTIVITY_RESULT_KEY = "ActivityResult"

    const val lifeState_Create = 1
    const val lifeState_Resume = 2
    const val lifeState_Pause = 3
    const val lifeState_Stop = 4
    const val lifeState_Destory = 5
}
