package app.device

/**
 * Density is read again on each invocation, not at construction.
 */
class DensityLambda2(val displayInfo: DisplayInfo) : suspend () -> Int? {
    public override suspend operator fun invoke(): Int? {
        return displayInfo.metrics.densityDpi
    }
}
