package app.device

/**
 * Returns the value stored under [key], or computes [defaultValue], stores it
 * and returns it when nothing is stored yet.
 */
fun SecureStorage.getOrCompute(colorBox: ColorBox, key: String, defaultValue: () -> String): String {
    var value = getEncryptedString(colorBox, key)
    if (value == null) {
        // Runs only on a miss, and the result is stored so later calls read it back.
        value = defaultValue()
        putEncryptedString(colorBox, key, value)
    }
    return value
}
