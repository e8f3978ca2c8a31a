/*
 * Supplies a CryptoKeyStore: createComponent passes its context to dispatch, whose branch 1 builds
 * a KeyStoreCrypto without using the context, and casts the result.
 */
package app.device

import android.content.Context

object ComponentProvider {
    /** Switches between virtualized method bodies. */
    fun dispatch(opcode: Int, vararg args: Any?): Any? = when (opcode % (0x8ee9e25f.toInt() xor RandomIntSource.nextInt())) {
        1 -> {
            KeyStoreCrypto()
        }
        else -> null
    }

    fun createComponent(context: Context): CryptoKeyStore = dispatch(63691, context) as CryptoKeyStore
}
