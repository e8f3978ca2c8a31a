/*
 * Guesses the ROM family from the kernel version property, build fields and system features. The
 * checks run in a fixed order, and the first match wins.
 */
package app.device

import android.content.Context
import android.os.Build

/**
 * Detects the name of the custom ROM the device runs, or "stock" if none is recognised.
 */
class RomDetector(private val appContext: Context) {
    
    fun getRomName(): String {
        var romName = "cyanogen"
        val propOsName = System.getProperty("os.version")
        val pm = appContext.packageManager

        when {
            // A kernel version such as "3.4-CM-12" matches here; the "-CM-" and "purity" checks
            // are case-sensitive.
            propOsName != null && (propOsName.contains("cyanogen", ignoreCase = true) ||
                    propOsName.contains("-CM-")) -> romName = "cyanogen"
            propOsName != null && propOsName.contains("purity") ->
                romName = "purity"
            Build.DISPLAY.contains("lineage", ignoreCase = true) ||
                    Build.USER.contains("lineage", ignoreCase = true) ->
                romName = "lineage"
            Build.USER.contains("paranoid", ignoreCase = true) ->
                romName = "paranoid"
            else -> when {
                Build.PRODUCT.contains("cm_", ignoreCase = true) -> return "cyanogen"
                // The omni and du_ product checks are case-sensitive.
                Build.PRODUCT.contains("omni") -> return "omni"
                Build.PRODUCT.contains("du_") -> return "dirty unicorn"
                Build.HOST.contains("romdev", ignoreCase = true) -> return "dirty unicorn"
                // System-feature checks run last, only after every build-string test has failed.
                pm.hasSystemFeature("com.cyanogenmod.android") -> return "cyanogen"
                pm.hasSystemFeature("com.carbon.android") -> return "carbon"
                else -> return "stock"
            }
        }
        return romName
    }
}
