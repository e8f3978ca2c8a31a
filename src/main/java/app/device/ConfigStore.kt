/*
 * Saves server-sent configuration into three key-value stores and reads it back as nullable
 * values. updateInstructionSet and updateSigVersions write the values, and each getter reads its
 * key from the same store, returning null when nothing was saved. Entitlements and disabled logs
 * go to greyBox through JsonStoreCodec as string lists, replay-detection settings go to blackBox,
 * signature versions go to clearBox, and the gzip flag goes to greyBox. A finished instruction
 * update also marks the session as registered.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

public class ConfigStore {
    private final val blackBox: BlackColorStorage
    private final val clearBox: StorageStore
    private final val greyBox: GreyColorBoxStorage
    private final val stateStorage: SessionStore

    public constructor(blackBox: BlackColorStorage,
        clearBox: StorageStore,
        greyBox: GreyColorBoxStorage,
        stateStorage: SessionStore) {
        this.blackBox = blackBox
        this.clearBox = clearBox
        this.greyBox = greyBox
        this.stateStorage = stateStorage
    }

    /**
     * The four instruction values are written before the session is flagged registered, so the
     * flag is set only after every earlier put has returned.
     */
    public fun updateInstructionSet(instructions: ServerInstructionSet) {
        JsonStoreCodec.encodeInto(greyBox, "entitlements",
          instructions.data.license.entitlements, STRING_LIST_SERIALIZER)
        JsonStoreCodec.encodeInto(greyBox, "disabledLogs",
          instructions.data.settings.disabledLogs, STRING_LIST_SERIALIZER)
        blackBox.putString("replayDetectionStatus", instructions.data.settings.replayDetection.status)
        // Stored multiplied by 1000, for example a thresholdTime of 5 is saved as 5000.
        blackBox.putLong("replayDetectionThreshold", instructions.data.settings.replayDetection.thresholdTime * 1000)
        stateStorage.setRegisteredState(true)
    }

    public fun updateSigVersions(sigVersions: SigFileVersions) {
        clearBox.putString("remoteRootSigVersion", sigVersions.data.latestRootVersion)
        clearBox.putString("remoteMwSigVersion", sigVersions.data.latestMalwareVersion)
        clearBox.putString("remoteLogConfigVersion", sigVersions.data.latestLogConfigVersion)
    }

    /**
     * Null when no status was stored; otherwise true only for the exact, case-sensitive value
     * "enable", so "Enable" or "enabled" gives false.
     */
    public fun getReplayDetectionEnabled(): Boolean? {
        return blackBox.getString("replayDetectionStatus")?.equals("enable")
    }

    /**
     * Null until updateInstructionSet has stored a threshold.
     */
    public fun getReplayDetectionThreshold(): Long? {
        return blackBox.getLong("replayDetectionThreshold")
    }

    public fun getDisabledLogs(): List<String>? {
        return JsonStoreCodec.decodeFrom(greyBox, "disabledLogs", STRING_LIST_SERIALIZER)
    }

    /**
     * Decoded with the same string-list serializer as getDisabledLogs; only the declared return
     * type is widened to Collection.
     */
    public fun getEntitlements(): Collection<String>? {
        return JsonStoreCodec.decodeFrom(greyBox, "entitlements", STRING_LIST_SERIALIZER)
    }

    public fun getRemoteRootSigVersion(): String? {
        return clearBox.getString("remoteRootSigVersion")
    }

    public fun getRemoteMwSigVersion(): String? {
        return clearBox.getString("remoteMwSigVersion")
    }

    public fun getRemoteLogConfigVersion(): String? {
        return clearBox.getString("remoteLogConfigVersion")
    }

    public fun setGzipSupport(gzipSupport: Boolean) {
        greyBox.putBoolean("gzipSupport", gzipSupport)
    }

    public fun getGzipSupport(): Boolean? {
        return greyBox.getBoolean("gzipSupport")
    }

    companion object {
        private const val KEY_REMOTE_ROOT_SIG_VERSION: String = "remoteRootSigVersion"
        private const val KEY_REMOTE_MW_SIG_VERSION: String = "remoteMwSigVersion"
        private const val KEY_REMOTE_LOG_CONFIG_VERSION: String = "remoteLogConfigVersion"
        private const val KEY_ENTITLEMENTS: String = "entitlements"
        private const val KEY_DISABLED_LOGS: String = "disabledLogs"
        private const val KEY_GZIP_SUPPORT: String = "gzipSupport"
        private const val KEY_REPLAY_DETECTION_STATUS: String = "replayDetectionStatus"
        private const val KEY_REPLAY_DETECTION_THRESHOLD: String = "replayDetectionThreshold"
        /**
         * Used for both encoding and decoding, so the stored lists read back in the same format
         * they were written in.
         */
        private val STRING_LIST_SERIALIZER: KSerializer<List<String>> = ListSerializer(String.serializer())

    }
}
