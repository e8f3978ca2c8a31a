/*
 * Function object that maps an AbstractNamedValue to the text of its name().
 */
package app.device

internal object ItemTextExtractor : (AbstractNamedValue) -> CharSequence {
    override fun invoke(item: AbstractNamedValue): CharSequence = item.name()
}
