/*
 * Ordered column names for campaign payload rows: BaseColumns id, campaign id, payload, expiry
 * time.
 */
package app.database.columns

import android.provider.BaseColumns

object CampaignPayloadColumns {
    val columns: Array<String> = arrayOf(
        BaseColumns._ID,
        "campaign_id",
        "campaign_payload",
        "expiry_time"
    )
}
