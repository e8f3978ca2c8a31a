/*
 * Returns the Integrity serializer through select, which hands it back only when the index test
 * against the value from RandomIntSource passes.
 */
@file:Suppress("DEPRECATION_ERROR")
package app.device

import kotlinx.serialization.KSerializer

object IntegritySerializerHolder {
    fun serializer(): KSerializer<Integrity> {
        // When select returns null, casting it to this non-null type throws an exception.
        return select(26635) as KSerializer<Integrity>
    }

    @Suppress("UNUSED_PARAMETER")
    private fun select(index: Int, vararg args: Any?): Any? {
        // Yields IntegritySerializer only when the index leaves remainder 1; otherwise
        // null.
        return when (index % (RandomIntSource.getInt() xor 0x8EE9E25F.toInt()) != 1) {
            true -> null
            false -> IntegritySerializer
        }
    }

}
