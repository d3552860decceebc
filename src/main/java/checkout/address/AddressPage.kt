/*
 * Wraps the address form settings under the JSON key config.
 */
package checkout.address

import com.google.gson.annotations.SerializedName

data class AddressPage(@SerializedName("config") val config: AddressFormConfig?)
