package app.device

import android.os.Build

internal class BuildIdLambda : suspend () -> String? {

    /**
     * Build.ID is read on every call and hashed through TextCodec.sha256Hex.
     */
    public override suspend fun invoke(): String? {
        return TextCodec.sha256Hex(Build.ID)
    }

}
