/*
 * Holds an email and customer id, each defaulting to an empty string.
 */
package analytics

data class GenericInfo(
    val email : String = "",
    val customerId : String = ""
)
