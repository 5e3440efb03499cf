/*
 * Opens the chat screen and starts a file upload so that a preview window appears. It then presses
 * back, tears the activity down and checks that the preview view was detached.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.os.Looper
import android.view.View
import com.zoho.livechat.android.R
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.SalesIQActivity
import java.io.ByteArrayInputStream
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class ShareConfirmationTest {

    @Before
    fun startProvider() {
        Robolectric.buildContentProvider(MobilistenInitProvider::class.java).create()
    }

    @Test
    fun backWhileTheFilePreviewShowsRemovesThePreview() {
        val controller = Robolectric.buildActivity(SalesIQActivity::class.java).setup()
        // The chat screen must host exactly one fragment, a ChatFragment; single() fails
        // otherwise.
        val fragment = controller.get().supportFragmentManager.fragments.single() as ChatFragment
        fragment.uploadFile("notes.txt", "text/plain", ByteArrayInputStream("notes".toByteArray()), null)
        // Idling the main looper runs the queued work that adds the preview window.
        shadowOf(Looper.getMainLooper()).idle()
        // The preview is the one root view among the activity's WindowManager views that contains
        // siq_imgpreview_back; single() requires exactly one.
        val preview = Shadow.extract<ShadowWindowManagerImpl>(controller.get().windowManager).views.single { it.findViewById<View>(R.id.siq_imgpreview_back) != null }

        controller.get().onBackPressedDispatcher.onBackPressed()
        controller.pause().stop().destroy()
        // A null parent means the preview root was removed from its window.
        assertNull(preview.parent)
    }
}
