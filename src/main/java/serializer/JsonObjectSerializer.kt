/*
 * Lets kotlinx.serialization carry a JSONObject as one string field: serialize writes the object's
 * JSON text and deserialize parses it back.
 */
package serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.json.JSONObject

/**
 * Encodes a JSONObject as its JSON text.
 */
object JsonObjectSerializer : KSerializer<JSONObject> {
    /**
     * A STRING primitive kind makes formats embed the JSON as a quoted string, not a nested
     * object.
     */
    override val descriptor = PrimitiveSerialDescriptor("org.json.JSONObject", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JSONObject) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder) = JSONObject(decoder.decodeString())
}
