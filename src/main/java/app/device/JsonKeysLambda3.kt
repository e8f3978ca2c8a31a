/*
 * A function object that turns a JSONObject into a sequence of its key names by passing names() to
 * RootDetector.keysOf.
 */
package app.device

import kotlin.jvm.functions.Function1
import kotlin.sequences.Sequence

import org.json.JSONObject

private class JsonKeysLambda3(
    private val owner: RootDetector
) : Function1<JSONObject, Sequence<String>> {
    override fun invoke(json: JSONObject): Sequence<String> = owner.keysOf(json.names())
}
