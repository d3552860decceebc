package evaluator

import org.json.JSONObject

/**
 * Tells whether an event's JSON is interactive: it is unless its attributes set non_interactive.
 */
class InteractiveEventChecker {
    /**
     * Throws JSONException if the text is not JSON or has no attributes object.
     */
    fun check(eventJson: String): Boolean =
        !JSONObject(eventJson).getJSONObject("attributes").optBoolean("non_interactive", false)
}
