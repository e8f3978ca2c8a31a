/*
 * Passes keys and recipientId to owner.fetchCollectionAsync and returns its nullable bytes
 * unchanged.
 */
package app.device

suspend fun fetchPeerKeys(
    owner: ApiRequests,
    keys: List<String>,
    recipientId: String
): ByteArray? {
    return owner.fetchCollectionAsync(keys, recipientId)
}
