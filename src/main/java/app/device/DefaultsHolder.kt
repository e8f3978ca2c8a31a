/*
 * Class with no members whose private constructor blocks outside instantiation.
 */
package app.device

class DefaultsHolder private constructor()
