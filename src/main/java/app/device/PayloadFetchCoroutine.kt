/*
 * Passes the byte payload to the MME's payloads fetch and returns its map, possibly null.
 */
package app.device

import com.belnevio.MME

suspend fun PayloadFetchCoroutine(
    mme: MME,
    payload: ByteArray
): Map<String, Any>? = mme.payloads.fetchOpaqueSuspend(payload)
