/*
 * Builds a function that turns a sequence of lines into a map: KeyValueParser(pattern) parses each
 * line, and lines it rejects are dropped.
 */
package app.device

import kotlin.sequences.Sequence
import kotlin.text.Regex

internal fun LineMapParser(keys: Set<String>?, pattern: Regex): Function1<Sequence<String>, Map<String, String>> = mapLines@{ lineSeq ->
    var keyValuePairs = lineSeq.mapNotNull(KeyValueParser(pattern))
    // When keys is null, no filter applies. When a key repeats, toMap keeps the last pair.
    if (keys != null) keyValuePairs = keyValuePairs.filter(KeyFilter(keys))
    keyValuePairs.toMap()
}
