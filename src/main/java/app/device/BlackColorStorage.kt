/*
 * Binds the shared KeyValueStore logic to the ColorBox.COLORBOX_BLACK storage scope.
 */
package app.device

class BlackColorStorage(
    storage: SecureStorage,
) : KeyValueStore(
    storage = storage,
    scope = ColorBox.COLORBOX_BLACK
)
