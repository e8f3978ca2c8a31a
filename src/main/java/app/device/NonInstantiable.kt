/*
 * Declares a class whose only constructor is private, so outside code cannot create it.
 */
package app.device

class NonInstantiable private constructor()
