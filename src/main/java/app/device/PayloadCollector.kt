/*
 * A suspend function object that ignores its scope argument. It returns the byte payload that
 * mme.payloads fetches for the stored keys and user id, which may be null.
 */
package app.device

import com.belnevio.MME

import kotlinx.coroutines.CoroutineScope

class PayloadCollector (
    private val mme: MME,
    private val keys: List<String>,
    private val userId: String
) : suspend (CoroutineScope) -> ByteArray? {
    override suspend fun invoke(scope: CoroutineScope): ByteArray? {
        val collector = mme.payloads
        val payload = collector.fetchCollectionAsync(this.keys, this.userId)
        return payload
    }
}
