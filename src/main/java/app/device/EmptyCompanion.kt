/*
 * Declares a memberless class that its private constructor keeps from being created elsewhere.
 */
package app.device

class EmptyCompanion private constructor() {
}
