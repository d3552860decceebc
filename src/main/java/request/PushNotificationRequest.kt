package request

import com.google.gson.annotations.SerializedName

/** A push notification to send to the app's users. */
data class PushNotificationRequest(
    @SerializedName("app_id")
    var appId: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("message")
    var message: String = ""
)
