/*
 * Bundles one instance's identity, init settings and replaceable config with its own logger, event
 * handler and single-thread executor. The logger is built from the instance id and the init log
 * settings, and the event handler then receives it. Callers reach every part through getters, and
 * only the config can be replaced after construction, through setConfig.
 */
package app.core.model

import config.SdkConfig
import handlers.EventHandler
import handlers.EventHandlerImpl
import initialisation.InitConfig
import logging.DefaultLogAdapter
import logging.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SdkInstance(
    private val instanceMeta: InstanceMeta, private val initConfig: InitConfig,
    private var config: SdkConfig
) {

    @JvmField
    val logger =
        Logger.create("MoEngage", instanceMeta.instanceId, setOf(DefaultLogAdapter(initConfig.logConfig))
        )

    /**
     * Needs logger already initialized, so it must stay declared below it.
     */
    private val handler: EventHandler = EventHandlerImpl(logger)

    /**
     * Background work of this instance runs here, one task at a time in submission order.
     */
    private val taskHandler: ExecutorService = Executors.newSingleThreadExecutor()

    fun getTaskHandler() = taskHandler

    fun getInitConfig() = initConfig

    fun getInstanceMeta() = instanceMeta

    fun getConfig() = config

    fun getHandler(): EventHandler {
        return handler
    }

    fun setConfig(config: SdkConfig) {
        this.config = config
    }
}
