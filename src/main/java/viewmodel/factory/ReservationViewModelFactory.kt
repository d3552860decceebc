/*
 * Supplies ReservationViewModel instances that share one ReservationRepository, which is built
 * once per factory from the context and a Retrofit ReservationApi service.
 */
package viewmodel.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.delivery.ReservationViewModel
import app.network.ApiClient
import app.repository.ReservationRepository
import com.vajro.robin.kotlin.data.network.ReservationApi

class ReservationViewModelFactory(
    context: Context,
) : ViewModelProvider.NewInstanceFactory() {
    private val reservationRepository: ReservationRepository
    /**
     * Declared above the init block so that it is initialized when init reads reservationApi,
     * which creates the service during construction.
     */
    private val reservationApiLazy = lazy { ApiClient.getRetrofit().create(ReservationApi::class.java) }

    init {
        reservationRepository = ReservationRepository.factory.create(context, reservationApi)
    }

    private val reservationApi: ReservationApi
        get() = reservationApiLazy.value

    /**
     * modelClass is never inspected: each call returns a new ReservationViewModel over the same
     * repository.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ReservationViewModel(reservationRepository) as T
    }
}
