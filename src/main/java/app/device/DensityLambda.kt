/*
 * Suspend callable that reads the owner's metrics density on each invocation.
 */
package app.device

internal class DensityLambda(
    private val owner: DisplayInfo,
) : suspend () -> Number {

    override suspend fun invoke(): Number = owner.metrics.density
}
