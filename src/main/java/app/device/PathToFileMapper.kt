/*
 * Turns a path string into a java.io.File, and invoke routes back through the same keyed dispatch.
 */
package app.device

import java.io.File

internal object PathToFileMapper : (String) -> File {

    // Routes a call by its key to the matching member.
    private fun dispatchPath(i: Int, vararg ast: Any?): Any? =
        when (i % (DispatchKey.seed() xor 0x8ee9e25f.toInt())) {
            3 -> {
                val path = ast[0] as String
                File(path)
            }

            4 -> {
                val path = ast[0] as String
                invoke(path)
            }

            else -> null
        }

    /**
     * If the key's remainder selects no branch that returns a File, this cast throws
     * ClassCastException.
     */
    override fun invoke(path: String): File = dispatchPath(86853, path) as File

    fun dispatch(i: Int, vararg ast: Any?): Any? =
        dispatchPath(i, *ast)
}
