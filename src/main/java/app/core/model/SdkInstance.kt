package app.core.model

import config.SdkConfig
import handlers.EventHandler
import handlers.EventHandlerImpl
import initialisation.InitConfig
import logging.DefaultLogAdapter
import logging.Logger

class SdkInstance(
    private val instanceMeta: InstanceMeta, private val initConfig: InitConfig,
    private var config: SdkConfig
) {

    /**
     * JvmField exposes this to Java as a plain field; every log line carries instanceId and
     * follows initConfig's log config.
     */
    @JvmField
    val coreLogger =
        Logger.create("MoEngage", instanceMeta.instanceId, setOf(DefaultLogAdapter(initConfig.logConfig))
        )

    private val handler: EventHandler = EventHandlerImpl(coreLogger)

    fun getInitConfig() = initConfig

    fun getInstanceMeta() = instanceMeta

    fun getConfig() = config

    fun getHandler(): EventHandler {
        return handler
    }

    /**
     * config is the only replaceable part; getConfig returns the latest one set.
     */
    fun setConfig(config: SdkConfig) {
        this.config = config
    }
}
