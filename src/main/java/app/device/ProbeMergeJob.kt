package app.device

import kotlinx.coroutines.Deferred

/**
 * Collects every probe-based attribute into an attribute collector — camera count,
 * screen metrics, boot id, data partition info, identity probes — and then runs the
 * extension hooks registered for the log provider.
 */
internal class ProbeMergeJob(
    private val context: DeviceAccessCollector,
    private val resolver: DatumResolver,
    private val bootIdDeferred: Deferred<String>,
    private val dirInfoDeferred: Deferred<DataPartitionInfo>,
) : suspend (AttributeCollector) -> Unit {

    /**
     * Every attribute is registered with the collector in this fixed order; the hooks at the end
     * run only after all built-in attributes are registered.
     */
    override suspend operator fun invoke(collector: AttributeCollector) {
        collector.collectAttribute(
            name = "num_cameras",
            attributeCollector = CameraCountLookup(context)
        )

        collector.collectAttribute(
            name = "screen_size_width",
            attributeCollector = { ScreenWidthLambda(resolver)() }
        )

        collector.collectAttribute(
            name = "screen_size_height",
            attributeCollector = { ScreenHeightLambda(resolver)() }
        )

        // The boot id comes from a Deferred passed in, so this entry awaits a value produced
        // outside this job instead of starting a new read.
        collector.collectAttribute(
            name = "boot_id",
            attributeCollector = { DeferredAwaitLambda3(bootIdDeferred)() }
        )

        // The three data-partition attributes share this one NamedValue and the same Deferred, so
        // the partition info is produced once and awaited by each entry.
        val int23 = ConstraintFactory.minApi(23)
        collector.collectAttribute(
            name = "userspace_created",
            requirement = int23,
            attributeCollector = { DeferredValueLambda(dirInfoDeferred)() }
        )

        collector.collectAttribute(
            name = "userspace_updated",
            requirement = int23,
            attributeCollector = DeferredAwaitLambda2(dirInfoDeferred)
        )

        collector.collectAttribute(
            name = "factory_reset_time",
            requirement = int23,
            attributeCollector = DeferredAwaitLambda(dirInfoDeferred)
        )

        collector.collectAttribute(
            name = "ia_id_1",
            attributeCollector = { TokenLookupCoroutine(resolver)() }
        )

        collector.collectAttribute(
            name = "ia_id_2",
            attributeCollector = { DataLoadTask(resolver).load() }
        )

        collector.collectAttribute(
            name = "ia_id_3",
            attributeCollector = { ClientFetchLambda(resolver).invoke() }
        )

        collector.collectAttribute(
            name = "device_id_1",
            attributeCollector = { FetchStringCoroutine(resolver)() }
        )

        collector.collectAttribute(
            name = "resilient",
            attributeCollector = ResilientReader(resolver)
        )

        val result = InMobileCore.findExtensionsForLogProvider(context)
        result.forEach {
            it.extendLogObj(context, collector)
        }
    }
}
