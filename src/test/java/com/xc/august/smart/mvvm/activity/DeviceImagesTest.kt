/*
 * Checks the per-device album screen against files written into the app's external "media" folder.
 * Each test writes files whose names start with a device id, starts DeviceImagesActivity with that
 * id in the "did" extra, and inspects the adapter held by the activity's view model and the grid's
 * view holders. The tests cover which files are listed and counted under the day header, opening a
 * video, and deleting a selected picture. They also check that a recycled cell ends up showing
 * only the cover of the item it was last bound to, which they track through the adapter's
 * coroutine scope.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.mvvm.factory.BaseHolder
import java.io.File
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/** The local album: the screenshots and recordings saved for one device. */
@RunWith(AppTestRunner::class)
class DeviceImagesTest {
    @Test
    fun albumListsTheDevicesSavedMediaAndOpensAVideo() {
        // All tests write into this same folder, so each one uses its own name prefix to keep its
        // files apart from the others.
        val dir = app.getExternalFilesDir("media")!!.apply { mkdirs() }
        val shot = File(dir, "CAM-ALBUM_1000.jpg").apply { writeBytes(ByteArray(8)) }
        val video = File(dir, "CAM-ALBUM_2000.mp4").apply { writeBytes(ByteArray(8)) }
        // A file for another device id in the same folder; the assertion below expects only the
        // two CAM-ALBUM files to be listed.
        File(dir, "CAM-OTHER_3000.jpg").writeBytes(ByteArray(8))

        val album = start(Intent(app, DeviceImagesActivity::class.java).putExtra("did", "CAM-ALBUM"))
            as DeviceImagesActivity
        // The adapter's data mixes header rows and media rows, and only non-header rows carry a
        // file in t.
        val items = album.mViewModel.mAdapter.value!!.data
        assertEquals(listOf(shot.path, video.path).sorted(), items.filter { !it.isHeader }.map { it.t.path }.sorted())
        val header = items.single { it.isHeader }
        // One picture and one video give the header an image count of 1 and a video count of 1,
        // compared as the pair (imageNum, videoNum).
        assertEquals(1 to 1, header.imageNum to header.videoNum)

        val grid = album.findViewById<RecyclerView>(R.id.rv_device_album)
        // the day's header takes the grid's whole row
        assertEquals(grid.width, grid.findViewHolderForAdapterPosition(items.indexOf(header))!!.itemView.width)
        // The video's adapter position is looked up by path, because header rows shift the
        // positions.
        val row = items.indexOfFirst { !it.isHeader && it.t.path == video.path }
        grid.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // A tap on a video cell must start LocalVideoActivity with the file path in the "path"
        // extra.
        val next = nextStarted(album)!!
        assertEquals(LocalVideoActivity::class.java.name, next.component?.className)
        assertEquals(video.path, next.getStringExtra("path"))
    }

    @Test
    fun deletedPicturesLeaveTheGridAndTheDaysCountAtOnce() {
        val dir = app.getExternalFilesDir("media")!!.apply { mkdirs() }
        // Three pictures for one device; after one is deleted, two files with this prefix must
        // remain on disk.
        for (i in 1..3) File(dir, "CAM-DEL_$i.jpg").writeBytes(ByteArray(8))
        val album = start(Intent(app, DeviceImagesActivity::class.java).putExtra("did", "CAM-DEL"))
        val grid = album.findViewById<RecyclerView>(R.id.rv_device_album)
        // rl_right is tapped before the cell, and settle runs the posted work, so that the tap at
        // position 1 (the first picture, after the header at 0) marks the file the delete button
        // removes.
        album.findViewById<View>(R.id.rl_right).performClick()
        settle()
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        album.findViewById<View>(R.id.delete).performClick()
        // settle(1000) gives the deletion time to reach both the disk and the grid before the
        // checks.
        settle(1000)

        assertEquals(2, dir.list()!!.count { it.startsWith("CAM-DEL_") })
        // The header plus the two remaining pictures make three child views.
        assertEquals(3, grid.childCount)
        // The header's count drops to 2 without reopening the screen; its text is the count
        // followed by the picture string.
        assertEquals("2" + app.getString(R.string.picture),
            grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.image_num).text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aReusedCellShowsTheCoverOfTheItemItNowHolds() {
        val dir = app.getExternalFilesDir("media")!!.apply { mkdirs() }
        val shot = File(dir, "CAM-COVER_1000.jpg").apply { writeBytes(ByteArray(8)) }
        val first = File(dir, "CAM-COVER_2000.mp4").apply { writeBytes(ByteArray(8)) }
        val second = File(dir, "CAM-COVER_3000.mp4").apply { writeBytes(ByteArray(8)) }
        // the videos' first frames (the picture decoder reads no video), told apart by their width
        ShadowMediaMetadataRetriever.addFrame(first.path, 0, Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888))
        ShadowMediaMetadataRetriever.addFrame(second.path, 0, Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888))
        val album = start(Intent(app, DeviceImagesActivity::class.java).putExtra("did", "CAM-COVER")) as DeviceImagesActivity
        // Gives the covers time to load before the first check.
        settle(1000)
        val adapter = album.mViewModel.mAdapter.value!!
        // Positions are looked up by path on each call, because headers sit among the media rows.
        fun row(file: File) = adapter.data.indexOfFirst { !it.isHeader && it.t.path == file.path }
        val cell = album.findViewById<RecyclerView>(R.id.rv_device_album).findViewHolderForAdapterPosition(row(first)) as BaseHolder
        val image = cell.getView<ImageView>(R.id.square_image)
        // Width of the bitmap the cell shows now, or null when the image holds no BitmapDrawable;
        // widths 7 and 9 tell the two video frames apart.
        fun cover() = (image.drawable as? BitmapDrawable)?.bitmap?.width
        assertEquals(7, cover())

        // the cell is reused for the other video
        adapter.onBindViewHolder(cell, row(second))
        // After rebinding, the second video's frame (width 9) must have replaced the first one.
        settle(1000)
        assertEquals(9, cover())

        // and for the picture while the first video's frame is still being taken: that frame never shows in it
        val looper = shadowOf(Looper.getMainLooper())
        val shown = mutableListOf<Int?>()
        // Runs main-looper tasks for as long as "the scope has child jobs" equals taking, stopping
        // after 3 seconds at most; the cover is recorded after each task, and an idle looper
        // sleeps 5 ms so background work can post.
        fun runWhile(taking: Boolean) {
            val end = System.currentTimeMillis() + 3000
            // Child jobs of mScope's Job stand for cover loads still running.
            while (adapter.mScope.coroutineContext[Job]!!.children.any() == taking && System.currentTimeMillis() < end)
                if (looper.isIdle) Thread.sleep(5) else { looper.runOneTask(); shown.add(cover()) }
        }
        adapter.onBindViewHolder(cell, row(first))
        // Binds the first video and runs until its load has started, that is, until a child job
        // appears.
        runWhile(false)
        // Rebinds the same cell to the picture while that load is still running, then records
        // every cover shown until all loads end.
        adapter.onBindViewHolder(cell, row(shot))
        shown.clear()
        runWhile(true)
        // A 7 anywhere in the record would mean the first video's stale frame reached the reused
        // cell.
        assertFalse(7 in shown)
    }
}
