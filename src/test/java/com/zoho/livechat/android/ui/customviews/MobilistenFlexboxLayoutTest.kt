/*
 * Measures and lays out a MobilistenFlexboxLayout holding a text view and a time label, then
 * checks where the time lands. It should sit beside the last line when it fits, go below when it
 * does not, and sit at the bottom left in a right-to-left locale. bubble builds and places the
 * layout; each test reads child positions from it.
 */
package com.zoho.livechat.android.ui.customviews

import android.app.Application
import android.view.View
import android.widget.TextView
import java.util.Locale
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MobilistenFlexboxLayoutTest {

    private val context = RuntimeEnvironment.getApplication()

    // Lays out a bubble with the given text and a time label, left pixels from its parent's left; returns (text, time).
    private fun bubble(text: String, left: Int = 0): Pair<TextView, TextView> {
        val textView = TextView(context).apply { this.text = text }
        val time = TextView(context).apply { this.text = "10:30 AM" }
        val layout = MobilistenFlexboxLayout(context).apply {
            maxWidth = 400
            addView(textView)
            addView(time)
        }
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // The layout is placed at left, and child positions are relative to the layout, so they
        // should not depend on it.
        layout.layout(left, 0, left + layout.measuredWidth, layout.measuredHeight)
        return textView to time
    }

    @Test
    fun timeSharesTheLastLineWhenItFits() {
        val (text, time) = bubble("Hi")
        // A time top above the text's bottom puts both on one line, and a left at or past the
        // width of "Hi" keeps the time clear of the text.
        assertTrue(time.top < text.bottom && time.left >= text.paint.measureText("Hi"))
    }

    @Test
    fun timeGoesBelowTheTextWhenItDoesNotFit() {
        val paint = TextView(context).paint
        // A single line a little narrower than the bubble, so the time has no room beside it.
        val line = generateSequence("x") { it + "x" }.first { paint.measureText(it + "xxx") > 400 }
        val (text, time) = bubble(line)
        // One line of text, with the time starting at or below its bottom.
        assertTrue(text.lineCount == 1 && time.top >= text.bottom)
    }

    @Test
    fun inRightToLeftTheTimeSitsAtTheBottomLeftAlsoAwayFromTheParentsLeftEdge() {
        val locale = Locale.getDefault()
        // The old default locale is restored in finally, so later tests do not run in Arabic.
        Locale.setDefault(Locale("ar"))
        try {
            val (text, time) = bubble("مرحبا", left = 200)
            // Even with the layout placed 200 px in, the time starts at 0 within it, keeps its
            // measured width and shares the text's line.
            assertTrue(time.left == 0 && time.width == time.measuredWidth && time.top < text.bottom)
        } finally {
            Locale.setDefault(locale)
        }
    }
}
