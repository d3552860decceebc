package config

/**
 * Settings of one SDK instance.
 */
class SdkConfig {
    /**
     * Changing the flag affects only RequestBuilders created after the change.
     */
    companion object {
        /**
         * Process-wide; each new RequestBuilder copies it as its authentication default.
         */
        @JvmStatic
        var isAuthenticationEnabled: Boolean = false
    }
}
