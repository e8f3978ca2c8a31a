/*
 * Binds KeyValueStore over the given SecureStorage to the ColorBox.COLORBOX_GREY identifier.
 */
package app.device

class GreyColorBoxStorage(
    storage: SecureStorage
) : KeyValueStore(storage, ColorBox.COLORBOX_GREY)
