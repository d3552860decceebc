package requests

import com.google.gson.annotations.SerializedName

/** Registers the device (installation id and push token) with the in-house push service. */
data class DeviceRegisterRequest(
    @SerializedName("deviceId")
    var deviceId: String,
    @SerializedName("deviceName")
    var deviceName: String?,
    @SerializedName("fcmToken")
    var fcmToken: String,
    @SerializedName("appId")
    var appId: String,
    @SerializedName("packageId")
    var packageId: String,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("language")
    var language: String,
    @SerializedName("latitude")
    var latitude: String?,
    @SerializedName("longitude")
    var longitude: String?,
    @SerializedName("countryCode")
    var countryCode: String,
    @SerializedName("state")
    var state: String?,
    @SerializedName("city")
    var city: String?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("firstName")
    var firstName: String?,
    @SerializedName("notificationsEnabled")
    var notificationsEnabled: Boolean
)
