package app.device

import com.belnevio.InMobileException
import com.belnevio.MME

/**
 * Returns the result of the integrity check, or false if that check fails with an exception.
 */
public class RegistrationCheck(
  private val mme: MME,
) {
  /**
   * Every Throwable is caught, so callers only ever see true or false.
   */
  public suspend operator fun invoke(): Boolean = try {
    mme.inMobile.isReady()
  } catch (exception: Throwable) {
    // An uninitialized device is an expected outcome; any other failure is logged.
    if ((exception as? InMobileException)?.message != "The device is not initialized") {
      Logger.instance.warning("An error occurred when attempting to determine whether registration occurred. Precedent and documentation for the MME demand that we return `false` in this case, even if that is inaccurate.")
      Logger.instance.error(exception)
    }
    false
  }
}
