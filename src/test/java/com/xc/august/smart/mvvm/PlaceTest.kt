/*
 * Checks that choosing a place from the Home drop-down stores it and shows its rooms, and that the
 * rooms come back when the main screen is recreated. Each test registers an account with country
 * code "86", gives it one place with one room in StandInCloud, and signs in with the same code.
 * The chosen place is kept in UserCache.place as its id and name joined by "####", so leavePlace
 * clears it after every test.
 */
package com.xc.august.smart.mvvm

import android.view.View
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A place the account made: picked on Home, it opens the home for the place with its rooms. */
@RunWith(AppTestRunner::class)
class PlaceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    /** The picked place is kept across starts (the app forgets it on exit); later tests start without it. */
    @After
    fun leavePlace() {
        // Without this reset the next test's MainActivity would open on the place the last test
        // picked.
        UserCache.INSTANCE.place = null
    }

    @Test
    fun ownPlaceOpensItsHomeWithItsRooms() {
        StandInCloud.register("family@example.com", "abc12345", "86")
        StandInCloud.start().store.addPlace("family@example.com", "P1", "Family", mapOf("A1" to "Living room"))
        Session.signIn("family@example.com", "abc12345", "86")
        val main = start(MainActivity::class.java.name)
        find(main, "home_drop_down")!!.performClick()
        // The popup shows up asynchronously after the click, so the loop polls for it in 100 ms
        // steps and gives up after 5 s.
        val end = System.currentTimeMillis() + 5000
        while (shadowOf(app).latestPopupWindow == null && System.currentTimeMillis() < end) settle(100)
        // The popup's content view is measured and laid out at a fixed 1000 by 2000 size before it
        // is searched.
        val pop = shadowOf(app).latestPopupWindow.contentView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        val rows = ArrayList<View>().also { pop.findViewsWithText(it, "Family", View.FIND_VIEWS_WITH_TEXT) }
        var row: View = rows.single()
        // The matched view is the text itself, which need not take clicks, so the loop climbs
        // parents until it reaches the clickable row.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        Session.frames(1500)
        // Picking the row stores id P1 and name Family as "P1####Family".
        assertEquals("P1####Family", UserCache.INSTANCE.place)
        assertNotNull(find(main, "Living room"))
    }

    @Test
    fun placesHomeAndItsRoomsComeBackWhenTheScreenIsRecreated() {
        StandInCloud.register("family2@example.com", "abc12345", "86")
        StandInCloud.start().store.addPlace("family2@example.com", "P2", "Family", mapOf("A2" to "Kitchen"))
        Session.signIn("family2@example.com", "abc12345", "86")
        // Set before MainActivity is built, so the screen opens on this place without the
        // drop-down.
        UserCache.INSTANCE.place = "P2####Family"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        Session.frames(1500)
        find(main.get(), app.getString(R.string.home_smart))!!.performClick()
        Session.frames(1500)
        // as a rotation does
        main.recreate()
        Session.frames(1500)
        // After recreate the room list has to be loaded again for the stored place, so "Kitchen"
        // showing proves it came back.
        assertNotNull(find(main.get(), "Kitchen"))
    }
}
