/*
 * Keeps the SDK debugger's logging config, status, session id and user id as LiveData, and runs
 * every change on the SDK task handler. The public enable, disable and expiry calls only submit
 * the matching private worker. Each worker writes the repository, then publishes with postValue
 * because it runs off the main thread, and it logs any Throwable at level 1 instead of throwing.
 * Construction queues a load that either republishes a still-active stored config or queues an
 * enable at the default log level.
 */
package debugger.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging.DebuggerLogConfig
import debugger.model.DebuggerStatus
import repository.DebuggerRepository
import debugger.utils.DebuggerStateUtils
import utils.DateUtils
import app.core.model.SdkInstance
import java.util.UUID

class DebuggerViewModel(
    private val defaultLogLevel: Int,
    private val sdkInstance: SdkInstance,
    private val repository: DebuggerRepository
) : ViewModel() {

    private val tag = "SDKDebugger_1.2.0_DebuggerViewModel"

    /**
     * Starts as LOADING, and only the workers move it to ENABLED or DISABLED.
     */
    private val status = MutableLiveData<DebuggerStatus>(DebuggerStatus.LOADING)

    private val debuggerState = MutableLiveData<DebuggerLogConfig?>()

    private val sessionId = MutableLiveData<String>()

    private val userId = MutableLiveData<String>()

    fun getDebuggerState(): LiveData<DebuggerLogConfig?> {
        return debuggerState
    }

    fun getStatus(): LiveData<DebuggerStatus> = status

    fun getSessionId(): LiveData<String> = sessionId

    fun getUserId(): LiveData<String> = userId

    init {
        initAsync()
    }

    private fun disableDebuggerInternal() {
        try {
            sdkInstance.logger.log { "$tag disableDebuggerLogs(): " }
            // Disabling swaps in the default config and clears the stored state and session id,
            // but the posted session id and user id keep their values.
            val updatedState = DebuggerLogConfig.defaultConfig()
            repository.clearState()
            repository.clearSessionId()
            debuggerState.postValue(updatedState)
            status.postValue(DebuggerStatus.DISABLED)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag disableDebuggerLogs(): " }
        }
    }

    private fun enableDebuggerInternal(logLevel: Int) {
        try {
            sdkInstance.logger.log { "$tag enableDebuggerLogs(): logLevel = $logLevel" }

            // Expiry is DateUtils.now() plus 2 * 60 * 60 * 1000 = 7,200,000, which is two hours if
            // now() counts milliseconds; for example, now 1,000,000 gives 8,200,000.
            val newState =
                DebuggerLogConfig(
                    logLevel = logLevel,
                    isLoggingEnabled = true,
                    expiryTime = DateUtils.now() + 2 * 60 * 60 * 1000
                )
            val newSessionId = generateSessionId()
            repository.saveSessionId(newSessionId)
            repository.saveDebuggerState(newState)
            // The repository writes and save() come before any post, so a failure here leaves all
            // LiveData untouched.
            repository.save()

            sessionId.postValue(newSessionId)
            debuggerState.postValue(newState)
            status.postValue(DebuggerStatus.ENABLED)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag enableDebuggerLogs(): " }
        }
    }

    /**
     * Joins the current time and a random UUID, so ids made in the same instant still differ.
     */
    private fun generateSessionId() = "${DateUtils.now()}-${UUID.randomUUID()}"

    // Loads the stored debugger state on the SDK's background worker.
    private fun initAsync() {
        sdkInstance.getTaskHandler().submit { initDebuggerInternal() }
    }

    private fun initDebuggerInternal() {
        try {
            sdkInstance.logger.log { "$tag init(): " }

            val state = repository.loadDebuggerState()

            // An inactive or expired stored config queues a fresh enable as a separate task, so
            // status stays LOADING until that task posts ENABLED.
            if (!DebuggerStateUtils.isActive(state, DateUtils.now())) {
                enableDebugger(defaultLogLevel)
            } else {
                status.postValue(DebuggerStatus.ENABLED)
            }

            // This runs in both branches, so the loaded config is posted even when an enable was
            // queued; that enable posts its own config when it runs.
            debuggerState.postValue(state)
            sessionId.postValue(repository.loadSessionId())
            userId.postValue(repository.loadUserId())
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag init(): " }
        }
    }

    private fun updateDebuggerExpiryInternal(logLevel: Int) {
        try {
            sdkInstance.logger.log { "$tag updateDebuggerExpiry(): " }

            val updatedState =
                DebuggerLogConfig(
                    logLevel = logLevel,
                    isLoggingEnabled = true,
                    expiryTime = DateUtils.now() + 2 * 60 * 60 * 1000
                )
            debuggerState.postValue(updatedState)

            // The config is stored and a new session id is issued only when debuggerState.value is
            // non-null at this point.
            if (debuggerState.value != null) {
                val newSessionId = generateSessionId()
                repository.saveDebuggerState(updatedState)
                repository.saveSessionId(newSessionId)
                sessionId.postValue(newSessionId)
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag updateDebuggerExpiry(): " }
        }
    }

    /**
     * These three public calls return at once, and their work runs on the SDK task handler.
     */
    fun disableDebugger() {
        sdkInstance.getTaskHandler().submit { disableDebuggerInternal() }
    }

    fun enableDebugger(logLevel: Int) {
        sdkInstance.getTaskHandler().submit { enableDebuggerInternal(logLevel) }
    }

    fun updateDebuggerExpiry(logLevel: Int) {
        sdkInstance.getTaskHandler().submit { updateDebuggerExpiryInternal(logLevel) }
    }
}
