package app.instance

import android.content.Context
import repository.DebuggerRepository
import sdk.SdkInstance
import storage.DebuggerDataSource

/**
 * Keeps one DebuggerRepository per jobMeta id for the life of the process.
 */
internal object SdkInstanceRegistry {

    private val instances = mutableMapOf<String, DebuggerRepository>()

    fun getInstance(
        context: Context,
        sdkInstance: SdkInstance
    ): DebuggerRepository {
        // The first lookup runs without the lock; the second, inside synchronized, stops two
        // threads from both creating a repository for the same id.
        return instances[sdkInstance.jobMeta.id] ?: synchronized(instances) {
            instances[sdkInstance.jobMeta.id] ?: DebuggerRepository(
                DebuggerDataSource(
                    context = context,
                    sdkInstance = sdkInstance
                )
            ).also { instances[sdkInstance.jobMeta.id] = it }
        }
    }
}
