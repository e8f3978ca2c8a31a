package com.belnevio

/**
 * Result of a root detection run: the SDK, root-check and signature-file versions it ran with,
 * the status (for example "COMPROMISED"), the reason code for that status and the root
 * indicators found.
 */
class RootLog(
    val sdkVersion: String,
    val rootVersion: String,
    val sigFileVersion: String
) {
    var rootStatus: String = ""
    var rootReasonCode: String? = null
    var rootList: List<String> = emptyList()
}
