package com.xc.august.smart.entries.uniform

/**
 * Device state-change event codes, a table of their own beside ExceptionType. PET_EAT is 138 as
 * its text resource (device_state_change_138) names it; the others are numbered here, and the
 * stand-in device sends these numbers.
 */
enum class StateChangeType(val type: Int) {
    ONLINE(1),
    OFFLINE(2),
    OPEN(3),
    CLOSE(4),
    NORMALLY_OPEN(5),
    NORMALLY_CLOSE(6),
    WEAR_PUT_ON(7),
    WEAR_NOT_PUT_ON(8),
    STATE_PERSON(9),
    STATE_PERSON_LEAVE(10),
    GATE_SENSOR_OPEN(11),
    GATE_SENSOR_CLOSE(12),
    ENGINE_ACC_ON(13),
    PET_EAT(138)
}
