/*
 * Checks under Robolectric that an Event builds its JSON from name and attributes, stamps the
 * current time, reads non_interactive as its interactivity flag and survives serialization. It
 * also checks that config classes round-trip through kotlinx JSON under serial names ending in
 * .core.config plus the class name.
 */
package app.core

import app.core.model.Event
import config.*
import kotlinx.serialization.json.Json
import kotlinx.serialization.KSerializer
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkCoreTest {
    @Test
    fun eventBuildsJsonAndTime() {
        val before = System.currentTimeMillis()
        val event = Event("Purchase", JSONObject().put("price", 10))
        val json = JSONObject(event.eventJson)
        assertEquals("Purchase", json.getString("name"))
        assertEquals(10, json.getJSONObject("attributes").getInt("price"))
        // The time must lie between the clock reading taken before construction and one taken at
        // this assertion.
        assertTrue(event.time in before..System.currentTimeMillis())
        assertTrue(event.isInteractiveEvent)
        assertFalse(Event("Ping", JSONObject().put("non_interactive", true)).isInteractiveEvent)
        val back = Json.decodeFromString(Event.serializer(), Json.encodeToString(Event.serializer(), event))
        assertEquals(event.eventJson, back.eventJson)
    }

    private fun <T> roundTrip(serializer: KSerializer<T>, value: T) {
        // value!! throws on null, so only non-null values can be passed; equality is judged by
        // toString() output.
        assertTrue(serializer.descriptor.serialName.endsWith(".core.config." + value!!::class.simpleName))
        assertEquals(value.toString(), Json.decodeFromString(serializer, Json.encodeToString(serializer, value)).toString())
    }

    @Test
    fun configsRoundTripUnderTheirSerialNames() {
        roundTrip(LogConfig.serializer(), LogConfig(5, true))
        roundTrip(MoEngageEnvironmentConfig.serializer(), MoEngageEnvironmentConfig.createDefault())
        roundTrip(NetworkRequestConfig.serializer(), NetworkRequestConfig(NetworkDataSecurityConfig(true, "d", "r"), NetworkAuthorizationConfig(true), false))
        // Decoding {} succeeds and matches createDefault(), so every LogConfig field has a
        // default.
        assertEquals(LogConfig.createDefault().toString(), Json.decodeFromString(LogConfig.serializer(), "{}").toString())
        // Decoding {} throws here because NetworkAuthorizationConfig has a field without a
        // default.
        assertThrows(Exception::class.java) { Json.decodeFromString(NetworkAuthorizationConfig.serializer(), "{}") }
    }
}
