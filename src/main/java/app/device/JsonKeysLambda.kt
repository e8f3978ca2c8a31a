/*
 * Turns a JSONObject into its key names via RootDetector.keysOf; obj.names() passed there is null
 * for an empty object.
 */
package app.device

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.sequences.Sequence

import org.json.JSONObject

internal class JsonKeysLambda(
    private val owner: RootDetector
) : Lambda<Sequence<String>>(1),
    Function1<JSONObject, Sequence<String>> {
    override fun invoke(obj: JSONObject): Sequence<String> {
        return this.owner.keysOf(obj.names())
    }
}
