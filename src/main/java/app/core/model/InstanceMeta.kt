/*
 * Identifies an instance and flags default status and test environment.
 */
package app.core.model

class InstanceMeta(
    val instanceId: String,
    val isDefaultInstance: Boolean,
    val isTestEnvironment: Boolean
)
