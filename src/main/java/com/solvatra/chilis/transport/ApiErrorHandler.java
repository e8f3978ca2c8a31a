/*
 * Defines a callback for handling an API error; implementations may throw.
 */
package com.solvatra.chilis.transport;

import androidx.annotation.NonNull;

import com.solvatra.chilis.model.ApiError;

public interface ApiErrorHandler
{
    void handle(@NonNull ApiError error) throws Exception;
}
