package app.device

import android.os.Build

internal class BuildIdLambda : suspend () -> String? {

    /**
     * Build.ID is read on every call and passed through DeviceValueFormatter.
     */
    public override suspend fun invoke(): String? {
        return DeviceValueFormatter.format(Build.ID)
    }

}
