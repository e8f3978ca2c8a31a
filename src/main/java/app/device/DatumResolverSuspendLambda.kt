/*
 * Asks the resolver for the datum stored under DataKeys.cellTowerIdKey.
 */
package app.device

internal class DatumResolverSuspendLambda(private val resolver: DatumResolver) {
    suspend operator fun invoke(): Number? =
        resolver.findDatum(DataKeys.cellTowerIdKey)
}
