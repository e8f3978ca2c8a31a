/*
 * Turns a process's standard output into a map by passing its line sequence to a LineMapParser
 * built from keys and pattern.
 */
package app.device

internal class ProcessOutputReader3(
    val keys: Set<String>,
    val pattern: Regex
) : (Process) -> Map<String, String> {

    override fun invoke(process: Process): Map<String, String> {
        return process.inputStream.use { inputStream ->
            val parseLine = LineMapParser(keys, pattern)
            inputStream.bufferedReader().useLines(parseLine)
        }
    }

}
