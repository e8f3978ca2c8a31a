package app.device

/**
 * Data class containing the integrity checks performed and some extra root binaries/packages.
 *
 * @param version - version of the detection data.
 * @param rootBinaries - files that are common to be on a rooted devices.
 * @param rootApplicationSet - common packages that are found on a rooted devices.
 * @param rootHiderApplicationSet - common applications used to hide root access.
 */

data class RootDetectionData(
    val version: String,
    val rootBinaries: Set<String>,
    val rootApplicationSet: Set<String>,
    val rootHiderApplicationSet: Set<String>
)
