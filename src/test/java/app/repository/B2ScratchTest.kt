package app.repository

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.vajro.robin.kotlin.data.network.*
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class B2ScratchTest {
    @Test fun eager() {
        val r = Retrofit.Builder().baseUrl("http://localhost/").validateEagerly(true)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(CoroutineCallAdapterFactory()).build()
        listOf(BlynkAnalyticsApi::class.java, MyOrdersApi::class.java, ProductListApi::class.java, ProductReviewApi::class.java,
            RegisterApi::class.java, ReservationApi::class.java, ZipcodeValidatorApi::class.java, CartAndPdpApiCall::class.java).forEach { r.create(it) }
    }
}
