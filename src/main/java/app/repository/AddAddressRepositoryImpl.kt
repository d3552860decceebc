/*
 * Implements the country lookup by wrapping one AddAddressApi request in a CoroutineCall built
 * with Dispatchers.Default and Dispatchers.Main.
 */
package app.repository

import address.CountryListResponse
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.network.AddAddressApi
import kotlinx.coroutines.Dispatchers
import app.ui.support.CoroutineCall

class AddAddressRepositoryImpl(
        private val addAddressApi: AddAddressApi
) : AddAddressRepository {
    override fun getCountries(): CoroutineCall<CountryListResponse> {
        return object : CoroutineCall<CountryListResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): CountryListResponse {
                // Awaits the Deferred from the API, scoped to AppConstants.APP_ID; any exception
                // from await propagates out of executeOnBackground.
                return addAddressApi.fetchAllCountryAsync(AppConstants.APP_ID).await()
            }
        }
    }
}
