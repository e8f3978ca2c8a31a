package app.device

/**
 * Suspending supplier that returns widthPixels from deviceInfoCollector.metrics at the time it is
 * invoked.
 */
internal class DisplayWidthLambda : suspend () -> Number {
    private val deviceInfoCollector: DisplayInfo

    constructor(deviceInfoCollector: DisplayInfo) {
        this.deviceInfoCollector = deviceInfoCollector
    }

    public override suspend fun invoke(): Number {
        return deviceInfoCollector.metrics.widthPixels
    }

}
