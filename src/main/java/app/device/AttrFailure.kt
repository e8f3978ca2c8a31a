/*
 * Pairs a failed log attribute with its consent category and a message.
 */
package app.device

data class AttrFailure(
    val attribute: LogAttribute,
    val category: ConsentType,
    val message: String
)
