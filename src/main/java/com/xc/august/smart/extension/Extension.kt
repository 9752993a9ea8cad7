/*
 * Collects extension and top-level helpers used across the app. They format numeric durations,
 * quality levels and months into display strings, and guard against repeated clicks for both Views
 * and Compose. They also copy local image and video files into the shared media store, pick the
 * screen to open from a device's pairing codes, share files through a chooser with URI grants, and
 * build device command envelopes serialized with Gson. The helpers keep no state of their own,
 * apart from ossConfig, which pushes storage credentials into the IpcConfigHelper singleton.
 */
package com.xc.august.smart.extension

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.content.FileProvider
import clouds.CSTokenGetByUser.Resp
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.google.gson.Gson
import com.xc.august.ipc.CloudAlertInfo
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.OssConfig
import com.xc.august.ipc.bean.BaseCmdExec
import com.xc.august.ipc.bean.ExecIot
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.lib_db.DB
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.mvvm.activity.DeviceConnActivity
import com.xc.august.smart.mvvm.activity.ManualInputActivity
import com.xc.august.smart.mvvm.activity.PlaceAddDeviceActivity
import com.xc.august.smart.mvvm.activity.UniformResetDeviceActivity
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.NoDoubleClickListener
import common.alert.AlertInfo
import common.device.DeviceAdvinfo
import iotpublic.IotMixList.MixInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payment.PMServiceList.ServiceInfo

/**
 * Maps an exact seconds count to a retention label, and only the three listed values are
 * recognised. For example, 1296000 gives "15" followed by the localized day string, while any
 * other value, including 0, yields the literal "None".
 */
fun Int.keepTime(context: Context): String {
    return when (this) {

        604800 -> "7${context.string(R.string.day)}"
        1296000 -> "15${context.string(R.string.day)}"
        2592000 -> "1${context.string(R.string.month)}"
        else -> "None"
    }
}

/**
 * Builds the per-period price suffix: 2592000 becomes "/ " plus the month string and 31104000
 * becomes "/ " plus the year string. Any other value falls back to "None".
 */
fun Int.serviceTime(context: Context): String {
    return when (this) {

        2592000 -> "/ ${context.string(R.string.month)}"
        31104000 -> "/ ${context.string(R.string.year)}"
        else -> "None"
    }
}

/**
 * Picks a label by range: 0 is automatic, 1–5 is SD, 6–10 is HD, 11–15 is FHD and 16–20 is the
 * fixed text 1080P. Everything else, including negatives and values above 20, is reported as 2K.
 * For example, 12 lands in 11..15 and returns the FHD string.
 */
fun Int.qos(context: Context): String {
    return when (this) {

        0 -> context.string(R.string.auto)
        in 1..5 -> context.string(R.string.video_sd)
        in 6..10 -> context.string(R.string.video_hd)
        in 11..15 -> context.string(R.string.video_fhd)
        in 16..20 -> "1080P"
        else -> "2K"
    }
}

/**
 * Integer division by the seconds in a day, so partial days are dropped: 172799 gives 1, and
 * negative inputs round toward zero.
 */
fun Int.getDay(): Int {
    return this / 86400
}

/**
 * true：需要关闭
 */
fun ModeConfig.MconfBean.ConfBean?.needClose(): Boolean {
    // A null config counts as spec 0, which Int.needClose rejects. So only a non-null config can
    // return true, either because its spec is one of the codes Int.needClose accepts or because
    // auto_close is non-zero.
    return (this?.spec ?: 0).needClose() || (this != null && this.auto_close != 0)
}

/**
 * With lang "zh" the number is kept and the localized month string is appended. Any other lang
 * returns the English name for 1..12 and an empty string outside that range, so 13 gives "".
 */
fun Int.month(context: Context, lang: String): String {
    if (lang == "zh") {
        return "$this${context.string(R.string.month)}"
    } else {
        return when (this) {
            1 -> "January"
            2 -> "February"
            3 -> "March"
            4 -> "April"
            5 -> "May"
            6 -> "June"
            7 -> "July"
            8 -> "August"
            9 -> "September"
            10 -> "October"
            11 -> "November"
            12 -> "December"
            else -> ""
        }
    }
}

/**
 * Treats the receiver as bytes per second and divides by 1024 with truncation, so 1536 shows as
 * "1KB/s" and anything under 1024 shows as "0KB/s".
 */
fun Long.netSpeed(): String {
    return "${this / 1024}KB/s"
}

/**
 * Wraps the listener in NoDoubleClickListener with its default interval; setDoubleClickListener
 * takes an explicit one.
 */
fun View.click(listener: View.OnClickListener) {
    setOnClickListener(NoDoubleClickListener(listener))
}

/**
 * Copies this file into the shared image collection under a DCIM subfolder, using a
 * millisecond-timestamp display name, and shows a toast only when the provider accepts the row.
 * Context arrives as a context parameter, so callers need a Context in scope.
 */
context(context: Context)
suspend fun File.saveImage(
    mime_type: String = "image/jpeg",
    suffix: String = "jpg",
) {
    // inJustDecodeBounds fills outWidth and outHeight without allocating a bitmap. If the file is
    // not a decodable image, both stay at their Options defaults and are still written as WIDTH
    // and HEIGHT.
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(this.path, options)
    val filename =
        "Linklemo_${System.currentTimeMillis()}.$suffix"
    val values = ContentValues()
    // MediaStore date columns hold seconds, hence the division of the millisecond clock.
    val date = System.currentTimeMillis() / 1000
    // Before Android Q the path is an absolute folder under external storage, created here and
    // written to DATA. From Q on it is a relative DCIM path given to RELATIVE_PATH, and the
    // provider places the file.
    val path =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Linklemo" else Environment.DIRECTORY_DCIM + File.separator + "Linklemo"
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // IS_PENDING 1 hides the entry from other apps until the copy finishes; it is reset to 0
        // after writing.
        values.put(MediaStore.Images.Media.IS_PENDING, 1)
        values.put(MediaStore.Images.Media.RELATIVE_PATH, path)
    } else {
        val dir = File(path)
        // mkdir creates only the last folder, so it succeeds only when DCIM itself already exists.
        if (!dir.exists()) dir.mkdir()
        values.put(MediaStore.Images.Media.DATA, path + File.separator + filename)
    }
    values.put(MediaStore.Images.Media.DISPLAY_NAME, filename)
    values.put(MediaStore.Images.Media.MIME_TYPE, mime_type)
    values.put(MediaStore.Images.Media.WIDTH, options.outWidth)
    values.put(MediaStore.Images.Media.HEIGHT, options.outHeight)
    values.put(MediaStore.Images.Media.DATE_ADDED, date)
    values.put(MediaStore.Images.Media.DATE_MODIFIED, date)
    val resolver = context.contentResolver
    // insert returns null when the provider rejects the row. In that case nothing is copied and no
    // toast is shown.
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    if (uri != null) {
        // Streams the bytes in 3 KB chunks; use closes both streams even if the copy throws.
        resolver.openOutputStream(uri)?.use { outputStream ->
            this.inputStream().use { it.copyTo(outputStream, bufferSize = 3 * 1024) }
        }
        // Clearing values first means the update changes only IS_PENDING, which makes the saved
        // entry visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
        }
        // Only the toast is switched to the main thread; the copy above runs on whatever
        // dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            showToast(
                context,
                context.string(R.string.save_success) + "sdcard" + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Linklemo"
            )
        }
    }
}

/**
 * Follows the same flow as saveImage but targets the video collection, and adds duration metadata
 * when it can be read. Context is an ordinary parameter here rather than a context parameter.
 */
suspend fun File.saveVideo(
    context: Context,
    mime_type: String = "video/mp4",
    suffix: String = "mp4",
) {
    var duration = ""
    val filename =
        "Linklemo_${System.currentTimeMillis()}.$suffix"
    val values = ContentValues()
    val date = System.currentTimeMillis() / 1000
    val path =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Linklemo" else Environment.DIRECTORY_DCIM + File.separator + "Linklemo"
    Log.e("msg", "save path  ${path}   $filename")

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put(MediaStore.Images.Media.IS_PENDING, 1)
        values.put(MediaStore.Images.Media.RELATIVE_PATH, path)
    } else {
        val dir = File(path)
        if (!dir.exists()) dir.mkdir()
        values.put(MediaStore.Images.Media.DATA, path + File.separator + filename)
    }
    // runCatching swallows any failure while reading metadata, such as a file that is not a
    // playable video. duration then stays empty and the DURATION column is omitted, while finally
    // still releases the retriever.
    kotlin.runCatching {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(this.path) // this.path 表示要获取视频的路径
            // The duration key yields a millisecond string, and a null result is normalised to
            // empty.
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: ""
        } finally {
            retriever.release()
        }
    }
    values.put(MediaStore.Images.Media.DISPLAY_NAME, filename)
    values.put(MediaStore.Images.Media.MIME_TYPE, mime_type)
    values.put(MediaStore.Images.Media.DATE_ADDED, date)
    values.put(MediaStore.Images.Media.DATE_MODIFIED, date)
    if (duration.isNotEmpty()) values.put(MediaStore.Video.Media.DURATION, duration)
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
    if (uri != null) {
        Log.e("msg", "save Uri  $uri")
        resolver.openOutputStream(uri)?.use { outputStream ->
            this.inputStream().use { it.copyTo(outputStream, bufferSize = 3 * 1024) }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
        }
        withContext(Dispatchers.Main) {
            showToast(
                context,
                context.string(R.string.save_success) + "sdcard" + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Linklemo"
            )
            // After the toast, a media-scanner broadcast carrying the content uri is sent through
            // the application object.
            MyApp.app.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            )
        }
    }
}

/**
 * Same as click, but the interval passed to NoDoubleClickListener is explicit and defaults to
 * 1500.
 */
fun View.setDoubleClickListener(interval: Int = 1500, l: View.OnClickListener) {
    setOnClickListener(NoDoubleClickListener(l, interval))
}


/**
 * Only devices whose class code from ModeConfigUtil is IPAV get a cover path, looked up in DB by
 * device id; every other device gets an empty string.
 */
fun DeviceAdvinfo.coverPath(context: Context): String {
    return if (ModeConfigUtil.getClassCode(this) == "IPAV") {
        DB.devicePath(context, bi.did)

    } else {
        ""
    }
}

/**
 * Chooses the screen for a device from its pairing codes. Any of 11, 52, 59, 58 or 51 wins over
 * 13, which leads to the connection screen in check-code mode. With 13, the device's last online
 * time decides between the reset screen and the input or place screens. With none of these codes,
 * a bare Intent with no component is returned.
 */
fun DeviceAdvinfo.checkSecCode(context: Context, placeId: String = ""): Intent {

    val intent = if (pairCodeList.contains(11) || pairCodeList.contains(52) || pairCodeList.contains(
            59
        ) || pairCodeList.contains(58) || pairCodeList.contains(51)
    ) {
        Intent(context, DeviceConnActivity::class.java).apply {
            putExtra("did", bi.did)
            putExtra("type", DeviceConnActivity.LinkType.CHECKCODE)
        }
    } else if (pairCodeList.contains(13)) {
        // For example, a lastOnlinems 200000 ms in the past exceeds 160000, so the reset screen is
        // chosen; a more recent time falls through to the manual input or place screen.
        if (System.currentTimeMillis() - lastOnlinems > 160000) {
            Intent(context, UniformResetDeviceActivity::class.java).apply {
                putExtra("device", DeviceType.coverDeviceAdvInfo(this@checkSecCode))
            }
        } else {
            if (placeId.isEmpty()) {
                Intent(context, ManualInputActivity::class.java).apply {
                    putExtra("device", DeviceType.coverDeviceAdvInfo(this@checkSecCode))
                }
            } else {
                Intent(context, PlaceAddDeviceActivity::class.java).apply {
                    putExtra("place_id", placeId)
                }
            }
        }.apply {
            // This apply runs on whichever of the three intents the inner if produced, so every
            // code-13 result carries device_id.
            putExtra("device_id", bi.did)
        }
    } else {
        Intent()
    }
    return intent
}

/**
 * Treats the string as a file path and delegates to File.share.
 */
fun String.share(context: Context, type: String, block: (Intent) -> Unit) {
    File(this).share(context, type, block)
}

/**
 * When the file is missing nothing happens and block is never called. Otherwise an ACTION_SEND
 * intent carries a FileProvider uri whose authority is the package name plus ".fileprovider".
 */
fun File.share(context: Context, type: String, block: (Intent) -> Unit) {
    if (this.exists()) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // getUriForFile throws if no provider with that authority exists or the file lies outside
        // the paths it exposes.
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            this
        )
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = type
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        //在for语句后面使用context.grantUriPermission授权即可解决这个问题
        val chooser = Intent.createChooser(intent, "Share File")
        // chooser serves only to list candidate packages; block receives a separate chooser built
        // below.
        val resInfoList: List<ResolveInfo> = context.packageManager
            .queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)
        // Each package that resolves the chooser query gets an explicit read and write grant on
        // the uri, in addition to the read flag on the intent.
        for (resolveInfo in resInfoList) {
            val packageName: String = resolveInfo.activityInfo.packageName
            Log.e("msg", "packagename $packageName")
            context.grantUriPermission(
                packageName,
                uri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        // A second chooser with an empty title is built and handed to block. This function starts
        // no activity itself.
        Intent.createChooser(intent, "").apply {
            block(this)
        }
    }
}

/**
 * Wraps this single command in the same envelope cmdExec builds: seq 0, timestamp in seconds.
 */
fun BaseCmdExec.ppiot(did: String): PpiotCmdExec {
    // Unlike cmdExec, this returns the envelope object itself, without the ExecIot wrapper or JSON
    // serialization.
    return PpiotCmdExec(
        0,
        did,
        "",
        arrayOf(this),
        seq = 0,
        timestamp = System.currentTimeMillis() / 1000,
        true
    )
}

/**
 * Copies the alert fields one to one into CloudAlertInfo; pbs is the only field transformed, being
 * turned into a byte array.
 */
fun AlertInfo.conversion(): CloudAlertInfo = CloudAlertInfo(
    cid,
    pintList,
    pfloatList,
    pstrList,
    pbs.toByteArray(),
    timestamp,
    csState,
    videoDuration,
    pickUp,
    imgLength,
    cloudsSize,
    imgFace
)

/**
 * Uses the same field mapping as AlertInfo.conversion, taking the identically named fields of a
 * mixed-list entry.
 */
fun MixInfo.conversion(): CloudAlertInfo = CloudAlertInfo(
    cid,
    pintList,
    pfloatList,
    pstrList,
    pbs.toByteArray(),
    timestamp,
    csState,
    videoDuration,
    pickUp,
    imgLength,
    cloudsSize,
    imgFace
)

/**
 * True only when cmd appears in the list, so an empty list grants nothing.
 */
fun List<Int>.permission(cmd: Int): Boolean {
    return this.contains(cmd)
}

/**
 * Drops clicks that arrive less than 1500 ms after the last accepted one: clicks at t, t+1000 and
 * t+1600 run onClick at t and t+1600. lastClickTime lives in remember, so the gate resets if the
 * element leaves composition.
 */
@Composable
fun Modifier.intervalClick(onClick: () -> Unit): Modifier {
    var lastClickTime by remember { mutableStateOf(0L) }
    return this.noRippleClick {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= 1500) {
            onClick()
            lastClickTime = currentTime
        }
    }
}

/**
 * Makes the element clickable with no ripple: indication is null, and the interaction source is
 * remembered so it survives recomposition.
 */
@Composable
fun Modifier.noRippleClick(
    onClick: () -> Unit,
): Modifier = this.clickable(
    interactionSource = remember { MutableInteractionSource() },
    indication = null,
    onClick = onClick
)

/**
 * Resolves the text through the Context string extension and assigns the resulting String.
 */
fun TextView.text(@StringRes id: Int) {
    this.text = context.string(id)
}

/**
 * Registers storage credentials for did: first the first token, then each of its extension
 * entries, in that order, and block runs only after all of them. A null or empty token list skips
 * everything, including block. A null key, secret, security token or bucket makes !! throw, which
 * also skips the remaining entries and block.
 */
fun Resp.ossConfig(did: String, block: (() -> Unit)? = null) {
    if (!tokensList.isNullOrEmpty()) {
        val token = tokensList[0]
        IpcConfigHelper.INSTANCE.ossConfig(
            did, OssConfig(
                endpoint = token.endpoint,
                accessKeyId = token.accessKeyId!!,
                accessKeySecret = token.accessKeySecret!!,
                securityToken = token.securityToken!!,
                bucket = token.bucket!!,
                aesKey = token.aesKey,
                providerType = token.providerType
            )
        )
        // Logs only whether an AES key is present, not its value.
        logE("aesKey ${if (token.aesKey.isNullOrEmpty()) "empty" else "set"}")
        token.tokenExtList.forEach { ext ->
            IpcConfigHelper.INSTANCE.ossConfig(
                did, OssConfig(
                    endpoint = ext.endpoint,
                    accessKeyId = ext.accessKeyId!!,
                    accessKeySecret = ext.accessKeySecret!!,
                    securityToken = ext.securityToken!!,
                    bucket = ext.bucket!!,
                    aesKey = ext.aesKey,
                    providerType = ext.providerType
                )
            )
            logE("aesKey ${if (ext.aesKey.isNullOrEmpty()) "empty" else "set"}")
        }
        block?.invoke()
    }
}

/**
 * 3, 14 and 15 are the only values that return true.
 */
fun Int.needClose(): Boolean = this == 15 || this == 14 || this == 3

/**
 * Accepts strong or weak biometrics or the device credential. Because DEVICE_CREDENTIAL is
 * allowed, no negative button text is set, which the builder does not permit in that case.
 */
fun Context.createPromptInfo(): BiometricPrompt.PromptInfo {
    return BiometricPrompt.PromptInfo.Builder().setAllowedAuthenticators(
        BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL
    ).setTitle(string(R.string.verifying_fingerprints)).setSubtitle("")
        .build()
}

/**
 * 组装指令
 */
fun cmdExec(did: String, cid: Int, pint: LongArray = LongArray(0)): String {
    // Only pint is filled; the other two command fields are null, and pint defaults to an empty
    // array.
    val cmd = BaseCmdExec(cid, pint, null, null)
    val ppiot = PpiotCmdExec(
        0,
        did,
        "",
        arrayOf(cmd),
        seq = 0,
        timestamp = System.currentTimeMillis() / 1000,
        true
    )
    // The envelope is wrapped once more in ExecIot, and the returned string is that wrapper's Gson
    // JSON.
    val iot = ExecIot(ppiot)
    return Gson().toJson(iot)
}

/**
 * Returns the first serviceGroup 1 entry only when its expired field equals 1. Because firstOrNull
 * stops at the first match, any other expired value on that entry yields null even if a later
 * group-1 entry exists.
 */
fun List<ServiceInfo>.cloud(): ServiceInfo? {
    firstOrNull { it.serviceGroup == 1 }?.apply {
        if (expired == 1) return this
    }
    return null
}

/**
 * Returns the first serviceGroup 1 entry whatever its expired value, or null when there is none.
 */
fun List<ServiceInfo>.cloudIncludeExpired() = firstOrNull {
    it.serviceGroup == 1
}
