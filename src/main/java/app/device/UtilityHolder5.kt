/*
 * Declares an empty class whose private constructor blocks instantiation from outside.
 */
package app.device

internal class UtilityHolder5 private constructor()
