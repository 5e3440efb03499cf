/*
 * Tests the ktx extensions: a bitmap keeps its size and colour through the Base64 round trip, and
 * dp conversion follows the xhdpi density set in Config.
 */
package com.zoho.salesiqembed.ktx

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes bitmaps hold real pixels, so the colour check reads actual data.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class, qualifiers = "xhdpi")
class KtxTest {

    @Test
    fun base64RoundTripKeepsTheImage() {
        // A 4×3 bitmap filled with red.
        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val copy = bitmap.toBase64String()!!.toBitmap()!!
        assertEquals(4 to 3, copy.width to copy.height)
        // The red channel of an inner pixel must be within 8 of 255.
        assertEquals(255f, Color.red(copy.getPixel(1, 1)).toFloat(), 8f)
    }

    @Test
    fun dpUsesTheScreenDensityAndTruncates() {
        // xhdpi has density 2, so 10 gives 20, and 1.7 gives 3.4, which toDp truncates to 3 while
        // toDpFloat keeps it.
        assertEquals(20, 10.toDp())
        assertEquals(3, 1.7f.toDp())
        assertEquals(3.4f, 1.7f.toDpFloat(), 0.001f)
    }
}
