/*
 * Names the four HTTP verbs a Request can carry.
 */
package rest

internal enum class HttpMethod {
    GET, POST, PUT, DELETE
}
