package app.device

import com.belnevio.InMobileConfig

/**
 * Returns a copy of the given config with [value] set in place of the original field.
 */
private class ConfigOverride(private val value: String) : (InMobileConfig) -> InMobileConfig {
    /**
     * The same value is applied on every invocation, whatever config is passed.
     */
    override fun invoke(config: InMobileConfig): InMobileConfig = config.copy(logURL = value)
}
