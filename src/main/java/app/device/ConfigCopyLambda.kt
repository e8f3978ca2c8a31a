package app.device

import com.belnevio.InMobileConfig

/**
 * Returns a copy with only logURL replaced; the input stays unchanged.
 */
internal class ConfigCopyLambda(private val replacement: String): Function1<InMobileConfig, InMobileConfig> { override operator fun invoke(obj: InMobileConfig): InMobileConfig = obj.copy(logURL=replacement) }
