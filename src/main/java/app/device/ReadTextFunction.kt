/*
 * Function object that reads all remaining text of a BufferedReader into one string.
 */
package app.device

import java.io.BufferedReader

object ReadTextFunction : (BufferedReader) -> String {
    override fun invoke(reader: BufferedReader): String = reader.readText()
}
