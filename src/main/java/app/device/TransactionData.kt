package app.device

import kotlinx.serialization.Serializable

/**
 * The "data" of a LogResponse: the id the server gave the uploaded log.
 */
@Serializable(with = LogResponseDataSerializer::class)
data class TransactionData(val transactionId: String)
