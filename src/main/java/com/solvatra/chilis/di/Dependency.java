package com.solvatra.chilis.di;

/**
 * Adds dependency injection abilities to a given class.
 */

public interface Dependency {
    /**
     * Takes no arguments and returns nothing; implementations decide where their dependencies come
     * from.
     */
    void injectDependencies();
}
