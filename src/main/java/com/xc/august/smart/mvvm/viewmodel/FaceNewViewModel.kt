/*
 * Holds the form state for creating or editing one person with a face photo, and sends it to the
 * server on a background coroutine. When new is set, addPeople first creates the person, but only
 * if peopleId is empty. It then uploads face_ai_photo.jpg from the app files directory together
 * with its MD5 hex digest and raw bytes. Otherwise it edits the person held in people and, when
 * portrait is set, replaces that person's first stored face with the new photo. Progress goes to
 * mLoad, and completion goes to mFinish and to a FaceBus event.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.utils.TokenRefreshListener
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.LoadState
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.FaceBus
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import common.face.PeopleV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.security.MessageDigest

class FaceNewViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Set when a new photo has been taken. A new person requires it, and when editing it decides
     * whether the stored face is replaced.
     */
    var portrait = false
    var name: String = ""
        set(value) {
            field = value
            // Any name change drops the id of a person already created, so the next addPeople
            // creates a fresh person instead of attaching the face to the old name.
            peopleId = ""
        }
    var phone: String = ""
    var email: String = ""
    var id_card: String = ""
    /**
     * Filled by a successful peopleAdd and then kept. If the face upload fails afterwards, a retry
     * with the same name skips creating the person again.
     */
    var peopleId: String = ""
    /**
     * Chooses between the create path and the edit path in both addPeople and checkEnable.
     */
    var new: Boolean = true

    /**
     * The person being edited; its peopleId and first face id are read only on the edit path.
     */
    var people: PeopleV2? = null
    /**
     * A new entry needs both a name and a photo, while an edit needs only a name because the photo
     * is optional there.
     */
    fun checkEnable(): Boolean {
        return if (new) {
            name.isNotEmpty() && portrait
        } else {
            name.isNotEmpty()
        }
    }

    fun addPeople() {
        if (new) {
            viewModelScope.launch(Dispatchers.IO) {
                mLoad.postValue(LoadState.LOADING)
                try {
                    //添加人员信息
                    if (peopleId.isEmpty()) {
                        val peopleAdd = RpcManager.getInstance().peopleAdd(
                            UserCache.INSTANCE.accessToken,
                            "",
                            name,
                            id_card,
                            email,
                            phone,
                            mutableListOf(),
                            "",
                            object : TokenRefreshListener(mApplication) { override fun loadAgain() {} }
                        )
                        peopleId = peopleAdd.peopleId
                    }

                    //添加人脸
                    val file = File(mApplication.filesDir, "face_ai_photo.jpg")
                    // Both values are null if the file cannot be read, and they are passed to the
                    // upload as they are.
                    val md5 = getFileMD5(file)
                    val bytes = getBytes(file.path)
                    val faceAddResp = RpcManager.getInstance().peopleFaceAdd(
                        UserCache.INSTANCE.accessToken,
                        peopleId,
                        md5,
                        bytes,
                        2,
                        object : TokenRefreshListener(mApplication) { override fun loadAgain() {} }
                    )
                    withContext(Dispatchers.Main) {
                        // The finish signal and the FaceBus event go out only when the upload
                        // returned a response. A thrown exception skips them and posts FAIL
                        // instead.
                        if (faceAddResp != null) {
                            mFinish.postValue(null)
                            EventBus.getDefault().post(FaceBus())
                        }
                    }
                    mLoad.postValue(LoadState.SUCCESS)
                } catch (e: Exception) {
                    mLoad.postValue(LoadState.FAIL)
                }
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                mLoad.postValue(LoadState.LOADING)
                try {
                    //编辑人员信息
                    RpcManager.getInstance().peopleEdit(
                        UserCache.INSTANCE.accessToken,
                        people?.peopleId,
                        name,
                        id_card,
                        email,
                        phone,
                        mutableListOf(),
                        "",
                        object : TokenRefreshListener(mApplication) { override fun loadAgain() {} }
                    )
                    // Without a new photo the edit is complete after peopleEdit. With one, only
                    // the person's first face is deleted before the upload, and an empty id is
                    // sent when the person has no faces.
                    if (portrait) {
                        //删除原人脸
                        RpcManager.getInstance().peopleFaceDel(
                            UserCache.INSTANCE.accessToken,
                            people?.peopleId,
                            people?.facesList?.firstOrNull()?.faceId ?: "",
                            object : TokenRefreshListener(mApplication) { override fun loadAgain() {} }
                        )

                        //添加新人脸
                        val file = File(mApplication.filesDir, "face_ai_photo.jpg")
                        val md5 = getFileMD5(file)
                        val bytes = getBytes(file.path)
                        val faceAddResp = RpcManager.getInstance().peopleFaceAdd(
                            UserCache.INSTANCE.accessToken,
                            people?.peopleId,
                            md5,
                            bytes,
                            2,
                            object : TokenRefreshListener(mApplication) { override fun loadAgain() {} }
                        )
                        withContext(Dispatchers.Main) {
                            // Unlike the create path, SUCCESS here is posted only when the upload
                            // returns a response.
                            if (faceAddResp != null) {
                                mLoad.postValue(LoadState.SUCCESS)
                                mFinish.postValue(null)
                                EventBus.getDefault().post(FaceBus())
                            }
                        }
                    } else {
                        mLoad.postValue(LoadState.SUCCESS)
                        mFinish.postValue(null)
                        EventBus.getDefault().post(FaceBus())
                    }
                } catch (e: Exception) {
                    mLoad.postValue(LoadState.FAIL)
                }
            }
        }

    }


    /**
     * Reads the whole file into memory in 1024-byte chunks, and returns null when the file is
     * missing or a read fails.
     */
    private fun getBytes(filePath: String): ByteArray? {
        var buffer: ByteArray? = null
        try {
            val file: File = File(filePath)
            val fis: FileInputStream = FileInputStream(file)
            val bos: ByteArrayOutputStream = ByteArrayOutputStream(1000)
            val b = ByteArray(1024)
            var n: Int
            while (fis.read(b).also { n = it } != -1) {
                bos.write(b, 0, n)
            }
            fis.close()
            bos.close()
            buffer = bos.toByteArray()
        } catch (e1: FileNotFoundException) {
            e1.printStackTrace()
        } catch (e2: IOException) {
            e2.printStackTrace()
        }
        return buffer
    }

    /**
     * 计算文件的 MD5 值
     */
    fun getFileMD5(file: File): String? {
        val buffer = ByteArray(1024)
        val digest: MessageDigest
        return try {
            // Digests the entire file through 1024-byte reads. Any exception, including a missing
            // file, yields null.
            digest = MessageDigest.getInstance("MD5")
            val `in` = FileInputStream(file)
            var len: Int
            while (`in`.read(buffer, 0, 1024).also { len = it } != -1) {
                digest.update(buffer, 0, len)
            }
            `in`.close()
            bytesToHexString(digest.digest())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Turns bytes into lowercase hex with two characters per byte. Byte -1 masks to 0xFF and gives
     * "ff", byte 10 gives "a" and is padded to "0a", so a 16-byte MD5 gives 32 characters. Null or
     * empty input returns null.
     */
    fun bytesToHexString(src: ByteArray?): String? {
        val stringBuilder = StringBuilder("")
        if (src == null || src.size <= 0) {
            return null
        }
        for (i in src.indices) {
            // Masking with 0xFF stops negative bytes from producing sign-extended hex such as
            // ffffffff.
            val v: Int = src[i].toInt() and 0xFF
            val hv: String = Integer.toHexString(v)
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }


}
