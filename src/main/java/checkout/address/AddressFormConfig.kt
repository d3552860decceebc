/*
 * Holds per-field settings for the address form, which Gson reads from JSON keys such as last_name
 * and pincode_digit_count.
 */
package checkout.address

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressFormConfig(
    @SerializedName("address1") var address1: String?,
    @SerializedName("address2") var address2: String?,
    @SerializedName("city") var city: String?,
    @SerializedName("last_name") var lastName: String?,
    @SerializedName("phone_number") var phoneNumber: String?,
    @SerializedName("pincode_digit_count") var pincodeDigitCount:Int?,
    @SerializedName("phone_digit_count") var phoneDigitCount:Int?,
    @SerializedName("state") var state: String?,
    @SerializedName("text_zipcode_enabled") var textZipcodeEnabled: Boolean?,
    @SerializedName("zipcode") var zipcode: String?,
    @SerializedName(value = "addCountryCodeToPhoneNumber") var addCountryCodeToPhoneNumberEnabled: Boolean = true

) : Serializable {
    /**
     * The no-argument form marks address1, city, last name and state as required and address2,
     * phone and zipcode as optional, leaves both digit counts null and turns text zipcodes off.
     */
    constructor() : this("required", "optional", "required", "required", "optional", null, null, "required", false, "optional")
}
