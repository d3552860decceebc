/*
 * Declares preview client lookups (search by query, full list, lookup by app id) and saving a
 * client, each as a CoroutineCall. Its factory needs a third argument, a Client.Dao, alongside the
 * Context and PreviewApi.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.model.response.Client
import com.vajro.robin.kotlin.data.network.PreviewApi
import factory.ObjectCreator
import android.content.Context

interface PreviewRepository {
    fun searchClients(query: String): CoroutineCall<LiveData<List<Client>>>?

    fun getClients(): CoroutineCall<List<Client>>?

    fun getClientsByAppId(appId: String): CoroutineCall<LiveData<List<Client>>>?

    fun saveClient(client: Client): CoroutineCall<Unit>?

    companion object PreviewRepositoryFactory : ObjectCreator<PreviewRepository>() {
        // Needs args[0] Context, args[1] PreviewApi and args[2] Client.Dao, in that order. A
        // two-element array fails at index 2, and every failure is rethrown as a RuntimeException
        // carrying only the message.
        override fun create(args: Array<Any>): PreviewRepository {
            try {
                val context = args[0]
                require(context is Context) { "args[0] must be a Context" }

                val api = args[1]
                require(api is PreviewApi) { "args[1] must be a ClientRepository" }

                val dao = args[2]
                require(dao is Client.Dao) { "args[2] must be a Client.Dao" }

                return PreviewRepositoryImpl(context, api, dao)
            } catch (exception: Exception) {
                throw RuntimeException(exception.message.toString())
            }
        }
    }
}
