/*
 * Reads Android system properties by running the getprop command and parsing its bracketed output.
 * It collects report data by handing a PropertyScope built over this reader to the report builder.
 * Single lookups rerun the command and keep only lines whose name starts with the requested name.
 */
package app.device

import android.content.Context
import android.os.Build

class SystemPropertyReader(
    val appContext: Context,
    evaluator: ConstraintResolver,
    private val osInfoService: RomDetector,
    val settings: SettingsReader
) : AbstractLogProvider(
    LogTables.grantedPermissionsLogs,
    evaluator
) {

    private val apiLevelInfo = ConstraintFactory.minApi(Build.VERSION_CODES.P)

    /**
     * The builder drives collection through the scope that wraps this reader.
     */
    override suspend fun submitLog(builder: ReportBuilder) {
        val collector = PropertyScope(this)
        builder.collect(collector)
    }

    /**
     * Method returns map of system properties from getprop linux command.
     * A null set keeps every property.
     */
    private fun readProperties(props: Set<String>? = null): Map<String, String> {
        // Both groups need at least one character, so a line such as [a.b]: [] has no match and
        // that property is left out.
        val regex = "\\[(.+?)]: \\[(.+?)]".toRegex()
        return Runtime.getRuntime().exec("getprop").withProcess {
            inputStream.bufferedReader().use { input ->
                val extractedProperties = HashMap<String, String>()

                input.readLines().map { line ->
                    // every line starts with the empty prefix
                    val prefixes = props ?: setOf("")
                    prefixes.forEach { startsWith ->
                        if(line.startsWith("[$startsWith")) {
                            regex.find(line)?.let { matchResult ->
                                val (name, value) = matchResult.destructured
                                // A duplicate name keeps its last value. A prefix filter also
                                // keeps longer names that share the prefix, and readProperty
                                // discards these through its exact-name lookup.
                                extractedProperties[name] = value
                            }
                        }
                    }
                }

                return@withProcess extractedProperties
            }
        }
    }

    /**
     * Returns null when the property is absent or its value is empty.
     */
    internal fun readProperty(name: String) : String? = readProperties(setOf(name))[name]

}
