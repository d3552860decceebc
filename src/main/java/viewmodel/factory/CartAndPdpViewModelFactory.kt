/*
 * Supplies CartAndPdpViewModel instances that share one CartAndPdpRepository, which is built once
 * per factory from the context and a Retrofit CartAndPdpApiCall service.
 */
package viewmodel.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.delivery.CartAndPdpViewModel
import app.network.ApiClient
import app.repository.CartAndPdpRepository
import com.vajro.robin.kotlin.data.network.CartAndPdpApiCall

class CartAndPdpViewModelFactory(
    context: Context,
) : ViewModelProvider.NewInstanceFactory() {
    private val cartAndPdpRepository: CartAndPdpRepository
    private val cartAndPdpApiLazy: Lazy<CartAndPdpApiCall>

    /**
     * The lazy must be assigned before the next line reads cartAndPdpApi, and that read creates
     * the Retrofit service during construction rather than on first use.
     */
    init {
        cartAndPdpApiLazy = lazy { ApiClient.getRetrofit().create(CartAndPdpApiCall::class.java) }
        cartAndPdpRepository = CartAndPdpRepository.factory.create(context, cartAndPdpApi)
    }

    private val cartAndPdpApi: CartAndPdpApiCall
        get() = cartAndPdpApiLazy.value

    /**
     * modelClass is never inspected: each call returns a new CartAndPdpViewModel over the same
     * repository.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CartAndPdpViewModel(cartAndPdpRepository) as T
    }
}
