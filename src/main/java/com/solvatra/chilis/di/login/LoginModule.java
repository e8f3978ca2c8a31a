/*
 * Declares how the login objects are built: a GS API interactor, an account interactor and a login
 * presenter, each marked as a singleton provider and exposed only through its interface type.
 */
package com.solvatra.chilis.di.login;

import com.solvatra.chilis.features.login.LoginPresenter;
import com.solvatra.chilis.features.login.LoginPresenterImpl;
import com.solvatra.chilis.service.api.account.AccountInteractor;
import com.solvatra.chilis.service.api.account.AccountInteractorImpl;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractor;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractorImpl;
import com.wokdsem.kinject.annotations.Module;
import com.wokdsem.kinject.annotations.Provides;

@Module(completed = true)
public class LoginModule {
    @Provides(singleton = true)
    public GSApiInteractor provideGSApiInteractor() {
        return new GSApiInteractorImpl();
    }

    /**
     * Receives its AccountInteractor from the injector rather than building one, so the presenter
     * gets the object that provideLoyaltyInteractor returned.
     */
    @Provides(singleton = true)
    public LoginPresenter provideLoginPresenter(final AccountInteractor accountInteractor) {
        return new LoginPresenterImpl(accountInteractor);
    }

    @Provides(singleton = true)
    public AccountInteractor provideLoyaltyInteractor() {
        return new AccountInteractorImpl();
    }
}
