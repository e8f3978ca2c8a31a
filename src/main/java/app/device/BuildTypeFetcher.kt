package app.device

import android.os.Build

/** Returns [Build.TYPE] on Android. */
internal val buildTypeFetcher: suspend () -> String = { Build.TYPE }
