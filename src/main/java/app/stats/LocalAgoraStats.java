/*
 * Holds the local user's call statistics on top of the quality fields inherited from AgoraStats.
 * AgoraStatsStore creates an instance for uid 0, and the setters each overwrite one field.
 */
package app.stats;

/** The local user's call statistics: delay, bitrates (Kbps), CPU use (%) and packet loss (%). */
public class LocalAgoraStats extends AgoraStats {
    /**
     * Set through setLastMileDelay and kept unchanged.
     */
    private int lastMileDelay;
    private int txVideoBitrate;
    private int rxVideoBitrate;
    private int txAudioBitrate;
    private int rxAudioBitrate;
    /**
     * CPU figures are doubles so that fractional percentages are kept.
     */
    private double cpuUsage;
    private double cpuAppUsage;
    /**
     * Loss rates are whole numbers, unlike the CPU fields.
     */
    private int txPacketLossRate;
    private int rxPacketLossRate;

    /**
     * Each setter stores its value as given, with no range check, so negative or out-of-range
     * values are kept.
     */
    public void setLastMileDelay(int lastMileDelay) { this.lastMileDelay = lastMileDelay; }
    public void setTxVideoBitrate(int txVideoBitrate) { this.txVideoBitrate = txVideoBitrate; }
    public void setRxVideoBitrate(int rxVideoBitrate) { this.rxVideoBitrate = rxVideoBitrate; }
    public void setTxAudioBitrate(int txAudioBitrate) { this.txAudioBitrate = txAudioBitrate; }
    public void setRxAudioBitrate(int rxAudioBitrate) { this.rxAudioBitrate = rxAudioBitrate; }
    public void setCpuUsage(double cpuUsage) { this.cpuUsage = cpuUsage; }
    public void setCpuAppUsage(double cpuAppUsage) { this.cpuAppUsage = cpuAppUsage; }
    public void setTxPacketLossRate(int txPacketLossRate) { this.txPacketLossRate = txPacketLossRate; }
    public void setRxPacketLossRate(int rxPacketLossRate) { this.rxPacketLossRate = rxPacketLossRate; }
}
