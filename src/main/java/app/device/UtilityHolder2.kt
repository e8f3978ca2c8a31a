/*
 * Declares Holder2, an empty class whose private constructor blocks instantiation from outside it.
 */
package app.device

class Holder2 private constructor()
