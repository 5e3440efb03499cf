/*
 * Loads every binding class in the databinding source folder, inflates its layout and checks that
 * each public instance field, the view references, came back non-null. Reflection picks the
 * inflate overload to call for each class and reads the fields from the returned binding.
 */
package com.zoho.livechat.android.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val inflater = LayoutInflater.from(context)
        // The path is relative to the working directory, so the test must run from the module
        // root; list() returns null otherwise and the !! fails.
        val names = File("src/main/java/com/zoho/livechat/android/databinding").list()!!
        // The file count pins down how many bindings are covered.
        assertEquals(36, names.size)
        for (name in names) {
            val type = Class.forName("com.zoho.livechat.android.databinding." + name.removeSuffix(".java"))
            // The two <merge> layouts inflate into a parent and have no one-argument inflate.
            val binding = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 1 }?.invoke(null, inflater)
                ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(context))
            // Static members are skipped; a field that is null or not a View fails with its class
            // and field name.
            for (field in type.fields.filter { !Modifier.isStatic(it.modifiers) }) {
                assertNotNull("$name.${field.name}", field.get(binding) as View?)
            }
        }
    }
}
