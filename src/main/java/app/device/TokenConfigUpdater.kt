package app.device

import com.belnevio.InMobileConfig

/**
 * 把 token 写进 InMobileConfig 副本的 Config 更新器。
 */
private class TokenConfigUpdater(
    private val token: String,
) : (InMobileConfig) -> InMobileConfig {
    /**
     * Returns a copy with only logURL replaced by token.
     */
    override fun invoke(config: InMobileConfig) =
        config.copy(logURL = token)
}
