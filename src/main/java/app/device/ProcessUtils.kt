package app.device

/**
 * The process is destroyed whether the block returns or throws.
 */
fun <T> Process.withProcess(block: Process.() -> T): T = try {
    block()
} finally {
    destroy()
}
