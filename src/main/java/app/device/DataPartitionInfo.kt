package app.device

/** Creation and update timestamps of the data partition directory, as strings. */
data class DataPartitionInfo(val dirCreationTimestamp: String, val dirUpdateTimestamp: String)
