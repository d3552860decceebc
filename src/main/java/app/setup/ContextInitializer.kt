/*
 * Declares one method, initialize, taking an Android Context and returning nothing.
 */
package app.setup

import android.content.Context

interface ContextInitializer {
    fun initialize(context: Context)
}
