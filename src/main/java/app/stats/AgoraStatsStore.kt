package app.stats

import com.vajro.model.AppConfig

/**
 * Call statistics per user of the live video call, kept only in developer mode. uid 0 is the
 * local user ([LocalAgoraStats]); every other uid is a remote user ([RemoteAgoraStats]).
 */
class AgoraStatsStore {
    /**
     * An entry is made on first lookup and kept; no method shown removes one.
     */
    private val stats = HashMap<Int, AgoraStats>()

    fun isEnabled(): Boolean = AppConfig.developerModeEnabled

    /**
     * The subclass is fixed when the entry is made: uid 0 always yields LocalAgoraStats.
     */
    fun statsFor(uid: Int): AgoraStats =
        stats.getOrPut(uid) { if (uid == 0) LocalAgoraStats() else RemoteAgoraStats() }

    /** The label of an Agora quality rating (0 unknown, 1 excellent ... 6 down, 8 detecting). */
    fun toQualityValue(quality: Int): String = QUALITY_LABELS.getOrElse(quality) { QUALITY_LABELS[0] }

    private companion object {
        /**
         * The index is the rating, so 7 gives "unsupported". A rating out of range, negatives
         * included, gives "unknown"; for example, 9 gives "unknown".
         */
        val QUALITY_LABELS = listOf("unknown", "excellent", "good", "poor", "bad", "very bad", "down", "unsupported", "detecting")
    }
}
