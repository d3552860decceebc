package app.font

import android.content.res.AssetManager
import android.graphics.Typeface
import android.view.View
import org.robolectric.RuntimeEnvironment
import model.FontInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FontAssetManagerTest {
    @Test
    fun loadsTypefaceFromAssetsByFamilyWithStyleAndCaches() {
        val view = View(RuntimeEnvironment.getApplication())
        val dir = File(javaClass.getResource("/assets/fonts/DejaVuSansMono.ttf")!!.toURI()).parentFile.parentFile
        // The font dir goes first: the resource apk has no assets/ folder, which Robolectric's lookup can't pass.
        val assets = view.context.assets
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, dir.path)
        val apks = AssetManager::class.java.getMethod("getApkAssets").invoke(assets) as Array<*>
        val reordered = java.lang.reflect.Array.newInstance(apks.javaClass.componentType, apks.size)
        (listOf(apks.last()) + apks.dropLast(1)).forEachIndexed { i, a -> java.lang.reflect.Array.set(reordered, i, a) }
        AssetManager::class.java.getMethod("setApkAssets", apks.javaClass, Boolean::class.java).invoke(assets, reordered, true)
        val manager = FontAssetManager(view, null)
        val bold = manager.getTypeface(FontInfo("DejaVuSansMono", "DejaVu Sans Mono", "Bold"))
        assertEquals(Typeface.BOLD, bold.style)
        assertSame(bold, manager.getTypeface(FontInfo("DejaVuSansMono", "DejaVu Sans Mono", "Bold")))
        assertEquals(Typeface.BOLD_ITALIC, manager.getTypeface(FontInfo("DejaVuSansMono", "x", "Bold Italic")).style)
        assertThrows(RuntimeException::class.java) { manager.getTypeface(FontInfo("Missing", "x", "Regular")) }
    }
}
