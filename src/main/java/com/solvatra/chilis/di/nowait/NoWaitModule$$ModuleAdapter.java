/*
 * Wraps NoWaitModule's single provider method in a SingletonBinder whose anonymous Provider calls
 * provideNoWaitInteractor, and NoWaitModuleMapper returns it for key "1".
 */
package com.solvatra.chilis.di.nowait;

import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.SingletonBinder;

@SuppressWarnings("all")
public final class NoWaitModule$$ModuleAdapter {

	@SuppressWarnings("all")
	public static com.wokdsem.kinject.core.binder.Binder<com.solvatra.chilis.service.api.nowait.NoWaitInteractor> bindComSolvatraChilisServiceApiNowaitNoWaitInteractor$$(com.solvatra.chilis.di.nowait.NoWaitModule module, final Injector injector) {
		return new SingletonBinder<com.solvatra.chilis.service.api.nowait.NoWaitInteractor>(new Provider<com.solvatra.chilis.service.api.nowait.NoWaitInteractor>() {
			@Override
			public com.solvatra.chilis.service.api.nowait.NoWaitInteractor provide() {
				// Runs only when provide() is called, not when the binder is created.
				return module.provideNoWaitInteractor();
			}
		});
	}
}
