/*
 * Three outcome states for an operation: success, error or loading.
 */
package com.solvatra.chilis.features.dinein.utils;

public enum Status {
    SUCCESS, ERROR, LOADING
}
