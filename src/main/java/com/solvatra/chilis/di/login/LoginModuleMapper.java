/*
 * Maps a requested type and name to a LoginModule binder: from() builds the mapper and fills its
 * type-to-number table, and buildBinder() joins that number with the name and switches on the
 * resulting string.
 */
package com.solvatra.chilis.di.login;

import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.ModuleMapper;
import com.wokdsem.kinject.core.binder.Binder;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public final class LoginModuleMapper implements ModuleMapper {

	private final LoginModule comSolvatraChilisDiLoginLoginModule;

	private final Map<Class, Integer> keys;

	private LoginModuleMapper(LoginModule module) {
		comSolvatraChilisDiLoginLoginModule = module;
		keys = new HashMap<>();
	}

	public static ModuleMapper from(LoginModule module) {
		LoginModuleMapper moduleMapper = new LoginModuleMapper(module);
		moduleMapper.initKeys();
		return moduleMapper;
	}

	/**
	 * These numbers must match the case labels in buildBinder, or a type reaches the wrong binder
	 * or null.
	 */
	private void initKeys() {
		keys.put(com.solvatra.chilis.service.api.gsapi.GSApiInteractor.class, 2);
		keys.put(com.solvatra.chilis.service.api.account.AccountInteractor.class, 1);
		keys.put(com.solvatra.chilis.features.login.LoginPresenter.class, 3);
	}

	@Override
	public Binder buildBinder(Class type, String name, Injector injector) {
		// An unmapped type gives "null" plus the name, and any non-empty name spoils the match;
		// for example, LoginPresenter with name "x" yields "3x" and falls to the default null.
		String key = String.valueOf(keys.get(type)) + name;
		switch (key) {
			case "1":
				return LoginModule$$ModuleAdapter.bindComSolvatraChilisServiceApiAccountAccountInteractor$$(comSolvatraChilisDiLoginLoginModule, injector);
			case "2":
				return LoginModule$$ModuleAdapter.bindComSolvatraChilisServiceApiGsapiGSApiInteractor$$(comSolvatraChilisDiLoginLoginModule, injector);
			case "3":
				return LoginModule$$ModuleAdapter.bindComSolvatraChilisFeaturesLoginLoginPresenter$$(comSolvatraChilisDiLoginLoginModule, injector);
			default:
				return null;
		}
	}
}
