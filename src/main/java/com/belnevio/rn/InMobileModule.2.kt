package com.belnevio.rn

import android.util.Base64

/**
 * NO_WRAP decodes without expecting line breaks; malformed input throws IllegalArgumentException.
 */
fun String.base64Decode(): ByteArray {
    return Base64.decode(this, Base64.NO_WRAP)
}

fun ByteArray.base64Encode(): String {
    return Base64.encodeToString(this, Base64.NO_WRAP)
}
