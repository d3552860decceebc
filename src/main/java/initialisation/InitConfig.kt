package initialisation

import config.LogConfig

/**
 * Settings an SDK instance is initialised with; logConfig drives its core logger.
 */
class InitConfig internal constructor(internal val logConfig: LogConfig)
