/*
 * Holds one remote user's audio and video figures in private fields. Each setter stores its value
 * unchanged, with no range check or conversion, and this class declares no getters of its own.
 */
package app.stats;

/** A remote user's audio and video statistics. */
public class RemoteAgoraStats extends AgoraStats {
    private int networkTransportDelay;
    private int jitterBufferDelay;
    private int audioLossRate;
    /**
     * The only field kept as text rather than as a number.
     */
    private String quality;
    private int width;
    private int height;
    private int frameRate;
    /**
     * Stored apart from networkTransportDelay and jitterBufferDelay; no setter derives one of
     * these from another.
     */
    private int delay;

    public void setNetworkTransportDelay(int networkTransportDelay) { this.networkTransportDelay = networkTransportDelay; }
    public void setJitterBufferDelay(int jitterBufferDelay) { this.jitterBufferDelay = jitterBufferDelay; }
    public void setAudioLossRate(int audioLossRate) { this.audioLossRate = audioLossRate; }
    public void setQuality(String quality) { this.quality = quality; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public void setFrameRate(int frameRate) { this.frameRate = frameRate; }
    public void setDelay(int delay) { this.delay = delay; }
}
