/*
 * Returns the country name of the device's default locale, in that locale's own language.
 */
package app.device

import java.util.Locale

internal class CountryNameLookup {
    suspend operator fun invoke(): String {
        return Locale.getDefault().displayCountry
    }
}
