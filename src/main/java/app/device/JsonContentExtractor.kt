/*
 * Turns a JSON element into its primitive's text content; objects, arrays and other non-primitive
 * elements make the jsonPrimitive accessor throw.
 */
package app.device

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

internal object JsonContentExtractor : (JsonElement) -> CharSequence {
    override fun invoke(element: JsonElement): CharSequence {
        return element.jsonPrimitive.content
    }
}
