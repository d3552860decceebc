package config

/**
 * All three sets are empty, so any membership check against them is false.
 */
internal val primaryClasses: Set<Class<*>> = setOf(
    // No Primary classes for now
)

internal val secondaryClasses: Set<Class<*>> = setOf(
)

internal val classNames: Set<String> = setOf(
    // No Secondary classes for now.
)
