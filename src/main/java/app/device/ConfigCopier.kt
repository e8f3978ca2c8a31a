package app.device

import com.belnevio.InMobileConfig

/**
 * Only the log URL (the server URL captured at construction) is replaced. Every other field comes from the config
 * passed in.
 */
internal class ConfigCopier(private val token: String) : (InMobileConfig) -> InMobileConfig {
    override fun invoke(it: InMobileConfig): InMobileConfig {
        return it.copy(logURL = token)
    }
}
