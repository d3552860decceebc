package com.vajro.utils

import com.vajro.robin.kotlin.data.manager.PreferenceStore

/** The store's translations for the selected language; a missing key keeps the app's own text. */
object TranslationUtils {
    val translations: MutableMap<String, String> = HashMap()

    /**
     * An empty translation counts as missing, so the fallback is shown.
     */
    fun fetchTranslation(key: String, fallback: String): String =
        translations[key]?.takeIf { it.isNotEmpty() } ?: fallback

    /** The selected language, "" when none is chosen. */
    fun getSelectedLanguage(): String = PreferenceStore.get("SELECTED_LANGUAGE", "") as String
}
