/*
 * A class with a private constructor and a public one ignoring its marker.
 */
package app.device

import kotlin.jvm.internal.DefaultConstructorMarker

class Uninstantiable private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()
}
