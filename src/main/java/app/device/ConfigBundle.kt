/*
 * Serializable pair of settings and license whose toString prints with a "Data(" prefix.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class ConfigBundle(
    val settings: Settings,
    val license: License
) {
    override fun toString(): String = "Data(settings=$settings, license=$license)"
}
