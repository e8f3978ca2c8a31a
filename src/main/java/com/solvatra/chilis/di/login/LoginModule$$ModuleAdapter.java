/*
 * Turns each LoginModule provider method into a binder: every static method wraps, in a
 * SingletonBinder, an anonymous Provider that calls the matching LoginModule method.
 * LoginModuleMapper picks one of these methods per requested type. The presenter binder depends on
 * the account binder, because its provider asks the injector for AccountInteractor under the empty
 * name.
 */
package com.solvatra.chilis.di.login;

import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.SingletonBinder;

@SuppressWarnings("all")
public final class LoginModule$$ModuleAdapter {

	@SuppressWarnings("all")
	public static com.wokdsem.kinject.core.binder.Binder<com.solvatra.chilis.features.login.LoginPresenter> bindComSolvatraChilisFeaturesLoginLoginPresenter$$(com.solvatra.chilis.di.login.LoginModule module, final Injector injector) {
		// The module call sits inside provide(), so neither the presenter nor the
		// AccountInteractor lookup is created until something invokes the provider.
		return new SingletonBinder<com.solvatra.chilis.features.login.LoginPresenter>(new Provider<com.solvatra.chilis.features.login.LoginPresenter>() {
			@Override
			public com.solvatra.chilis.features.login.LoginPresenter provide() {
				// The empty name makes the lookup key "1" in LoginModuleMapper, which routes to
				// the AccountInteractor binder below and so to provideLoyaltyInteractor.
				return module.provideLoginPresenter(injector.inject(com.solvatra.chilis.service.api.account.AccountInteractor.class, ""));
			}
		});
	}

	@SuppressWarnings("all")
	public static com.wokdsem.kinject.core.binder.Binder<com.solvatra.chilis.service.api.account.AccountInteractor> bindComSolvatraChilisServiceApiAccountAccountInteractor$$(com.solvatra.chilis.di.login.LoginModule module, final Injector injector) {
		return new SingletonBinder<com.solvatra.chilis.service.api.account.AccountInteractor>(new Provider<com.solvatra.chilis.service.api.account.AccountInteractor>() {
			@Override
			public com.solvatra.chilis.service.api.account.AccountInteractor provide() {
				return module.provideLoyaltyInteractor();
			}
		});
	}

	@SuppressWarnings("all")
	public static com.wokdsem.kinject.core.binder.Binder<com.solvatra.chilis.service.api.gsapi.GSApiInteractor> bindComSolvatraChilisServiceApiGsapiGSApiInteractor$$(com.solvatra.chilis.di.login.LoginModule module, final Injector injector) {
		return new SingletonBinder<com.solvatra.chilis.service.api.gsapi.GSApiInteractor>(new Provider<com.solvatra.chilis.service.api.gsapi.GSApiInteractor>() {
			@Override
			public com.solvatra.chilis.service.api.gsapi.GSApiInteractor provide() {
				return module.provideGSApiInteractor();
			}
		});
	}
}
