/*
 * A private class whose private constructor keeps others from creating instances.
 */
package app.device

private class EmptyHolder private constructor()
