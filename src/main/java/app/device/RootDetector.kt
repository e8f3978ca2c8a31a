package app.device

import android.content.Context
import android.os.Build
import com.belnevio.InMobileFailedException
import com.belnevio.RootLog
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Root detection: looks on the device for root binaries, root and root-hiding apps, test-keys
 * builds and a writable system partition, by the names of the root signature file from the
 * server.
 */
class RootDetector(
    private val context: Context,
    private val runtimeInfo: RuntimeInfo,
    private val clearBox: StorageStore,
    private val sigfileStorage: EncryptedStorage
) {
    // Result of the last detection, reused until a forced detection.
    private var lastLog: RootLog? = null

    /**
     * Collects the root attributes into one report object; useFirstCheck selects the primary or
     * the secondary check.
     */
    suspend fun run(builder: ReportBuilder, useFirstCheck: Boolean, strict: Boolean) {
        builder.collect { RootStatusCollector(useFirstCheck, this, strict).invoke(it) }
    }

    /**
     * Returns the last result unless forced or none is kept yet.
     */
    fun detect(forced: Boolean): RootLog {
        if (!forced) lastLog?.let { return it }
        return runPrimaryCheck(false).also { lastLog = it }
    }

    /**
     * Root binaries and root apps; strict adds a test-keys build.
     */
    fun runPrimaryCheck(strict: Boolean): RootLog {
        val data = rootData()
        val found = ArrayList<String>()
        found += data.rootBinaries.filter { binaryExists(it) }
        found += data.rootApplicationSet.filter { isInstalled(it) }
        if (strict && Build.TAGS?.contains("test-keys") == true) found += "test-keys"
        return rootLog(data, found, if (found.isEmpty()) "NONE" else "ROOT_FOUND")
    }

    /**
     * The primary check plus root-hiding apps and a writable system partition; a hider found
     * alone reports the root as cloaked.
     */
    fun runSecondaryCheck(strict: Boolean): RootLog {
        val data = rootData()
        val primary = runPrimaryCheck(strict)
        val hiders = data.rootHiderApplicationSet.filter { isInstalled(it) }
        val found = primary.rootList + hiders + listOfNotNull("system_rw".takeIf { systemWritable() })
        val reason = when {
            primary.rootList.isNotEmpty() -> "ROOT_FOUND"
            hiders.isNotEmpty() -> "ROOT_CLOAKED"
            found.isNotEmpty() -> "ROOT_FOUND"
            else -> "NONE"
        }
        return rootLog(data, found, reason)
    }

    fun sdkVersion(): String = runtimeInfo.version

    /**
     * Version of the root signature file in use; "0" when none is stored.
     */
    fun sigfileVersion(): String = getRootSigVersion() ?: NO_SIGFILE_VERSION

    fun getRootSigVersion(): String? = clearBox.getString(rootSigVersionKey)

    /**
     * Stores the entries of the root signature file and its version.
     */
    fun saveRootSig(sigData: SignatureData) {
        if (sigData.entry.isEmpty()) throw InMobileFailedException(ErrorMessages.rootSignatureEmpty)
        sigfileStorage.putString(rootSigKey, JSONArray(sigData.entry.map { JSONObject(it.toString()) }).toString())
        clearBox.putString(rootSigVersionKey, sigData.version)
    }

    /**
     * The key names of a JSON object; names() is null for an empty object.
     */
    fun keysOf(names: JSONArray?): Sequence<String> =
        if (names == null) emptySequence() else (0 until names.length()).asSequence().map { names.getString(it) }

    private fun rootLog(data: RootDetectionData, found: List<String>, reason: String): RootLog =
        RootLog(sdkVersion(), data.version, data.version).apply {
            rootStatus = if (found.isEmpty()) "NOT_COMPROMISED" else "COMPROMISED"
            rootReasonCode = reason
            rootList = found.distinct()
        }

    /**
     * The names of the stored signature file: each entry is an object
     * whose keys name a list (rootBinaries, rootApplicationSet, rootHiderApplicationSet) and whose
     * values hold the names, as an array or as the keys of an object.
     */
    private fun rootData(): RootDetectionData {
        val lists = mapOf(
            "rootBinaries" to mutableSetOf<String>(),
            "rootApplicationSet" to mutableSetOf<String>(),
            "rootHiderApplicationSet" to mutableSetOf<String>()
        )
        val stored = sigfileStorage.getString(rootSigKey)
        if (stored != null) {
            try {
                val entries = JSONArray(stored)
                for (i in 0 until entries.length()) {
                    val entry = entries.getJSONObject(i)
                    for (key in keysOf(entry.names())) {
                        val target = lists[key] ?: continue
                        when (val value = entry.get(key)) {
                            is JSONArray -> for (j in 0 until value.length()) target += value.getString(j)
                            is JSONObject -> target += keysOf(value.names())
                        }
                    }
                }
            } catch (e: org.json.JSONException) {
                throw InMobileFailedException(ErrorMessages.rootSignatureCorrupt)
            }
        }
        return RootDetectionData(
            sigfileVersion(),
            lists.getValue("rootBinaries"),
            lists.getValue("rootApplicationSet"),
            lists.getValue("rootHiderApplicationSet")
        )
    }

    // A name with a slash is a full path; a bare name is looked up in the usual binary folders.
    private fun binaryExists(name: String): Boolean =
        if (name.contains('/')) File(name).exists() else binaryDirs.any { File(it, name).exists() }

    private fun isInstalled(packageName: String): Boolean =
        runCatching { context.packageManager.getPackageInfo(packageName, 0) }.isSuccess

    // The system partition mounted read-write is a sign of root.
    private fun systemWritable(): Boolean = runCatching {
        File("/proc/mounts").readLines().any { line ->
            val parts = line.split(" ")
            parts.size > 3 && parts[1] == "/system" && parts[3].split(",").contains("rw")
        }
    }.getOrDefault(false)

    private companion object {
        const val rootSigKey = "rootSig"
        const val rootSigVersionKey = "rootSigVersion"
        const val NO_SIGFILE_VERSION = "0"
        val binaryDirs = listOf(
            "/system/bin", "/system/xbin", "/sbin", "/system/sd/xbin", "/system/bin/failsafe",
            "/data/local/xbin", "/data/local/bin", "/data/local", "/su/bin", "/vendor/bin"
        )
    }
}
