/*
 * Returns the host display metrics' widthPixels as a Number when invoked.
 */
package app.device

class ScreenWidthReader(private val owner: DisplayInfo) {

    suspend operator fun invoke(): Number {
        return this.owner.metrics.widthPixels
    }
}
