/*
 * Ordered column names for log rows: BaseColumns id, gtime and details.
 */
package app.database.columns

import android.provider.BaseColumns

object LogColumns {
    val columns: Array<String> = arrayOf(
        BaseColumns._ID,
        "gtime",
        "details"
    )
}
