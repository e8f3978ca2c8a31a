package app.device

/**
 * Suspend lambda that reads the scaled density from the current display metrics.
 */
internal class ScaledDensityLambda(private val metrics: DisplayInfo) : suspend () -> Number {
    /**
     * Returns Float, narrower than the Number the function type declares.
     */
    override suspend fun invoke(): Float = metrics.metrics.scaledDensity
}
