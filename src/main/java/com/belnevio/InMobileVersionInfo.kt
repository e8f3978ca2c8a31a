/*
 * Describes one module's version, with free-form string extras.
 */
package com.belnevio

public data class InMobileVersionInfo(
    val moduleId: String,
    val versionNum: String,
    val versionDescription: String,
    val extras: Map<String, String> = emptyMap()
) {
    public companion object {
        /**
         * A compile-time key name usable with the extras map.
         */
        public const val EXTRA_BUILD_FLAVOR: String = "buildFlavor"
    }
}
