/*
 * Tells kinject how to build MCARegistrationPresenter. Each call of the provider method creates a
 * fresh MCARegistrationPresenterImpl, whose constructor resolves its own dependencies.
 */
package com.solvatra.chilis.features.register;

import com.wokdsem.kinject.annotations.Module;
import com.wokdsem.kinject.annotations.Provides;

@Module(completed = true)
public class MCARegistrationModule {
    @Provides
    public MCARegistrationPresenter providesRegistrationpresenter() {
        MCARegistrationPresenter mcaRegistrationPresenter = new MCARegistrationPresenterImpl();
        return mcaRegistrationPresenter;
    }
}
