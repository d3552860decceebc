/*
 * Ordered column names for tracked attribute rows: BaseColumns id, name, value, last tracked time,
 * datatype.
 */
package app.database.columns

import android.provider.BaseColumns

object TrackedAttributeColumns {
    val columns: Array<String> = arrayOf(
        BaseColumns._ID,
        "name",
        "value",
        "last_tracked_time",
        "datatype"
    )
}
