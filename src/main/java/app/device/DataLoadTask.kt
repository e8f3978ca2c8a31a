package app.device

/**
 * Abstraction for loading stored data.
 *
 * @property itemRepository - used to access the kv data.
 */

class DataLoadTask(private val itemRepository: DatumResolver) {
    /**
     * Reads only the entry under StorageKeys.gsfKey; the result can be null.
     */
    internal suspend fun load(): String? = itemRepository.findDatum(StorageKeys.gsfKey)
}
