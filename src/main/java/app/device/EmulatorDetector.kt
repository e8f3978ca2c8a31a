package app.device

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Looks for signs that the app runs in an emulator: build properties, emulator files and
 * emulator packages.
 */
class EmulatorDetector(private val context: Context) {

    /**
     * Every check runs; the score counts the indicators found and the name is the first emulator
     * recognised.
     */
    fun detect(): DetectionResult {
        val found = ArrayList<String>()
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")) found.add("generic")
        if (Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Android SDK built for")) found.add("android sdk")
        if (Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu") found.add("android sdk")
        if (Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.contains("emulator")) found.add("android sdk")
        if (Build.MANUFACTURER.contains("Genymotion") || Build.PRODUCT.contains("vbox86p")) found.add("genymotion")
        if (Build.HARDWARE.contains("nox") || Build.PRODUCT.contains("nox")) found.add("nox")
        emulatorFiles.filter { File(it.key).exists() }.forEach { found.add(it.value) }
        val pm = context.packageManager
        emulatorPackages.filter { runCatching { pm.getPackageInfo(it.key, 0) }.isSuccess }.forEach { found.add(it.value) }
        return DetectionResult(found.size, found.firstOrNull())
    }

    private companion object {
        val emulatorFiles = mapOf(
            "/dev/qemu_pipe" to "android sdk",
            "/dev/socket/qemud" to "android sdk",
            "/system/lib/libc_malloc_debug_qemu.so" to "android sdk",
            "/dev/socket/genyd" to "genymotion",
            "/dev/socket/baseband_genyd" to "genymotion",
            "/system/bin/nox-prop" to "nox",
            "/system/bin/ttVM-prop" to "tiantian",
        )
        val emulatorPackages = mapOf(
            "com.bluestacks.appmart" to "bluestacks",
            "com.bignox.app" to "nox",
            "com.microvirt.launcher" to "memu",
        )
    }
}
