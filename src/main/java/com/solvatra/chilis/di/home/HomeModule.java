/*
 * Supplies the home screen presenter to the kinject injector, building a new HomePresenterImpl
 * each time the adapter's Provider calls it.
 */
package com.solvatra.chilis.di.home;

import com.solvatra.chilis.features.home.HomePresenter;
import com.solvatra.chilis.features.home.HomePresenterImpl;
import com.wokdsem.kinject.annotations.Module;
import com.wokdsem.kinject.annotations.Provides;

@Module(completed = true)
public class HomeModule {

    @Provides(singleton = true)
    public HomePresenter provideHomePresenter() {
        return new HomePresenterImpl();
    }
}
