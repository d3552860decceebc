package app.font

import android.graphics.Typeface
import android.view.View
import model.FontInfo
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
        val bold = manager.getTypeface(FontInfo("DejaVuSansMono-Oblique", "DejaVu Sans Mono", "Bold"))
        assertEquals(Typeface.BOLD, bold.style)
        assertSame(bold, manager.getTypeface(FontInfo("DejaVuSansMono-Oblique", "DejaVu Sans Mono", "Bold")))
        assertEquals(Typeface.BOLD_ITALIC, manager.getTypeface(FontInfo("DejaVuSansMono-Oblique", "x", "Bold Italic")).style)
        assertEquals(Typeface.NORMAL, manager.getTypeface(FontInfo("DejaVuSansMono-Oblique", "x", "Regular")).style)
        assertThrows(RuntimeException::class.java) { manager.getTypeface(FontInfo("Missing", "x", "Regular")) }
    }
}
