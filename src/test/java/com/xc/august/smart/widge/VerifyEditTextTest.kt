/*
 * Robolectric tests of the code view from the EditVerifyCodeThree layout. Digits typed into
 * whichever box has focus rely on focus moving along, and must be collected and reported to the
 * complete listener once, as the whole code. A delete key in an empty box must clear the box
 * before it and move focus there, and clear() must empty the content and return the first box.
 */
package com.xc.august.smart.widge

import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.EditText
import com.xc.august.smart.databinding.EditVerifyCodeThreeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.xc.august.smart.AppTestRunner

@RunWith(AppTestRunner::class)
class VerifyEditTextTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val code = EditVerifyCodeThreeBinding.inflate(LayoutInflater.from(activity))
        .also { activity.setContentView(it.root) }.verifyCode
    /**
     * Every child of the code view is taken as an EditText, in order, so the cast fails if the
     * layout gives it any other child.
     */
    private val boxes = (0 until code.childCount).map { code.getChildAt(it) as EditText }

    @Test
    fun typedDigitsAreCollectedAndTheFullCodeIsReportedOnce() {
        val heard = ArrayList<String?>()
        code.setInputCompleteListener { complete, content -> if (complete) heard.add(content) }

        boxes[0].requestFocus()
        "1234".forEach { digit -> (code.findFocus() as EditText).append(digit.toString()) }

        assertEquals(listOf("1234"), heard)
        assertEquals("1234", code.content)
    }

    @Test
    fun deleteOnAnEmptyBoxClearsThePreviousDigitAndClearEmptiesAll() {
        boxes[0].append("7")
        boxes[1].append("8")
        boxes[2].requestFocus()

        boxes[2].dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))

        assertEquals("7", code.content)
        assertTrue(boxes[1].isFocused)
        assertEquals(boxes[0], code.clear())
        assertEquals("", code.content)
    }
}
