/*
 * Keeps session state in a GreyColorBoxStorage under fixed keys. The init config is stored as JSON
 * through JsonStoreCodec, next to a registered flag, an instruction-set flag and a UBA id. Both
 * boolean getters turn a missing entry into false.
 */
package app.device

import com.belnevio.InMobileConfig

class SessionStore(greyBox: GreyColorBoxStorage) {
    companion object {
        const val INIT_PARAMS_KEY = "s_initParams"
        const val REGISTERED_STATE_KEY = "b_registeredState"
        const val INSTRUCTION_SET_KEY = "b_instructionSetReceived"
        const val UBA_ID_KEY = "uba_id"
    }

    private val storage = greyBox
    fun setInitParams(config: InMobileConfig) {
        JsonStoreCodec.encodeInto(
            storage,
            INIT_PARAMS_KEY,
            config,
            InMobileConfig.serializer()
        )
    }

    /**
     * Decodes with the same serializer that setInitParams encodes with, under the same key.
     */
    fun getInitParams(): InMobileConfig? {
        return JsonStoreCodec.decodeFrom(
            storage,
            INIT_PARAMS_KEY, InMobileConfig.serializer()
        )
    }

    fun setRegisteredState(value: Boolean) {
        storage.putBoolean(REGISTERED_STATE_KEY, value)
    }

    fun isRegistered(): Boolean {
        val flag = storage.getBoolean(REGISTERED_STATE_KEY)
        return flag ?: false
    }

    fun setUbaId(ubaId: String) {
        storage.putString(UBA_ID_KEY, ubaId)
    }

    fun getUbaId(): String? {
        // The literal equals UBA_ID_KEY, so this reads what setUbaId writes.
        return storage.getString("uba_id")
    }

    fun setInstructionSetReceived(value: Boolean) {
        storage.putBoolean(INSTRUCTION_SET_KEY, value)
    }

    fun isInstructionSetReceived(): Boolean {
        val flag = storage.getBoolean(INSTRUCTION_SET_KEY)
        return flag ?: false
    }
}
