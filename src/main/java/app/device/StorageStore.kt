/*
 * Settings store over a SecureStorage that adds nothing to SettingsStore.
 */
package app.device

class StorageStore(storage: SecureStorage) : SettingsStore(storage)
