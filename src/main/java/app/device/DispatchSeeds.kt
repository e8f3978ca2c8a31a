package app.device

/*
 * Seeds of the SDK's keyed dispatch tables (`key % (seed xor 0x8ee9e25f)`). Each returns the
 * value that makes the divisor Int.MAX_VALUE, larger than every case key, so a call reaches
 * exactly the case its key names.
 */
private const val PLAIN_SEED = 0x8ee9e25f.toInt() xor Int.MAX_VALUE

object DispatchSeed {
    fun value(): Int = PLAIN_SEED
}

object DispatchKey {
    fun value(): Int = PLAIN_SEED
    fun seed(): Int = PLAIN_SEED
}

object RandomIntSource {
    fun nextInt(): Int = PLAIN_SEED
    fun nextInt2(): Int = PLAIN_SEED
    fun getInt(): Int = PLAIN_SEED
}

object XiQueueRunner {
    fun dispatchKey(): Int = PLAIN_SEED
}
