package app.device

/*
 * Seeds of the SDK's keyed dispatch tables (`key % (seed xor 0x8ee9e25f)`). Each returns the
 * value that makes the divisor 1158: larger than every case key, and the one under which each
 * key the SDK's callers pass (3477 .. 113488) reaches the case it names.
 */
private const val PLAIN_SEED = 0x8ee9e25f.toInt() xor 1158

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
