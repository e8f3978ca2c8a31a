package app.device

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * The SDK's preference store. Values in a [ColorBox] are sealed with that box's AES key from
 * [crypto] and kept as Base64 in the box's own preference file; plain values go to a separate file
 * as given.
 */
class SecureStorage(context: Context, private val crypto: CryptoKeyStore) {
    private val plain: SharedPreferences = context.getSharedPreferences(PLAIN_FILE, Context.MODE_PRIVATE)
    private val boxes: Map<ColorBox, SharedPreferences> = ColorBox.values().associateWith {
        context.getSharedPreferences(it.name.lowercase(), Context.MODE_PRIVATE)
    }

    private fun box(colorBox: ColorBox): SharedPreferences = boxes.getValue(colorBox)

    private fun alias(colorBox: ColorBox): String = KEY_ALIAS_PREFIX + colorBox.name

    init {
        generateKeys()
    }

    /** Creates each box's AES key; a key that exists already is kept. */
    fun generateKeys() {
        for (colorBox in ColorBox.values()) crypto.generateAesKey(alias(colorBox))
    }

    fun containsKey(colorBox: ColorBox, key: String): Boolean = box(colorBox).contains(key)

    fun removeValue(colorBox: ColorBox, key: String) {
        box(colorBox).edit().remove(key).apply()
    }

    fun putEncryptedString(colorBox: ColorBox, key: String, value: String) {
        val sealed = crypto.encryptData(alias(colorBox), value.toByteArray(Charsets.UTF_8))
        box(colorBox).edit().putString(key, sealed.toBase64()).apply()
    }

    /** Null when nothing is stored under [key]; a value that no longer opens throws. */
    fun getEncryptedString(colorBox: ColorBox, key: String): String? {
        val stored = box(colorBox).getString(key, null) ?: return null
        return crypto.decryptData(alias(colorBox), TextCodec.base64DecodeBytes(stored)).decodeToString()
    }

    fun <T> readValue(colorBox: ColorBox, key: String, serializer: DeserializationStrategy<T>): T? =
        getEncryptedString(colorBox, key)?.let { Json.decodeFromString(serializer, it) }

    fun <T> putValue(colorBox: ColorBox, key: String, value: T, serializer: SerializationStrategy<T>) {
        putEncryptedString(colorBox, key, Json.encodeToString(serializer, value))
    }

    fun getPlainString(key: String): String? = plain.getString(key, null)

    fun putPlainString(key: String, value: String) {
        plain.edit().putString(key, value).apply()
    }

    fun removeKey(key: String) {
        plain.edit().remove(key).apply()
    }

    private companion object {
        const val PLAIN_FILE = "colorbox_clear"
        const val KEY_ALIAS_PREFIX = "SDK_AES_"
    }
}
