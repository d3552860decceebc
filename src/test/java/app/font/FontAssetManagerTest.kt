/*
 * Checks that FontAssetManager, given a View and null, loads a typeface by the Lottie Font's
 * family and applies its style string: "Bold", "Bold Italic" and "Regular" give BOLD, BOLD_ITALIC
 * and NORMAL, whatever the name. Asking twice for the same font returns the same instance, and an
 * unknown family throws.
 */
package app.font

import android.graphics.Typeface
import android.view.View
import com.airbnb.lottie.model.Font
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FontAssetManagerTest {
    @Test
    fun loadsTypefaceByFamilyWithStyleAndCaches() {
        val view = View(RuntimeEnvironment.getApplication())
        val manager = FontAssetManager(view, null)
        val bold = manager.getTypeface(Font("DejaVuSansMono-Oblique", "DejaVu Sans Mono", "Bold", 0f))
        assertEquals(Typeface.BOLD, bold.style)
        assertSame(bold, manager.getTypeface(Font("DejaVuSansMono-Oblique", "DejaVu Sans Mono", "Bold", 0f)))
        assertEquals(Typeface.BOLD_ITALIC, manager.getTypeface(Font("DejaVuSansMono-Oblique", "x", "Bold Italic", 0f)).style)
        assertEquals(Typeface.NORMAL, manager.getTypeface(Font("DejaVuSansMono-Oblique", "x", "Regular", 0f)).style)
        assertThrows(RuntimeException::class.java) { manager.getTypeface(Font("Missing", "x", "Regular", 0f)) }
    }
}
