package app.device

import android.os.SystemClock
import com.belnevio.MMEUtilities

/** Formats "device boot time" as a string. */
internal class BootTimeFormatterTask {
    suspend operator fun invoke(): String {
        // Wall-clock now minus elapsed time since boot: 1,000,000 − 400,000 gives 600,000 ms.
        val bootMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        return MMEUtilities.getFormattedDateTime(bootMillis)
    }
}
