/*
 * Declares one singleton provider, which builds a NoWaitInteractorImpl and exposes it only as the
 * NoWaitInteractor interface.
 */
package com.solvatra.chilis.di.nowait;

import com.solvatra.chilis.service.api.nowait.NoWaitInteractor;
import com.solvatra.chilis.service.api.nowait.NoWaitInteractorImpl;
import com.wokdsem.kinject.annotations.Module;
import com.wokdsem.kinject.annotations.Provides;

@Module(completed = true)
public final class NoWaitModule {
    @Provides(singleton = true)
    public NoWaitInteractor provideNoWaitInteractor() {
        return new NoWaitInteractorImpl();
    }
}
