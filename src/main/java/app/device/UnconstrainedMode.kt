/*
 * Singleton named value whose name() and toString() both give "unconstrained".
 */
package app.device

object UnconstrainedMode : AbstractNamedValue() {

    private val NAME = "unconstrained"

    override fun name(): String {
        return NAME
    }

    override fun toString(): String {
        return name()
    }
}
