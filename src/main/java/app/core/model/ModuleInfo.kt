/*
 * Serializable record of a module's name, version and nesting flag, with data-class equality.
 */
package app.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ModuleInfo(
    val name: String,
    val version: String,
    val isNestedModule: Boolean
)
