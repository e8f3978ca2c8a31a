package app.device

/**
 * Adds no behaviour; all settings logic comes from SettingsStore over the given storage.
 */
internal class StorageStore(storage: SecureStorage) : SettingsStore(storage)
