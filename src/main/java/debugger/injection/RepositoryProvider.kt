/*
 * Caches a DebuggerRepository per SDK instance id in a ConcurrentHashMap, building one from a
 * DebuggerDataSource on first request.
 */
package debugger.injection

import android.content.Context
import repository.DebuggerRepository
import app.core.model.SdkInstance
import storage.DebuggerDataSource
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one DebuggerRepository per SDK instance id for the life of the process.
 */
internal object RepositoryProvider {

    private val repositories = ConcurrentHashMap<String, DebuggerRepository>()

    fun getRepository(
        context: Context,
        sdkInstance: SdkInstance
    ): DebuggerRepository {
        // Lock-free read for existing entries; the second read inside the lock keeps two racing
        // callers from creating two repositories for one id.
        return repositories[sdkInstance.getInstanceMeta().instanceId] ?: synchronized(repositories) {
            repositories[sdkInstance.getInstanceMeta().instanceId] ?: DebuggerRepository(
                DebuggerDataSource(
                    context = context,
                    sdkInstance = sdkInstance
                )
            ).also { repositories[sdkInstance.getInstanceMeta().instanceId] = it }
        }
    }
}
