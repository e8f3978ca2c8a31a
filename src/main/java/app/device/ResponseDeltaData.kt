/*
 * Serializable record of one version change: previous and current version strings, an optional
 * type and the group deltas. hashCode, equals and toString forward fixed codes to a single
 * dispatcher. Its other branches return each field or build a new instance from four arguments.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
public data class ResponseDeltaData(
    val previousVersion: String,
    val currentVersion: String,
    val type: String?,
    val groupDeltas: GroupDeltas
) {
    public override fun hashCode(): Int {
        return dispatchInstance(96610) as Int
    }

    public override fun equals(other: Any?): Boolean {
        return dispatchInstance(23406, other) as Boolean
    }

    public override fun toString(): String {
        return dispatchInstance(12643) as String
    }

    // Picks the branch from the remainder of the call code.
    private fun dispatchInstance(i: Int, vararg objArr: Any?): Any? {
        var z = true
        when (i % (RandomIntSource.nextInt2() xor 0x8ee9e25f.toInt())) {
            2, 6 -> {
                return currentVersion
            }
            3, 9 -> {
                return type
            }
            4, 7 -> {
                return groupDeltas
            }
            5 -> {
                val str = objArr[0] as String
                val str2 = objArr[1] as String
                // Arguments go in constructor order: previous version, current version, type,
                // groupDeltas.
                return ResponseDeltaData(str, str2, objArr[2] as String?, objArr[3] as GroupDeltas)
            }
            1, 8 -> {
                return previousVersion
            }
            // The same reference is equal and a different class is not. Otherwise all four fields
            // must match by ==, with two null types counting as equal.
            246 -> {
                val obj = objArr[0]
                if (this !== obj) {
                    if (obj is ResponseDeltaData) {
                        val change = obj
                        if (!(previousVersion == change.previousVersion) || !(currentVersion == change.currentVersion) || !(type == change.type) || !(groupDeltas == change.groupDeltas)) {
                            z = false
                        }
                        return z
                    }
                    return false
                }
                return true
            }
            496 -> {
                // Folds the field hashes with 31. For hashes a, b, 0 (null type) and d, the result
                // is ((a*31+b)*31+0)*31+d, with Int overflow wrapping around.
                return ((((previousVersion.hashCode() * 31) + currentVersion.hashCode()) * 31) + (type?.hashCode() ?: 0)) * 31 + groupDeltas.hashCode()
            }
            1063 -> {
                // The text starts with "Data(", not with the class name.
                return "Data(previousVersion=" + previousVersion + ", currentVersion=" + currentVersion + ", type=" + type + ", groupDeltas=" + groupDeltas + ")"
            }
            else -> {
                return null
            }
        }
    }

    public fun dispatch(i: Int, vararg objArr: Any?): Any? {
        return dispatchInstance(i, *objArr)
    }
}
