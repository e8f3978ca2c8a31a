package com.solvatra.chilis.features.dinein.utils

/**
 * The dine-in steps in the order the instructions list shows them. value is the row of the step in
 * R.array.dineIn_steps; toString() is the mobileOrderFlowStatus the server stores ("step1".."step5").
 */
enum class DineInStep(val value: Int) {
    HEAD_TO_RESTAURANT(0),
    ENTER_INSIDE_RESTAURANT(1),
    ENTER_TABLE_NUMBER(2),
    ORDER_BEING_PREPARED(3),
    MAKE_PAYMENT(4);

    override fun toString() = "step${value + 1}"

    companion object {
        /** An unknown or missing status is the first step. */
        fun from(status: String?): DineInStep = values().firstOrNull { it.toString() == status } ?: HEAD_TO_RESTAURANT
    }
}
