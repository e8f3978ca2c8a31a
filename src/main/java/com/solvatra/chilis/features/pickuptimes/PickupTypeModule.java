/*
 * Kinject module whose one provider constructs a new PickuSelectionPresenterImpl, marked singleton
 * = true for Kinject.
 */
package com.solvatra.chilis.features.pickuptimes;

import com.wokdsem.kinject.annotations.Module;
import com.wokdsem.kinject.annotations.Provides;

@Module(completed = true)
public class PickupTypeModule {

    @Provides(singleton = true)
    public PickupSelectionPresenter providesPickupSelectionPresenter() {
        return new PickuSelectionPresenterImpl();
    }
}
