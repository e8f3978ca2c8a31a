package app.device

import android.os.Environment

/** Reads the state of the primary external storage (for example "mounted"). */
internal class StorageStateLambda {
    suspend fun gather(): String = Environment.getExternalStorageState()
}
