package app.repository

import address.CountryListResponse
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.network.AddAddressApi
import rl.a1_2
import app.ui.support.CoroutineCall

class AddAddressRepositoryImpl(
        private val addAddressApi: AddAddressApi
) : AddAddressRepository {
    /**
     * Fetches the country list for this app id. The request happens only when the returned call
     * runs.
     */
    override fun getCountries(): CoroutineCall<CountryListResponse> {
        return object : CoroutineCall<CountryListResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun call(): CountryListResponse {
                return addAddressApi.fetchAllCountryAsync(AppConstants.APP_ID).await()
            }
        }
    }
}
