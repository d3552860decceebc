/*
 * Top-level holder for the address page settings, which may be absent.
 */
package checkout.address

import com.google.gson.annotations.SerializedName

data class AddressPageConfig(@SerializedName("address_page") val addressPage: AddressPage? = null)
