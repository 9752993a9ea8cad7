/*
 * Groups one device's saved screenshots and recordings by modification date into header-and-item
 * sections, and backs the media grid's edit, delete and viewer actions. getDeviceImages fills
 * medias on the IO dispatcher and then wraps it in a DeviceImageAdapter that is published through
 * mAdapter. deleteMedia, isDelete, openDialog and isAll all read the adapter's data, so they only
 * act after that load has published an adapter. The editor flag is copied into the adapter
 * whenever it is set, and Media is the per-date tally that both loading and deleting use.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.LoadState
import com.xc.august.smart.R
import com.xc.august.smart.dialog.ScreenImageDialog
import com.xc.august.smart.entries.DeviceMediaSection
import com.xc.august.smart.entries.ImageBean
import com.xc.august.smart.mvvm.adapter.DeviceImageAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceImagesViewModel(application: Application) :
    MiddleViewModel(application) {

    val medias = mutableListOf<DeviceMediaSection>()
    val mAdapter = MutableLiveData<DeviceImageAdapter>()
    var did: String? = null
    val mDelete =MutableLiveData<Boolean>()

    /**
     * Set after the adapter exists so that the adapter is updated too; a value set earlier stays
     * only in this field.
     */
    var editor = false
        set(value) {
            field = value
            mAdapter.value?.editor = value
        }

    fun getDeviceImages() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // 加载缓存图片
                Log.d("DeviceImages", "loadDeviceImages: $did")
                // did must be set before this call; the !! throws otherwise.
                workDirectory(did!!, 1, BASE_IMAGE) {
                    it.listFiles()
                }?.let { files ->
                    Log.d("DeviceImages", "loadDeviceImages:files $files")
                    val map = mutableMapOf<String, Media>()
                    files.forEach { file ->
                        Log.d("DeviceImages", "loadDeviceImages:file $file")
                        // Files whose names contain "yuv" are neither counted here nor listed in
                        // the second pass at the check below.
                        if (file.name.contains("yuv")) {
                            return@forEach
                        }
                        // Uses the default time zone, so a file last changed on 12 May gets the
                        // key "05-12".
                        val time = SimpleDateFormat("MM-dd").format(file.lastModified())
                        var data = map[time]
                        if (data == null) {
                            data = Media(0, 0, 0, time)
                            map[time] = data
                        }
                        when (file.getFileType()) {
                            2 -> {
                                data.imageNum += 1
                            }
                            3, 4 -> {
                                data.videoNum += 1
                            }
                        }
                    }
                    Log.d("DeviceImages", "loadDeviceImages: map $map")
                    // mutableMapOf keeps insertion order, so sections follow the order in which
                    // each date first appeared in the listing.
                    map.entries.forEach { entry ->
                        entry.value.pos = medias.size
                        medias.add(DeviceMediaSection(true, entry.value.date).also {
                            it.imageNum = entry.value.imageNum
                            it.videoNum = entry.value.videoNum
                        })
                        // Each date rescans every file, so a section lists its items in listing
                        // order; a file with type 0 is listed but not counted in its header.
                        files.forEach { file ->
                            if (!file.name.contains("yuv") && entry.value.date == SimpleDateFormat("MM-dd").format(file.lastModified())) {
                                medias.add(DeviceMediaSection(ImageBean(entry.value.date, file.getFileType(), file.path)))
                            }
                        }
                    }
                }
            }
            // Runs on the main thread after the IO block has finished; the adapter is given the
            // medias list itself.
            mAdapter.value =
                DeviceImageAdapter(R.layout.item_device_media, R.layout.item_device_media_header, medias)
        }
    }

    /**
     * Checked files are deleted on the IO dispatcher first. Then, on the main thread with no
     * suspension until the adapter is notified, the first pass drops the checked items and tallies
     * them per date, and the second pass subtracts those tallies from the matching headers.
     */
    fun deleteMedia() {

        mLoad.value = LoadState.LOADING
        val result = mutableMapOf<String, Media>()
        viewModelScope.launch {
            // Paths are collected on the main thread before switching to IO, so later check
            // changes do not alter this deletion.
            val paths = mAdapter.value?.data?.filter { !it.isHeader && it.t.checked }?.map { it.t.path } ?: listOf()
            withContext(Dispatchers.IO) {
                paths.forEach { path ->
                    File(path).apply {
                        if (exists()) {
                            delete()
                        }
                    }
                }
            }
            mAdapter.value?.data?.let { list ->
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val media = iterator.next();
                    if (media.isHeader) {
                        continue
                    }
                    with(media.t) {
                        if (checked) {
                            // Example: two checked images and one checked video dated "05-12" give
                            // imageNum 2 and videoNum 1 for that key.
                            result[time] = result[time] ?: Media(0, 0, 0, time)
                            when (type) {
                                2 -> {
                                    result[time]!!.imageNum += 1
                                }
                                3, 4 -> {
                                    result[time]!!.videoNum += 1
                                }
                            }
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException while the same list is being walked.
                            iterator.remove();
                        }
                    }
                }
            }
            result.forEach {
                mAdapter.value?.data?.let { list ->
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val media = iterator.next();
                        if (media.isHeader && media.header == it.key) {
                            media.videoNum -= it.value.videoNum
                            media.imageNum -= it.value.imageNum
                            // With 3 images and 1 video, deleting the 3 images leaves the header
                            // at 0/1 and it stays; deleting all 4 removes it.
                            if (media.videoNum == 0 && media.imageNum == 0) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
            // One full refresh covers both the removed items and the changed or removed headers.
            mAdapter.value?.notifyDataSetChanged()
            mLoad.value= LoadState.SUCCESS

        }

    }

    /**
     * Posts true when at least one non-header item is checked, and false when there is no adapter
     * yet.
     */
    fun isDelete() {
        mDelete.value=mAdapter.value?.data?.any { !it.isHeader && it.t.checked } ?: false

    }


    /**
     * Counts for one date section: loading fills it per file, and deleting holds the amounts that
     * are subtracted from the matching header.
     */
    class Media(
        var videoNum: Int,
        var imageNum: Int,
        var pos: Int,
        var date: String) {

    }

    /**
     * 打开Dialog
     */
    fun openDialog(manager: FragmentManager, p: String) {
        // Only type 2 items go to the viewer, in adapter order, so pos is an index into this
        // filtered list.
        val images = mutableListOf<ImageBean>()
        var pos = 0
        for (i in 0 until (mAdapter.value?.data?.size ?: 0)) {
            val data = mAdapter.value?.data!![i]
            if (data.isHeader) continue
            with(data.t) {
                if (type == 2) {
                    images.add(this)
                    // If no image has path p, pos stays 0 and the viewer opens at the first image.
                    if (path == p) {
                        pos = images.size - 1
                    }
                }
            }
        }
        ScreenImageDialog(images, pos).show(manager, "ScreenImageDialog")
    }


    /**
     * The adapter is cleared before the base class tears down this model.
     */
    override fun onCleared() {
        mAdapter.value?.onClear()
        super.onCleared()
    }

    /**
     * False when no adapter has been published yet.
     */
    fun isAll() = mAdapter.value?.all ?: false

    /**
     * Runs block on the folder where this device's screenshots and recordings are saved (the app's
     * external folder base, names starting with "<did>_"); with create 1 a missing folder is made.
     * Null when there is no external storage or no folder.
     */
    private fun <T> workDirectory(did: String, create: Int, base: String, block: (File) -> T): T? {
        val dir = mApplication.getExternalFilesDir(base) ?: return null
        // A missing folder is accepted only when create is 1 and mkdirs succeeds.
        if (!dir.exists() && !(create == 1 && dir.mkdirs())) return null
        return block(DeviceFolder(dir.path, did))
    }

    /** A folder that lists only the files of one device. */
    private class DeviceFolder(path: String, private val did: String) : File(path) {
        /**
         * Only this no-argument overload is filtered; the result is null when the path is not a
         * readable directory.
         */
        override fun listFiles(): Array<File>? = super.listFiles { file -> file.name.startsWith("${did}_") }
    }

    /** PNG for a picture, YT for a recording of the render view, MP4 for other recordings, else 0. */
    private fun File.getFileType(): Int = when {
        name.endsWith(".jpg") || name.endsWith(".png") -> ImageBean.PNG
        name.endsWith("_yitong.mp4") -> ImageBean.YT
        name.endsWith(".mp4") -> ImageBean.MP4
        else -> 0
    }

    companion object {
        /** The external folder that holds the devices' screenshots and recordings. */
        const val BASE_IMAGE = "media"
    }

}
