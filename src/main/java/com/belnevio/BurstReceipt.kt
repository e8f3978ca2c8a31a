package com.belnevio

/**
 * Receipt of a burst transaction.
 *
 * @property transactionId Identifier of the transaction.
 */
data class BurstReceipt(val transactionId: String)
