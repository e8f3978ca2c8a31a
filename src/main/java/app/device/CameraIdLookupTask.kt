package app.device

/** Looks up a pair from the resolver and returns its second value as a string. */
internal class CameraIdLookupTask(private val source: DatumResolver) {
    suspend operator fun invoke(): String? {
        // Returns null when the resolver has no datum for this key.
        val cgi = source.findDatum(DataKeys.cellTowerLatLongKey) ?: return null
        return cgi.second.toInt().toString()
    }
}
