/*
 * Adapts an InMobileException to ColorBoxConstants and prints exactly as the exception does.
 */
package app.device

import com.belnevio.InMobileException

class ExceptionWrapper(val exception: InMobileException) : ColorBoxConstants {
    override fun toString(): String = exception.toString()
}
