/*
 * Serializable coordinate pair whose toString prints both latitude and longitude.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A plain class, so two instances with equal coordinates still compare unequal.
 */
@Serializable
@SerialName("com.moengage.core.model.GeoLocation")
class GeoLocation(val latitude: Double, val longitude: Double) {

    override fun toString(): String {
        return "GeoLocation(" +
            "latitude=$latitude, longitude=$longitude)"
    }
}
