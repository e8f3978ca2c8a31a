package app.device

import kotlinx.coroutines.Deferred

/**
 * Collects every probe-based attribute into an attribute collector — camera count,
 * screen metrics, boot id, data partition info, identity probes — and then runs the
 * extension hooks registered for the log provider.
 */
internal class ProbeMergeJob(
    private val context: DeviceInfoCollector2,
    private val resolver: DatumResolver,
    private val bootIdDeferred: Deferred<String>,
    private val dirInfoDeferred: Deferred<DataPartitionInfo>,
) {

    /**
     * Every attribute is registered with the collector in this fixed order; the hooks at the end
     * run only after all built-in attributes are registered.
     */
    suspend operator fun invoke(collector: AttributeCollector) {
        collector.collectAttributeSafely(
            key = "num_cameras",
            function = CameraCountLookup(context)
        )

        collector.collectAttributeSafely(
            key = "screen_size_width",
            function = resolver::screenWidth
        )

        collector.collectAttributeSafely(
            key = "screen_size_height",
            function = resolver::screenHeight
        )

        // The boot id comes from a Deferred passed in, so this entry awaits a value produced
        // outside this job instead of starting a new read.
        collector.collectAttributeAsync(
            key = "boot_id",
            function = DeferredAwaitLambda3(bootIdDeferred)
        )

        // The three data-partition attributes share this one NamedValue and the same Deferred, so
        // the partition info is produced once and awaited by each entry.
        val int23 = NamedValue.fromCode(23)
        collector.collectAttributeAsync(
            key = "userspace_created",
            namedValue = int23,
            function = DeferredValueLambda(dirInfoDeferred)
        )

        collector.collectAttributeAsync(
            key = "userspace_updated",
            namedValue = int23,
            function = DeferredAwaitLambda2(dirInfoDeferred)
        )

        collector.collectAttributeAsync(
            key = "factory_reset_time",
            namedValue = int23,
            function = DeferredAwaitLambda(dirInfoDeferred)
        )

        collector.collectAttributeAsync(
            key = "ia_id_1",
            function = TokenLookupCoroutine(resolver)
        )

        collector.collectAttributeAsync(
            key = "ia_id_2",
            function = DataLoadTask(resolver)
        )

        collector.collectAttributeAsync(
            key = "ia_id_3",
            function = ClientFetchLambda(resolver)
        )

        collector.collectAttributeAsync(
            key = "device_id_1",
            function = FetchStringCoroutine(resolver)
        )

        collector.collectAttributeAsync(
            key = "resilient",
            function = ResilientReader(resolver)
        )

        // The cast throws ClassCastException if context is not also a LogProvider.
        val result = Extensions.findExtensionsForLogProvider(context as LogProvider)
        result.forEach {
            it.extendLogObj(context as LogProvider, collector)
        }
    }
}
