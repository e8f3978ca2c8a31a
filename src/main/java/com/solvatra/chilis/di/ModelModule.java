package com.solvatra.chilis.di;

import com.google.gson.Gson;
import com.wokdsem.kinject.annotations.Module;
import com.wokdsem.kinject.annotations.Provides;

/**
 * Injection module for models used by the backend API interface.
 */
@Module
public class ModelModule {
    /**
     * One default-configured Gson, shared wherever Gson is injected unnamed.
     */
    @Provides(singleton = true)
    public Gson provideGson() {
        return new Gson();
    }
}
