/*
 * Holds an integer status code with its raw response bytes. Its fields, construction, copying and
 * the data-class methods are reached through integer keys. Each key is reduced by a remainder
 * against a value derived from DispatchKey.seed() before it is matched, and keys that match no
 * branch give null.
 */
package app.device

data class NetworkResponse(
    val code: Int,
    val data: ByteArray
) {
    // Routes a call by its key to the matching member.
    private fun dispatchValue(i: Int, vararg args: Any?): Any? =
        when (
            i % (DispatchKey.seed() xor 0x8ee9e25f.toInt())
        ) {
            4 -> {
                code
            }

            1 -> {
                code
            }

            5 -> {
                data
            }

            2 -> {
                data
            }

            3 -> {
                NetworkResponse(args[0] as Int, args[1] as ByteArray)
            }

            // The generated equals compares the data array by identity, not by contents, so two
            // responses with equal bytes in separate arrays are not equal.
            246 -> {
                equals(args[0])
            }

            496 -> {
                hashCode()
            }

            1063 -> {
                toString()
            }

            else -> null
        }

    fun dispatch(i: Int, vararg args: Any?): Any? =
        dispatchValue(i, *args)

    companion object {
        // Copies a response; bits 1 and 2 of the mask keep the original code and data.
        @JvmStatic
        fun dispatchStatic(i: Int, vararg args: Any?): Any? {
            if (i % (DispatchKey.seed() xor 0x8ee9e25f.toInt()) != 7) {
                return null
            }
            val response = args[0] as NetworkResponse
            val code = args[1] as Int
            val data = args[2] as ByteArray
            val mask = args[3] as Int
            // For example, mask 1 keeps the original code but takes the new data, mask 0 takes
            // both new values, and mask 3 gives a copy with the original fields.
            return response.copy(
                if ((mask and 1) != 0) response.code else code,
                if ((mask and 2) != 0) response.data else data
            )
        }
    }
}
