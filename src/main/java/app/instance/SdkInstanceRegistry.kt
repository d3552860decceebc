package app.instance

import android.content.Context
import repository.DebuggerRepository
import app.core.model.SdkInstance
import storage.DebuggerDataSource
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one DebuggerRepository per SDK instance id for the life of the process.
 */
internal object SdkInstanceRegistry {

    private val instances = ConcurrentHashMap<String, DebuggerRepository>()

    fun getInstance(
        context: Context,
        sdkInstance: SdkInstance
    ): DebuggerRepository {
        // The first lookup runs without the lock; the second, inside synchronized, stops two
        // threads from both creating a repository for the same id.
        return instances[sdkInstance.getInstanceMeta().instanceId] ?: synchronized(instances) {
            instances[sdkInstance.getInstanceMeta().instanceId] ?: DebuggerRepository(
                DebuggerDataSource(
                    context = context,
                    sdkInstance = sdkInstance
                )
            ).also { instances[sdkInstance.getInstanceMeta().instanceId] = it }
        }
    }
}
