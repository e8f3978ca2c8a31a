/*
 * Turns a matching line into its first two capture groups as a pair, or null otherwise.
 */
package app.device

internal class KeyValueParser(private val regex: Regex) :
    (String) -> Pair<String, String>? {
    override fun invoke(line: String): Pair<String, String>? =
        regex.find(line)?.let { it.groupValues[1] to it.groupValues[2] }
}
