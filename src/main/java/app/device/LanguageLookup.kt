/*
 * Reports the default locale's language name, in the display locale.
 */
package app.device

import java.util.Locale

public class LanguageLookup {
  public suspend fun invoke(): String = Locale.getDefault().displayLanguage
}
