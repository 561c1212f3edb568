/*
 * Robolectric tests of the image preview, reached through the ARouter route "/images/preview", and
 * of PicUrlLoaderBase's static helpers for saving photos and asking for a gallery scan. open
 * routes from a plain activity and takes the intent Robolectric recorded instead of starting it.
 * It checks that the intent targets PreviewImageActivity, then builds that activity from it, so
 * the images and index extras arrive as the routing set them.
 */
package com.quaveza.chirpnews.business.preview

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.quaveza.chirpnews.R
import me.relex.photodraweeview.PhotoDraweeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration

/** The image preview ("/images/preview") and the photo save helpers. */
@RunWith(RobolectricTestRunner::class)
class PreviewImageTest {

    /** Asks for "/images/preview" as the content page's image grid does, and opens the page it starts. */
    private fun open(images: ArrayList<String>, index: Int): PreviewImageActivity {
        // A plain activity as the navigation context, so the started intent is recorded rather
        // than launched.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build("/images/preview").withStringArrayList("images", images).withInt("index", index).navigation(caller)
        // nextStartedActivity returns the recorded intent and removes it.
        val intent: Intent = shadowOf(caller).nextStartedActivity
        assertEquals(PreviewImageActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PreviewImageActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsEachImageFromTheIndex_andATapCloses() {
        val activity = open(arrayListOf("https://cdn.example/img/r004_1.png", "https://cdn.example/img/r004_2.png"), 1)
        // Idling lets the pager bind its pages before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<ViewPager2>(R.id.preview_image_viewpager)
        assertEquals(2, pager.adapter!!.itemCount)
        // The index extra selects the second image.
        assertEquals(1, pager.currentItem)
        val image = activity.findViewById<PhotoDraweeView>(R.id.preview_image_drawee_view)
        // A controller on the view shows an image request was attached to it.
        assertNotNull(image.controller)

        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart form a tap.
        image.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // Half a second of simulated time lets tap handling posted to the main thread run before
        // the finish check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutImages_thePagerIsEmpty() {
        // An empty image list still builds the page, with zero pager items.
        assertEquals(0, open(arrayListOf(), 0).findViewById<ViewPager2>(R.id.preview_image_viewpager).adapter!!.itemCount)
    }

    @Test
    fun saveHelpers_writeUnderTheAppsPhotoDir_andScanOnlyAFileThatExists() {
        // !! fails the test if the helper returns null instead of a file.
        val saved = PicUrlLoaderBase.saveToPhotoSaveDir(ByteArrayInputStream(byteArrayOf(1, 2, 3)), "a.jpg")!!
        // The path is the failure message, so a wrong location shows in the report.
        assertTrue(saved.path, saved.path.endsWith("/Hive/Photo/a.jpg"))
        assertEquals(listOf<Byte>(1, 2, 3), saved.readBytes().toList())
        // An empty target name yields null.
        assertNull(PicUrlLoaderBase.copyToPhotoSaveDir(saved, ""))

        val app = RuntimeEnvironment.getApplication()
        // A missing file sends no scan broadcast, so only the saved file's path shows up below.
        PicUrlLoaderBase.refreshGallery(app, File(saved.parentFile, "missing.jpg").path)
        PicUrlLoaderBase.refreshGallery(app, saved.path)
        val scans = shadowOf(app).broadcastIntents.filter { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }
        assertEquals(listOf(saved.path), scans.map { it.data!!.path })
    }
}
