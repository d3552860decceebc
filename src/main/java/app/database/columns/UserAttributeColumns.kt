/*
 * Ordered column names for user attribute rows: BaseColumns id, attribute name, value.
 */
package app.database.columns

import android.provider.BaseColumns

object UserAttributeColumns {
    val columns: Array<String> = arrayOf(
        BaseColumns._ID,
        "attribute_name",
        "attribute_value"
    )
}
