/*
 * Wraps one private SharedPreferences file, "app_preferences", and chooses the typed getter or
 * setter from the runtime type of the value passed in. A value put as an Int reads back as an Int
 * when get is given an Int default.
 */
package com.vajro.robin.kotlin.data.manager

import android.content.Context
import android.content.SharedPreferences
import com.vajro.robin.kotlin.application

/** The app's key-value store, kept in SharedPreferences; values keep their type. */
object PreferenceStore {
    /**
     * Looked up again on each use through application.instance, so it fails if used before
     * application.onCreate.
     */
    private val preferences: SharedPreferences
        get() = application.instance.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /**
     * A missing key returns defaultValue as given. Otherwise the default's type picks the reader;
     * for example get("SESSION_TOKEN", "") takes the string branch. Reading with a default of a
     * different type than the one stored throws a ClassCastException from SharedPreferences.
     */
    fun get(key: String, defaultValue: Any): Any {
        val prefs = preferences
        if (!prefs.contains(key)) return defaultValue
        return when (defaultValue) {
            is Boolean -> prefs.getBoolean(key, defaultValue)
            is Int -> prefs.getInt(key, defaultValue)
            is Long -> prefs.getLong(key, defaultValue)
            is Float -> prefs.getFloat(key, defaultValue)
            else -> prefs.getString(key, defaultValue.toString()) ?: defaultValue
        }
    }

    /**
     * Types other than Boolean, Int, Long and Float are stored as their toString text, so they
     * read back as a String.
     */
    fun put(key: String, value: Any) {
        val editor = preferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply()
    }
}
