/*
 * Provides a GoogleInteractor built over the Retrofit named RETROFIT_GOOGLE. It includes
 * GoogleNetworkModule so that this named Retrofit can be supplied.
 */
package com.solvatra.chilis.di.home;

import com.solvatra.chilis.di.GoogleNetworkModule;
import com.solvatra.chilis.service.api.google.GoogleInteractor;
import com.solvatra.chilis.service.api.google.GoogleInteractorImpl;
import com.wokdsem.kinject.annotations.Includes;
import com.wokdsem.kinject.annotations.Named;
import com.wokdsem.kinject.annotations.Provides;

import retrofit2.Retrofit;

@com.wokdsem.kinject.annotations.Module(completed = true)
public class GoogleModule {

	@Includes
	public GoogleNetworkModule includeGoogleNetworkModule() {
		return new GoogleNetworkModule();
	}

	@Provides(singleton = true)
	public GoogleInteractor provideGoogleInteractor(@Named("RETROFIT_GOOGLE") Retrofit retrofit) {
		return new GoogleInteractorImpl(retrofit);
	}

}
