/*
 * Declares three stage constants: FINGERPRINT, NEW_FINGERPRINT_ENROLLED and PASSWORD.
 */
package com.solvatra.chilis.utilities;

public enum Stage {
    FINGERPRINT,
    NEW_FINGERPRINT_ENROLLED,
    PASSWORD
}
