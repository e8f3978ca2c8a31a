/*
 * Empty marker interface that declares no methods.
 */
package com.solvatra.chilis.features.base;

public interface BaseView {
}
