/*
 * Reads the secure setting accessibility_enabled as a nullable string.
 */
package app.device

internal suspend fun EvaluatorSettings.readAccessibilityEnabled(): String? =
    settings.getSecureString("accessibility_enabled")
