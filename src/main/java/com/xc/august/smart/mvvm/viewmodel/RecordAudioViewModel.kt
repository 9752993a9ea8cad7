/*
 * Records audio with settings from a mode config, uploads each recording, then registers the
 * upload with a device. It also fetches and stores the device's saved audio and plays back the
 * current local file. Setting config builds the recorder, and the recorder's success callback
 * starts petfAudioSet. petfAudioGet fills fileId, length and audioFilePath, which later playback
 * reads. playAudio cancels the earlier playback coroutine before it starts a new one. AAC (codec
 * 101) is split into frames before playing, and the other codecs are streamed as raw chunks.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.PlayAudio
import com.xc.august.smart.utils.RecordAudio
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordAudioViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Each assignment builds a new RecordAudio from the fields it has just stored. Missing
     * attributes fall back to 8000 rate, 16 bit, 1 track, codec 101 and a max length of 10.
     */
    var config: ModeConfig.MconfBean? = null
        set(value) {
            field = value
            val bit = config?.conf?.audio_attr?.bit ?: 16
            val track = config?.conf?.audio_attr?.track ?: 1
            val duration = config?.conf?.max_length ?: 10
            val codec = config?.conf?.audio_attr?.codec ?: 101
            val rate = config?.conf?.audio_attr?.rate ?: 8000
            recordAudio = RecordAudio(mApplication, rate, bit, track, codec, duration).apply {
                // The duration is truncated to an Int. Storing the path here means the next
                // playAudio plays this new recording, and the upload starts at once.
                recordSucc = { filePath, duration ->
                    val durationInt = duration.toInt()
                    audioFilePath = filePath
                    length = durationInt
                    this@RecordAudioViewModel.audioFile.value = filePath
                    petfAudioSet(filePath, durationInt)
                }
            }
        }
    var audioFilePath: String? = null
    var recordAudio: RecordAudio? = null

    /**
     * did and sdid identify the target in the RPC calls. Both start empty until the caller sets
     * them.
     */
    var did: String = ""
    var length = 0
    var sdid: String = ""
    /**
     * Stays empty until petfAudioGet finds stored audio. petfAudioSet passes whatever value it
     * holds to the upload.
     */
    var fileId: String = ""
    val audioPlayer = PlayAudio()
    val audioFile = MutableLiveData<String>()
    /**
     * Holds the running playback loop, so that a second playAudio can cancel it before starting
     * again.
     */
    private var playJob: Job? = null

    /**
     * The upload and the register call run in sequence inside one grpc block. The fileId returned
     * by the upload becomes the register call's file reference. The audio attributes use the same
     * defaults as the config setter, so they match what the recorder was built with.
     */
    fun petfAudioSet(path: String, length: Int) {
        grpc({
            // The whole file is loaded into memory, with the buffer sized from available().
            val buff = FileInputStream(File(path)).use { fileInputStream ->
                val buff = ByteArray(fileInputStream.available())
                fileInputStream.read(buff)
                buff
            }
            RpcManager.getInstance().userUpFile(
                UserCache.INSTANCE.accessToken,
                fileId,
                "",
                buff,
                "",
                userUpFileHeaderListener(
                    this,
                    path,
                    length,
                    mApplication
                )
            ).let { resp ->
                RpcManager.getInstance().petfAudioSet(
                    UserCache.INSTANCE.accessToken,
                    did,
                    "",
                    config?.conf?.audio_attr?.codec ?: 101,
                    config?.conf?.audio_attr?.rate ?: 8000,
                    config?.conf?.audio_attr?.bit ?: 16,
                    config?.conf?.audio_attr?.track ?: 1,
                    length,
                    resp.fileId,
                    petfAudioSetHeaderListener(
                        this,
                        path,
                        length,
                        mApplication
                    )
                )
            }
        }, { resp ->
            showToast(mApplication, string(mApplication, R.string.save_success))
        })
    }

    /**
     * If the response has no fileId, the block yields "" and that empty string is still posted to
     * audioFile. Otherwise the download is written to a new file, and its path becomes both the
     * result and audioFilePath.
     */
    fun petfAudioGet() {
        grpc({
            RpcManager.getInstance().petfAudioGet(
                UserCache.INSTANCE.accessToken,
                did,
                sdid,
                petfAudioGetHeaderListener(
                    this,
                    mApplication
                )
            ).let { resp ->
                if (resp.fileId.isNullOrEmpty().not()) {
                    fileId = resp.fileId
                    length = resp.length
                    RpcManager.getInstance().userDownFile(
                        UserCache.INSTANCE.accessToken,
                        fileId,
                        userDownFileHeaderListener(
                            this,
                            mApplication
                        )
                    ).let { resp2 ->
                        resp2.upfile.toByteArray().let { bytes ->
                            val codec = resp.codec
                            // The file name is the current time in milliseconds plus a suffix
                            // chosen by codec: 121 gives .pcm, 41 gives .g711u, 21 gives .g711a
                            // and 101 gives .aac. Any other codec gets no suffix.
                            val extension = when (codec) {
                                121 -> {
                                    System.currentTimeMillis().toString() + ".pcm"
                                }

                                41 -> {
                                    System.currentTimeMillis().toString() + ".g711u"
                                }

                                21 -> {
                                    System.currentTimeMillis().toString() + ".g711a"
                                }

                                101 -> {
                                    System.currentTimeMillis().toString() + ".aac"
                                }

                                else -> {
                                    System.currentTimeMillis().toString()
                                }
                            }
                            val file = File(mApplication.getExternalFilesDir("feed"), extension)
                            FileOutputStream(file).use {
                                it.write(bytes)
                            }
                            // Playback of this file takes its format from recordAudio, or from the
                            // defaults, and not from the codec in the response.
                            audioFilePath = file.path
                            file.path
                        }
                    }
                }else {
                    ""
                }
            }
        }, { path ->
            audioFile.value = path
        })
    }

    /**
     * recordAudio is null until config is set, so before that nothing is recorded. Results come
     * back through recordSucc.
     */
    fun startRecord() {
        viewModelScope.launch(Dispatchers.IO) {
            recordAudio?.startRecordAudio()
        }
    }

    /**
     * With no path, block runs and nothing plays. With a path, block runs once after both
     * coroutines have been launched.
     */
    fun playAudio(block: () -> Unit) {
        if (audioFilePath == null) {
            block()
        }
        playJob?.cancel()
        // Stops any sound still playing before the player is re-initialised for the new file.
        audioPlayer.stop()
        audioFilePath?.let {
            val codec = recordAudio?.codec ?: 101

            viewModelScope.launch {
                audioPlayer.initPlayer(recordAudio?.rate ?: 8000, recordAudio?.track ?: 1, recordAudio?.bit ?: 16, codec)
            }
            playJob = viewModelScope.launch(Dispatchers.IO) {
                // The player's buffer size sets how many bytes each file read takes.
                val read = audioPlayer.bufferSize
                coroutineScope {
                    playAudioLoop(read, it, codec)
                }
            }
            block()
        }
    }

    /**
     * ensureActive at the top of each pass is what lets playJob.cancel() stop the loop between
     * reads.
     */
    private suspend fun playAudioLoop(
        bufferSize: Int,
        audioFilePath: String,
        codec: Int
    ) {
        val size = bufferSize
        val buff = ByteArray(size)
        // unplayed tail of the previous AAC read, prepended to the next one
        var aacByte: ByteArray? = null
        FileInputStream(
            File(
                audioFilePath
            )
        ).use { fileInputStream ->
            while (true) {
                currentCoroutineContext().ensureActive()
                val read = fileInputStream.read(buff)
                // At end of file, any partial AAC frame still carried over is dropped.
                if (read == -1) {
                    logE("play end")
                    aacByte = null
                    break
                }
                if (codec == 101) {
                    // Leftover bytes go first in the new buffer. For example, a 30-byte tail plus
                    // a 1024-byte read gives a 1054-byte buffer.
                    val totalSize = if (aacByte != null) aacByte!!.size + read else read
                    val aacBuffer = ByteArray(totalSize)
                    if (aacByte != null) {
                        System.arraycopy(aacByte!!, 0, aacBuffer, 0, aacByte!!.size)
                        System.arraycopy(buff, 0, aacBuffer, aacByte!!.size, read)
                        aacByte = null
                    } else {
                        System.arraycopy(buff, 0, aacBuffer, 0, read)
                    }
                    var offset = 0
                    var buffTotalLen = totalSize
                    // buffTotalLen never changes inside this loop, so the loop ends only through
                    // one of the two breaks.
                    while (buffTotalLen > 0) {
                        var allLen = buffTotalLen - offset
                        // A remainder under 20 bytes is kept for the next read. This check also
                        // makes sure bytes offset+3 to offset+5 exist before the header is read.
                        // When offset lands exactly on the end, allLen is 0 and nothing is
                        // carried.
                        if (allLen < 20) {
                            if (buffTotalLen > offset) {
                                aacByte = ByteArray(allLen)
                                System.arraycopy(aacBuffer, offset, aacByte, 0, allLen)
                            }
                            Log.e("msg", "长度小于20")
                            break
                        }
                        // frame length taken from the AAC frame header
                        val aacLen = (((aacBuffer[offset + 3].toInt() and 3) shl 3) or
                                (aacBuffer[offset + 4].toInt() and 0xe0) shr 5 shl 8) or
                                (aacBuffer[offset + 4].toInt() and 31 shl 3) or
                                ((((aacBuffer[offset + 5].toInt() and 255) shr 5) and 7))
                        Log.e("msg", "len ====  $aacLen  offset == $offset")
                        // The frame runs past the buffer, so the bytes from offset onward wait for
                        // the next read. For example, with 1054 bytes, frames of 400 and 500 leave
                        // 154 bytes. A header then claiming 300 bytes carries those 154.
                        if (aacLen > allLen) {
                            allLen = buffTotalLen - offset
                            aacByte = ByteArray(allLen)
                            System.arraycopy(aacBuffer, offset, aacByte, 0, allLen)
                            break
                        }
                        val aacFrame = aacBuffer.copyOfRange(offset, offset + aacLen)
                        offset += aacLen
                        audioPlayer.play(aacFrame)
                    }
                }else {
                    // buff is reused for every read, so only the first read bytes are copied out.
                    audioPlayer.play(buff.copyOf(read))
                }
            }
        }
    }

    /**
     * Recording keeps going for about one second after this call. stopRecordAction then runs on
     * the main thread.
     */
    fun stopRecord() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(1000)
            withContext(Dispatchers.Main) {
                stopRecordAction(this@RecordAudioViewModel)
            }
        }
    }

    /**
     * The recorder and player are released before the parent's own teardown.
     */
    override fun onDestroy() {
        recordAudio?.release()
        audioPlayer.stop()
        super.onDestroy()
    }
}
