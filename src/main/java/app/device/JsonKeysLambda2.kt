/*
 * Passes a JSON object's names() array, which is null for an empty object, to detector.keysOf.
 */
package app.device

import org.json.JSONObject

internal class JsonKeysLambda2(private val detector: RootDetector) : (JSONObject) -> Sequence<String> {
    override operator fun invoke(json: JSONObject): Sequence<String> =
        detector.keysOf(json.names())
}
