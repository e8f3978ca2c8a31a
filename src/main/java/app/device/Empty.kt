/*
 * A class built only through a constructor whose marker argument goes unused.
 */
package app.device

import kotlin.jvm.internal.DefaultConstructorMarker

class Empty private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()
}
