package app.device

import com.belnevio.MME

/**
 * Runs the check of the given [MME]'s InMobile instance and returns its result.
 */
class MmeStartCoroutine(
  private val appContext: MME
) {

  /**
   * Returns checkRoot's result unchanged; any exception it throws reaches the caller.
   */
  suspend operator fun invoke(): Boolean {
    return appContext.inMobile.detectRoot(false).rootList.isNotEmpty()
  }

}
