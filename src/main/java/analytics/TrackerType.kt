/*
 * Lists five tracker categories as plain constants with no key.
 */
package analytics

enum class TrackerType{
    BUSINESS_METRICS,
    PERFORMANCE_METRICS,
    API_TRACKER,
    SHOPIFY_SDK,
    ERROR_TRACKER
}
