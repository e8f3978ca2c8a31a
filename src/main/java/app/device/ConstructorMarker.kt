/*
 * Can be constructed only through a constructor that takes a DefaultConstructorMarker, which it
 * ignores.
 */
package app.device

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarker private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()
}
