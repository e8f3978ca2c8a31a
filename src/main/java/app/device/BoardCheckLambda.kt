package app.device

import android.os.Build

internal class BoardCheckLambda {
    /**
     * Returns a hash of the board name rather than the name itself.
     */
    suspend operator fun invoke(): String = TextCodec.sha256Hex(Build.BOARD)
}
