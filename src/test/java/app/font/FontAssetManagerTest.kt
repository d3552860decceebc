package app.font

import android.content.res.AssetManager
import android.graphics.Typeface
import android.view.View
import model.FontInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class FontAssetManagerTest {
    /** Adds fonts/DejaVuSansMono-Oblique.ttf to the assets, first: Robolectric's font lookup stops at the resource apk, which has no assets/. */
    private fun addFontAsset(assets: AssetManager) {
        val zip = File.createTempFile("fonts", ".zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("assets/fonts/DejaVuSansMono-Oblique.ttf"))
            javaClass.getResourceAsStream("/fonts/DejaVuSansMono-Oblique.ttf")!!.copyTo(it)
        }
        val type = AssetManager::class.java
        type.getMethod("addAssetPath", String::class.java).invoke(assets, zip.path)
        val apks = type.getMethod("getApkAssets").invoke(assets) as Array<Any?>
        val first = java.lang.reflect.Array.newInstance(apks.javaClass.componentType, apks.size) as Array<Any?>
        (listOf(apks.last()) + apks.dropLast(1)).toTypedArray().copyInto(first)
        type.getMethod("setApkAssets", apks.javaClass, Boolean::class.java).invoke(assets, first, true)
    }

    @Test
    fun loadsTypefaceByFamilyWithStyleAndCaches() {
        val view = View(RuntimeEnvironment.getApplication())
        addFontAsset(view.context.assets)
        val manager = FontAssetManager(view, null)
        val bold = manager.getTypeface(FontInfo("DejaVuSansMono-Oblique", "DejaVu Sans Mono", "Bold"))
        assertEquals(Typeface.BOLD, bold.style)
        assertSame(bold, manager.getTypeface(FontInfo("DejaVuSansMono-Oblique", "DejaVu Sans Mono", "Bold")))
        assertEquals(Typeface.BOLD_ITALIC, manager.getTypeface(FontInfo("DejaVuSansMono-Oblique", "x", "Bold Italic")).style)
        assertEquals(Typeface.NORMAL, manager.getTypeface(FontInfo("DejaVuSansMono-Oblique", "x", "Regular")).style)
        assertThrows(RuntimeException::class.java) { manager.getTypeface(FontInfo("Missing", "x", "Regular")) }
    }
}
