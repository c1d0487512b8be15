/*
 * Inflates, under Robolectric with the app's theme, every layout the generated data binding mapper
 * knows, and checks each result against its binding; two further tests inflate single layouts and
 * check that named binding fields point at the expected views. The sweep and the helper both
 * inflate against a detached FrameLayout, so no view is attached to a window.
 */
package com.syvaza.arc8.android.app.databinding

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.databinding.BoxDetailBinding
import app.databinding.SendNftBinding
import com.syvaza.arc8.android.app.DataBinderMapperImpl
import com.syvaza.arc8.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every layout the app's mapper knows inflates through DataBindingUtil into a binding that holds
 * the layout's root; a binding's fields hold the views they are named for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingInflationTest {
    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val mapper = DataBinderMapperImpl()
        // Reflects over every R.layout field and keeps those whose "layout/<name>_0" tag the
        // mapper resolves to a nonzero id; the mapper answers 0 for a tag it does not know.
        val mapped = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        // Pins the count, so a layout gaining or losing binding markup fails here until the number
        // is changed.
        assertEquals(217, mapped.size)
        // Each layout's exception is caught and turned into a message, so one bad layout does not
        // hide the others; the assertion below then shows them all at once.
        val failures = mapped.mapNotNull { field ->
            try {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, field.getInt(null), parent, false)
                // Passes only when the root's plain tag is the very binding object returned,
                // compared by identity.
                if (binding?.root?.tag === binding) null else "${field.name}: no binding on the root"
            } catch (e: Exception) {
                "${field.name}: $e"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }

    private fun <T : ViewDataBinding> inflate(layout: Int): T {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        return DataBindingUtil.inflate(LayoutInflater.from(context), layout, FrameLayout(context), false)
    }

    @Test
    fun thePromoRowsTitleFieldHoldsItsTitleView() {
        assertEquals(R.id.title, inflate<BoxDetailBinding>(R.layout.layout_promo_row).titleView.id)
    }

    @Test
    fun theSendNftBotImageIsItsNftImageNotItsScanButton() {
        val send = inflate<SendNftBinding>(R.layout.fragment_send_nft)
        // The content's third view is the one the binding loads the bot's image into.
        val botImage = ((send.root as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2)
        assertSame(botImage, send.nftImage)
        assertNotSame(botImage, send.scanQrCode)
    }
}
