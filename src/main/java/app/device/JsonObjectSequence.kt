/*
 * Wraps an org.json array as a lazy sequence of its objects, each read by index on demand.
 */
package app.device

import org.json.JSONArray
import org.json.JSONObject

class JsonObjectSequence(
    private val array: JSONArray
) {

    fun sequence(): Sequence<JSONObject> = kotlin.sequences.sequence {
        for (i in 0 until array.length())
            yield(array.getJSONObject(i))
    }

}
