/*
 * Extension that turns a UUID into its 16 bytes in big-endian order: the eight bytes of
 * mostSignificantBits, highest first, followed by those of leastSignificantBits.
 */
package app.device

import java.util.UUID

/**
 * Each entry shifts one octet to the bottom, and toByte keeps it. For example, mostSignificantBits
 * 0x0102030405060708 yields the bytes 01 through 08 at the front.
 */
fun UUID.toBytes(): ByteArray = byteArrayOf(
    mostSignificantBits.shr(56).and(0xFF).toByte(),
    mostSignificantBits.shr(48).and(0xFF).toByte(),
    mostSignificantBits.shr(40).and(0xFF).toByte(),
    mostSignificantBits.shr(32).and(0xFF).toByte(),
    mostSignificantBits.shr(24).and(0xFF).toByte(),
    mostSignificantBits.shr(16).and(0xFF).toByte(),
    mostSignificantBits.shr(8).and(0xFF).toByte(),
    mostSignificantBits.and(0xFF).toByte(),
    leastSignificantBits.shr(56).and(0xFF).toByte(),
    leastSignificantBits.shr(48).and(0xFF).toByte(),
    leastSignificantBits.shr(40).and(0xFF).toByte(),
    leastSignificantBits.shr(32).and(0xFF).toByte(),
    leastSignificantBits.shr(24).and(0xFF).toByte(),
    leastSignificantBits.shr(16).and(0xFF).toByte(),
    leastSignificantBits.shr(8).and(0xFF).toByte(),
    leastSignificantBits.and(0xFF).toByte()
)
