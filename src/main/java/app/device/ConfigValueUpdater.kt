package app.device

import com.belnevio.InMobileConfig

class ConfigValueUpdater(private val value: String) : (InMobileConfig) -> InMobileConfig {
  override fun invoke(p1: InMobileConfig): InMobileConfig {
    // Only logURL is replaced, through copy; the other fields keep p1's values.
    return p1.copy(logURL = value)
  }
}
