/*
 * Models a tracked event as a name plus JSON attributes. Its JSON form, creation time and
 * interactive flag are all computed once, when the object is built.
 */
package app.core.model

import evaluator.InteractiveEventChecker
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import org.json.JSONObject
import payload.EventJsonBuilder
import serializer.JsonObjectSerializer
import utils.DateUtils

@Serializable
class Event(
    val name: String,
    @Serializable(with = JsonObjectSerializer::class)
    val attributes: JSONObject
) {

    // Derived from name and attributes, so it is rebuilt instead of being serialized.
    @Transient
    val eventJson: String = EventJsonBuilder.build(name, attributes).toString()

    /**
     * Set once at construction from DateUtils.now(), so it records when this object was created.
     */
    val time: Long = DateUtils.now()

    /**
     * Reads eventJson, so it must stay declared below it, because Kotlin initializes properties in
     * declaration order.
     */
    val isInteractiveEvent: Boolean = InteractiveEventChecker().check(eventJson)

    /**
     * Leaves out time and eventJson, showing only name, attributes and the interactive flag.
     */
    override fun toString(): String {
        return "Event{" +
                "name='" + name + '\'' +
                ", attributes=" + attributes +
                ", isInteractiveEvent=" + isInteractiveEvent +
                '}'
    }
}
