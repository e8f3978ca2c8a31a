package com.solvatra.chilis.di.dineinnowait;

import com.solvatra.chilis.features.dinein.api.nowait.DineInNoWaitInteractor;
import com.solvatra.chilis.features.dinein.api.nowait.DineInNoWaitInteractorImpl;
import com.wokdsem.kinject.annotations.Provides;

/**
 * Module that provide the DineInNoWaitInteractor needed to make Dine-In No Wait calls.
 */
@com.wokdsem.kinject.annotations.Module(completed = true)
public final class DineInNoWaitModule {

	/**
	 * Provides singleton of DineInNoWaitInteractor
	 */
	@Provides(singleton = true)
	public DineInNoWaitInteractor provideDineInNoWaitInteractor(){
		// Builds a new instance on every call; the singleton = true flag is what keeps one shared
		// interactor.
		return new DineInNoWaitInteractorImpl();
	}
}
