/*
 * Supplies ReplayLiveVideoViewModel instances that share one ReplayLiveVideoRepository, which is
 * built once per factory from the context and a Retrofit ReplayLiveVideoApi service.
 */
package viewmodel.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.delivery.ReplayLiveVideoViewModel
import app.network.ApiClient
import app.repository.ReplayLiveVideoRepository
import com.vajro.robin.kotlin.data.network.ReplayLiveVideoApi

class ReplayLiveVideoViewModelFactory(context: Context) : ViewModelProvider.NewInstanceFactory() {
    private val replayLiveVideoRepository: ReplayLiveVideoRepository
    /**
     * Declared above the init block so that its initializer has run when init reads
     * replayLiveVideoApi, which creates the service during construction.
     */
    private val replayLiveVideoApiLazy =
        lazy { ApiClient.getRetrofit().create(ReplayLiveVideoApi::class.java) }

    init {
        replayLiveVideoRepository = ReplayLiveVideoRepository.factory.create(context, replayLiveVideoApi)
    }

    private val replayLiveVideoApi: ReplayLiveVideoApi
        get() = replayLiveVideoApiLazy.value

    /**
     * modelClass is never inspected: each call returns a new ReplayLiveVideoViewModel over the
     * same repository.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ReplayLiveVideoViewModel(replayLiveVideoRepository) as T
    }
}
