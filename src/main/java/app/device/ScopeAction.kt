/*
 * Registers six named attributes with the collector in a fixed order, each backed by a reader
 * built around the same host processor.
 */
package app.device

/** Collects [AppContextProcessor]'s keyguard and audio attributes, each through its own reader. */
internal class ScopeAction(private val host: AppContextProcessor) : suspend (AttributeCollector) -> Unit {
    override suspend fun invoke(collector: AttributeCollector) {
        collector.collectAttribute("keyguard_secure", attributeCollector = ContextKeyguardLambda(host))
        collector.collectAttribute("music_active", attributeCollector = MusicActiveLambda(host))
        // The cast fits this reader to a reader typed as returning Number?.
        collector.collectAttribute("music_volume", attributeCollector = AudioVolumeLambda(host, null) as suspend () -> Number?)
        // This lambda builds a new VolumeProbe each time it runs, unlike the readers passed as
        // objects above.
        collector.collectAttribute("system_volume") { VolumeProbe(host).probe() }
        collector.collectAttribute("alarm_volume", attributeCollector = VolumeReader3(host))
        collector.collectAttribute("accessibility_volume") { VolumeReader(host)() }
    }
}
