/*
 * Returns the isMoving value of an accelerometer result and rethrows the result's failure.
 */
package app.device

internal class ResultLambda(
    private val source: Result<AccelerometerModel>
) : suspend () -> String {
    override suspend fun invoke(): String = source.getOrThrow().isMoving
}
