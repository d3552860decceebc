/*
 * Names two request kinds, each paired with a string key.
 */
package analytics

enum class RequestType(val key: String) {
    API_REQUEST("apiRequest"),
    SHOPIFY_REQUEST("shopifyRequest")
}
