/*
 * Returns the country code of the JVM's default locale.
 */
package app.device

import java.util.Locale

suspend fun CountryLookupLambda(): String? {
    return Locale.getDefault().country
}
