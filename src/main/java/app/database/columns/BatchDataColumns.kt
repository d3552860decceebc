/*
 * Ordered column names for batch rows: BaseColumns id, data, retry count and reason.
 */
package app.database.columns

import android.provider.BaseColumns

object BatchDataColumns {
    val columns: Array<String> = arrayOf(
        BaseColumns._ID,
        "batch_data",
        "retry_count",
        "retry_reason"
    )
}
