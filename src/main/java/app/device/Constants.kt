/*
 * Declares an internal class whose private constructor blocks instantiation from outside it.
 */
package app.device

internal class Constants private constructor()
