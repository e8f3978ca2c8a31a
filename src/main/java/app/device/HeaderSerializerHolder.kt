package app.device

import kotlinx.serialization.KSerializer

class HeaderSerializerHolder private constructor() {

    /**
     * Always returns the same HeaderSerializer; the private constructor stops outside
     * instantiation.
     */
    fun serializer(): KSerializer<Header> {
        return HeaderSerializer
    }

}
