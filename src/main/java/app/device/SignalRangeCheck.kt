package app.device

class SignalRangeCheck(private val context: Result<Any>) {

    suspend fun isInRange(): Boolean {
        var inRange = false
        // getOrThrow rethrows a failed context instead of reporting false.
        val range = RangeCastCheck.asRange(
            CharacteristicsValue.getValue(
                CharacteristicsProvider.getCharacteristics(context.getOrThrow()),
                AeCompensationRangeKeyProvider.aeCompensationRangeKey()
            )
        )
        if (range != null) {
            val upper = RangeUpperValue.upperValue(range)
            // A null bound still counts as in range. Only a bound equal to 0 yields false.
            if (upper == null || upper != 0) {
                val lower = RangeLowerReader.getLower(range)
                if (lower == null || lower != 0) {
                    inRange = true
                }
            }
        }

        return inRange
    }
}
