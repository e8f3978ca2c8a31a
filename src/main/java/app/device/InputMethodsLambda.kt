package app.device

private class InputMethodsLambda(val collector: DeviceSettingsCollector) : suspend () -> String {
  /**
   * Returns the raw value of the enabled_input_methods setting.
   */
  override suspend fun invoke(): String = collector.settingsReader.readSetting("enabled_input_methods")
}
