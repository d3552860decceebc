/*
 * Declares the repository that supplies the country list for the add-address screen, and a
 * companion factory that builds its implementation from an untyped argument array.
 */
package app.repository

import address.CountryListResponse
import com.vajro.robin.kotlin.data.network.AddAddressApi
import factory.ObjectCreator
import app.ui.support.CoroutineCall

interface AddAddressRepository {
    fun getCountries(): CoroutineCall<CountryListResponse>

    companion object : ObjectCreator<AddAddressRepository>() {
        override fun create(args: Array<Any?>): AddAddressRepository {
            try {
                // Only args[1] is read, and it must be an AddAddressApi, so the array needs at
                // least two slots even though index 0 is ignored.
                val api = when (val arg = args[1]) {
                    is AddAddressApi -> arg
                    else -> throw IllegalArgumentException("args[1] must be a AddAddressRepository")
                }
                return AddAddressRepositoryImpl(api)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
