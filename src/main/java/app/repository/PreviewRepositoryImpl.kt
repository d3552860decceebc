/*
 * Serves client records from two sources: remote lookups through the preview API and a local
 * history kept in the client DAO. The network lookups run with Dispatchers.Default and hand back a
 * LiveData that is filled via postValue. DAO reads and inserts use Dispatchers.IO. Every call
 * passes Dispatchers.Main as scope.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.model.response.Client
import com.vajro.robin.kotlin.data.model.response.ClientListResponse
import com.vajro.robin.kotlin.data.network.PreviewApi
import kotlinx.coroutines.Dispatchers

/**
 * PreviewRepository implementation.
 *
 */
internal class PreviewRepositoryImpl(
    private val context: Context,
    private val previewApi: PreviewApi,
    val clientDao: Client.Dao
) : PreviewRepository {

    override fun searchClients(query: String): CoroutineCall<LiveData<List<Client>>> =
        object : CoroutineCall<LiveData<List<Client>>>(
            dispatcher = Dispatchers.Default,
            scope = Dispatchers.Main
        ) {
            // Created once per CoroutineCall object, so each searchClients call gets its own
            // LiveData.
            private val liveData: MutableLiveData<List<Client>> = MutableLiveData()

            override suspend fun executeOnBackground(): LiveData<List<Client>> {
                val response: ClientListResponse = previewApi.getClientListAsync(query).await()
                response.run {
                    // postValue schedules the update on the main thread, so the LiveData returned
                    // below may not yet hold the list. Observers receive it once the posted value
                    // is dispatched.
                    liveData.postValue(apps)
                }

                return liveData
            }
        }

    override fun getClients(): CoroutineCall<List<Client>> =
        object : CoroutineCall<List<Client>>(
            dispatcher = Dispatchers.IO,
            scope = Dispatchers.Main
        ) {
            override suspend fun executeOnBackground(): List<Client> =
                clientDao.getAllClientHistory().toList()
        }

    /**
     * Same flow as searchClients, but it looks up by app id instead of a search query.
     */
    override fun getClientsByAppId(appId: String): CoroutineCall<LiveData<List<Client>>> =
        object : CoroutineCall<LiveData<List<Client>>>(
            dispatcher = Dispatchers.Default,
            scope = Dispatchers.Main
        ) {
            private val liveData: MutableLiveData<List<Client>> = MutableLiveData()

            override suspend fun executeOnBackground(): LiveData<List<Client>> {
                val response: ClientListResponse = previewApi.getAppByAppIdAsync(appId).await()
                response.run {
                    liveData.postValue(apps)
                }

                return liveData
            }
        }

    override fun saveClient(client: Client) =
        object : CoroutineCall<Unit>(
            dispatcher = Dispatchers.IO,
            scope = Dispatchers.Main
        ) {
            // Returns whatever insert yields, which the declared CoroutineCall<Unit> type requires
            // to be Unit.
            override suspend fun executeOnBackground() = clientDao.insert(client)
        }
}
