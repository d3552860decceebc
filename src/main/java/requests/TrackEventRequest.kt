package requests

import com.google.gson.annotations.SerializedName

/** One event for the in-house push service, sent for the registered device. */
data class TrackEventRequest(
    @SerializedName("eventType")
    var eventType: String,
    @SerializedName("eventValue")
    var eventValue: String,
    @SerializedName("appId")
    var appId: String,
    @SerializedName("deviceId")
    var deviceId: String,
    @SerializedName("source")
    var source: String?
)
