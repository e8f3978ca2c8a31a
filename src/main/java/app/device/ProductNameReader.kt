/*
 * Reads Build.PRODUCT and returns it only after TextCodec.sha256Hex converts it.
 */
package app.device

import android.os.Build

class ProductNameReader {

    suspend fun read(): String = TextCodec.sha256Hex(Build.PRODUCT)
}
