package model

import android.graphics.Typeface

/**
 * A font asked for by family and style (e.g. "Bold Italic"); typeface, when set, is used as is.
 */
class FontInfo(val family: String, val name: String, val style: String, val typeface: Typeface? = null)
