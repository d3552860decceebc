package app.stats;

/** The call quality kept for one user of the live video call. */
public abstract class AgoraStats {
    /**
     * Stored as text labels, such as those from AgoraStatsStore.toQualityValue, not raw ratings.
     */
    private String txQuality;
    private String rxQuality;

    public void setTxQuality(String txQuality) { this.txQuality = txQuality; }
    public void setRxQuality(String rxQuality) { this.rxQuality = rxQuality; }
}
