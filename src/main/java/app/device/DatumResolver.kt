/*
 * Builds a lookup from identifier to collection outcome with three levels of strictness.
 * requireDatum throws on any outcome that is not a value, findDatum logs and returns null, and
 * getDatumOr hands the outcome to a caller fallback. All three throw NoSuchElementException for an
 * identifier that was never collected.
 */
package app.device

import java.util.NoSuchElementException

public class DatumResolver(
  evals: List<Pair<DataIdentifier<*>, ColorBoxConstants>>,
) {
  /**
   * When an identifier appears more than once in evals, toMap keeps the last outcome.
   */
  private val datums = evals.toMap()

  public fun <T> requireDatum(id: DataIdentifier<T>): T = when (val result = datums[id]) {
    is CollectedValue -> result.value as T
    is ExceptionWrapper -> throw result.exception
    is Message -> error("$id unavialable due an error: ${result.message}")
    is ConstraintViolation -> error("$id unavailable due to unsatisfied constraint: ${result.constraint.name()}")
    is DisclosureRequirement -> error("$id unavailable due to missing disclosure: ${result.disclosure}")
    is PermissionDenial -> error("$id unavailable due to missing permission: ${result.permission}")
    is NoProvider -> error("No DataProvider found for $id")
    // These two outcomes carry no detail, so a plain Exception is thrown instead of the
    // IllegalStateException that error() produces.
    NotApplicableValue, UnsupportedMarker -> {
      throw Exception("Datum $id is not available on this device")
    }
    null -> throw NoSuchElementException("$id was not collected")
  }

  public fun <T> findDatum(id: DataIdentifier<T>): T? = when (val result = datums[id]) {
    is CollectedValue -> result.value as T
    null -> throw NoSuchElementException("$id was not collected")
    else -> {
      // Message outcomes log at warning level; every other outcome that is not a value logs at
      // info.
      when (result) {
        is Message -> Logger.instance.warning("Datum $id unavailable due to $result")
        else -> Logger.instance.info("Datum $id unavailable due to $result")
      }
      null
    }
  }

  public fun <T> getDatum(id: DataIdentifier<T>): ColorBoxConstants? = datums[id]

  public fun <T> getDatumOr(id: DataIdentifier<T>, fallback: (ColorBoxConstants) -> T): T =
      when (val result = datums[id]) {
    is CollectedValue -> result.value as T
    null -> throw NoSuchElementException("$id was not collected")
    else -> fallback(result)
  }
}
