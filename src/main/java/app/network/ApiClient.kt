/*
 * Keeps one Retrofit for the backend in a field and returns it while its base URL still matches
 * the base-URL setting; otherwise it builds a replacement and caches that.
 */
package app.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.vajro.model.AppConstants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The backend's Retrofit: Gson bodies, Deferred results, rooted at the base-URL setting. */
object ApiClient {
    private var retrofit: Retrofit? = null

    /**
     * Synchronized so that two threads calling at once cannot both build an instance and race on
     * the field.
     */
    @Synchronized
    fun getRetrofit(): Retrofit {
        val current = retrofit
        // The field is read once into a local, so the check and the return use the same instance.
        if (current != null && current.baseUrl().toString() == AppConstants.BASE_URL) return current
        return Retrofit.Builder()
            .baseUrl(AppConstants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .also { retrofit = it }
    }
}
