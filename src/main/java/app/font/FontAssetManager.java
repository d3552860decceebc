/*
 * Resolves a Typeface for a Lottie Font and caches it twice, once by family alone and once by
 * family plus style. getTypeface first checks the combined cache, then obtains a base typeface by
 * family and derives the bold or italic variant from the style text. The base comes from the
 * family cache, from the Font's own typeface, or from the assets folder under "fonts/". Asset
 * loading uses the AssetManager taken from the View that hosts the drawable.
 */
package app.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class FontAssetManager {

    /**
     * Reused as the lookup key on every getTypeface call, with its two values overwritten each
     * time.
     */
    private final MutablePair<String> fontKey = new MutablePair<>();
    private final AssetManager assets;
    private final Map<MutablePair<String>, Typeface> typefaceByKey = new HashMap<>();
    private final Map<String, Typeface> typefaceByFamily = new HashMap<>();
    private String extension = ".ttf";

    /**
     * The delegate argument is not read. If the callback is not a View, assets stays null.
     */
    public FontAssetManager(Drawable.Callback callback, @Nullable FontAssetDelegate delegate) {
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }
        assets = ((View) callback).getContext().getAssets();
    }

    /**
     * The family cache is checked first, so a family already loaded from assets wins over any
     * typeface the Font carries.
     */
    private Typeface loadTypeface(Font font) {
        String family = font.getFamily();
        Typeface typefaceCached = typefaceByFamily.get(family);
        if (typefaceCached != null) {
            return typefaceCached;
        }
        Typeface typeface;

        // A typeface carried by the Font is returned as is and is not cached by family.
        if (font.getTypeface() != null) {
            return font.getTypeface();
        } else {
            // With family "Roboto" and the default extension, the path is "fonts/Roboto.ttf".
            typeface = Typeface.createFromAsset(assets, "fonts/" + family + extension);
            typefaceByFamily.put(family, typeface);
        }
        return typeface;
    }

    /**
     * Matching is case-sensitive on substrings: "Bold Italic" gives BOLD_ITALIC, "Regular" gives
     * NORMAL, and "bold" gives NORMAL.
     */
    private Typeface applyStyle(Typeface typeface, String style) {
        int styleInt = Typeface.NORMAL;
        boolean italic = style.contains("Italic");
        boolean bold = style.contains("Bold");
        if (italic && bold) {
            styleInt = Typeface.BOLD_ITALIC;
        } else if (italic) {
            styleInt = Typeface.ITALIC;
        } else if (bold) {
            styleInt = Typeface.BOLD;
        }
        // Returns the same object when its style already matches, and a derived typeface
        // otherwise.
        if (typeface.getStyle() == styleInt) {
            return typeface;
        } else {
            return Typeface.create(typeface, styleInt);
        }
    }

    public Typeface getTypeface(Font font) {
        fontKey.set(font.getFamily(), font.getStyle());
        Typeface typefaceCached = typefaceByKey.get(fontKey);
        if (typefaceCached != null) {
            return typefaceCached;
        }
        Typeface typeface = loadTypeface(font);
        typeface = applyStyle(typeface, font.getStyle());
        typefaceByKey.put(fontKey, typeface);
        return typeface;
    }

    public void setFontDelegate(@Nullable FontAssetDelegate delegate) {
        // The delegate is ignored.
    }

    /**
     * The extension is appended right after the family name, so it needs its leading dot, such as
     * ".otf". It affects only families not yet in the family cache.
     */
    public void setExtension(String ext) {
        this.extension = ext;
    }
}
