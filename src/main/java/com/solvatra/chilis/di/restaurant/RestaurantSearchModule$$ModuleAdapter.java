/*
 * Builds the binders for RestaurantSearchModule, which RestaurantModuleMapper calls with its
 * included module; each method wraps an anonymous Provider in a SingletonBinder. The presenter
 * binder needs the interactor binder, because its provider asks the injector for
 * RestaurantInteractor under the empty name.
 */
package com.solvatra.chilis.di.restaurant;

import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.SingletonBinder;

@SuppressWarnings("all")
public final class RestaurantSearchModule$$ModuleAdapter {

	@SuppressWarnings("all")
	public static com.wokdsem.kinject.core.binder.Binder<com.solvatra.chilis.features.restaurant.RestaurantSearchPresenter> bindComSolvatraChilisFeaturesRestaurantRestaurantSearchPresenter$$(com.solvatra.chilis.di.restaurant.RestaurantSearchModule module, final Injector injector) {
		// Nothing is built when the binder is made; the interactor lookup and the presenter
		// creation wait until provide() runs.
		return new SingletonBinder<com.solvatra.chilis.features.restaurant.RestaurantSearchPresenter>(new Provider<com.solvatra.chilis.features.restaurant.RestaurantSearchPresenter>() {
			@Override
			public com.solvatra.chilis.features.restaurant.RestaurantSearchPresenter provide() {
				return module.provideRestaurantSearchPresenter(injector.inject(com.solvatra.chilis.service.api.restaurant.RestaurantInteractor.class, ""));
			}
		});
	}

	@SuppressWarnings("all")
	public static com.wokdsem.kinject.core.binder.Binder<com.solvatra.chilis.service.api.restaurant.RestaurantInteractor> bindComSolvatraChilisServiceApiRestaurantRestaurantInteractor$$(com.solvatra.chilis.di.restaurant.RestaurantSearchModule module, final Injector injector) {
		return new SingletonBinder<com.solvatra.chilis.service.api.restaurant.RestaurantInteractor>(new Provider<com.solvatra.chilis.service.api.restaurant.RestaurantInteractor>() {
			@Override
			public com.solvatra.chilis.service.api.restaurant.RestaurantInteractor provide() {
				// Takes no dependencies, so this provider never calls the injector.
				return module.provideRestaurantInteractor();
			}
		});
	}
}
