package app.device

import android.util.Base64

import java.security.MessageDigest

// To base 64 string from byte array
fun ByteArray.toBase64(): String {
  // NO_WRAP keeps the output on one line, with no line breaks.
  return Base64.encodeToString(this, Base64.NO_WRAP)
}

// To sha256 byte array from byte array
fun ByteArray.sha256(): ByteArray {
  return MessageDigest.getInstance("SHA-256").digest(this)
}

// Byte array to hex string
fun ByteArray.toHex(): String = this.joinToString(separator = "") {
  // Each byte becomes two lowercase hex digits: 10 gives "0a", -1 gives "ff".
  String.format("%02x", it)
}

/** The byte helpers above, called as ByteCodec.x(bytes). */
object ByteCodec {
  fun toBase64(bytes: ByteArray): String = bytes.toBase64()

  fun sha256(bytes: ByteArray): ByteArray = bytes.sha256()

  fun toHex(bytes: ByteArray): String = bytes.toHex()
}
