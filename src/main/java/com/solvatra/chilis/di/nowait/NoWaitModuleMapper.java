/*
 * Resolves NoWaitInteractor requests to the NoWaitModule binder: from() fills the one-entry type
 * table, then buildBinder() joins the type's number with the requested name and switches on that
 * string.
 */
package com.solvatra.chilis.di.nowait;

import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.ModuleMapper;
import com.wokdsem.kinject.core.binder.Binder;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public final class NoWaitModuleMapper implements ModuleMapper {

	private final NoWaitModule comSolvatraChilisDiNowaitNoWaitModule;

	private final Map<Class, Integer> keys;

	private NoWaitModuleMapper(NoWaitModule module) {
		comSolvatraChilisDiNowaitNoWaitModule = module;
		keys = new HashMap<>();
	}

	public static ModuleMapper from(NoWaitModule module) {
		NoWaitModuleMapper moduleMapper = new NoWaitModuleMapper(module);
		moduleMapper.initKeys();
		return moduleMapper;
	}

	private void initKeys() {
		keys.put(com.solvatra.chilis.service.api.nowait.NoWaitInteractor.class, 1);
	}

	@Override
	public Binder buildBinder(Class type, String name, Injector injector) {
		// Only NoWaitInteractor with the empty name matches "1"; any other type gives "null" plus
		// the name, and a non-empty name gives a key such as "1x", so both return null.
		String key = String.valueOf(keys.get(type)) + name;
		switch (key) {
			case "1":
				return NoWaitModule$$ModuleAdapter.bindComSolvatraChilisServiceApiNowaitNoWaitInteractor$$(comSolvatraChilisDiNowaitNoWaitModule, injector);
			default:
				return null;
		}
	}
}
