/*
 * Asks the system input method service to hide the soft keyboard.
 */
package com.vajro.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object CommonUtils {
    /** Hides the soft keyboard from the activity's focused window. */
    fun hideKeyboard(context: Context, activity: Activity) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With nothing focused, a new View stands in, so the token lookup never dereferences null.
        imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }
}
