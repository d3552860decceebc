/*
 * Ordered column names for key-value rows: BaseColumns id, key, value, timestamp.
 */
package app.database.columns

import android.provider.BaseColumns

object KeyValueColumns {
    val columns: Array<String> = arrayOf(
        BaseColumns._ID,
        "key",
        "value",
        "timestamp"
    )
}
