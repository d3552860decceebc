/*
 * Ordered column names for campaign ttl rows: BaseColumns id, campaign id, ttl.
 */
package app.database.columns

import android.provider.BaseColumns

object CampaignTtlColumns {
    val columns: Array<String> = arrayOf(
        BaseColumns._ID,
        "campaign_id",
        "ttl"
    )
}
