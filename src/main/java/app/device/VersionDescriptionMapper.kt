/*
 * Stateless singleton that maps an InMobileVersionInfo to its versionDescription text.
 */
package app.device

import com.belnevio.InMobileVersionInfo

internal object VersionDescriptionMapper : (InMobileVersionInfo) -> CharSequence {
    override fun invoke(version: InMobileVersionInfo): CharSequence {
        return version.versionDescription
    }
}
