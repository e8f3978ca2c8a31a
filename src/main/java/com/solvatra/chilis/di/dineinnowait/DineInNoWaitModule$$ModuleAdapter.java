/*
 * Adapts DineInNoWaitModule to the injector. The bind method wraps an anonymous Provider in a
 * SingletonBinder, and that provider calls the module's factory only when provide() runs, so the
 * interactor is not built when the binder is created.
 */
package com.solvatra.chilis.di.dineinnowait;

import com.solvatra.chilis.features.dinein.api.nowait.DineInNoWaitInteractor;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SingletonBinder;

public final class DineInNoWaitModule$$ModuleAdapter {
	public static Binder<DineInNoWaitInteractor> bindComSolvatraChilisFeaturesDineinApiNowaitDineInNoWaitInteractor$$(final DineInNoWaitModule module, final Injector injector) {
	    return new SingletonBinder<>(new Provider<DineInNoWaitInteractor>(){

	        @Override
	        public DineInNoWaitInteractor provide() {
	            return module.provideDineInNoWaitInteractor();
	        }
	    });
	}
}
