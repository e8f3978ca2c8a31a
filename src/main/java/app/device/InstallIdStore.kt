/*
 * Creates a random UUID install id once and keeps it in blackBox under a fixed key.
 * ensureInstallId writes only when no id is stored, so later calls keep the existing id.
 */
package app.device

import java.util.UUID

public class InstallIdStore {
    private final val blackBox: BlackColorStorage

    public constructor(blackBox: BlackColorStorage) {
        this.blackBox = blackBox
    }

    public fun ensureInstallId() {
        if (getInstallId() == null) {
            blackBox.putString("f7624b8d-ee15-4ad8-bae4-6a552bb773e5",
                    UUID.randomUUID().toString())
        }
    }

    public fun getInstallId(): String? {
        return blackBox.getString("f7624b8d-ee15-4ad8-bae4-6a552bb773e5")
    }

    private companion object {
        const val INSTALL_ID_KEY: String = "f7624b8d-ee15-4ad8-bae4-6a552bb773e5"
    }

}
