/*
 * Builds an instance only through the public DefaultConstructorMarker constructor, which delegates
 * to the private empty one.
 */
package app.device

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder private constructor() {
    constructor(marker: DefaultConstructorMarker) : this()
}
