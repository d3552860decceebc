package payload

import org.json.JSONObject

/**
 * Builds the JSON sent for an event: its name and attributes.
 */
object EventJsonBuilder {
    /**
     * InteractiveEventChecker reads the "attributes" key back from this shape, so renaming it
     * changes that check.
     */
    fun build(name: String, attributes: JSONObject): JSONObject =
        JSONObject().put("name", name).put("attributes", attributes)
}
