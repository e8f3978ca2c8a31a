/*
 * Wraps a text message; toString returns it unchanged, with no class name.
 */
package app.device

public class Message : ColorBoxConstants {
    public val message: String

    public constructor(message: String) {
        this.message = message
    }

    public override fun toString(): String {
        return message
    }
}
