/*
 * Feeds each element of the wrapped JSONArray, read with getString in index order, into a sequence
 * builder scope, one yield per element.
 */
package app.device

import kotlin.sequences.SequenceScope
import org.json.JSONArray

private class JsonArrayYieldSequence(private val jsonArray: JSONArray) {
    suspend operator fun SequenceScope<String>.invoke() {
        val length = jsonArray.length()

        for (index in 0 until length) {
            val string: String = jsonArray.getString(index)
            yield(string)
        }
    }
}
