/*
 * Resolves binder requests for DineInNoWaitModule. from() creates the mapper and fills its table
 * from class to number. buildBinder then joins a class's number with the qualifier and switches on
 * that string to pick the adapter method.
 */
package com.solvatra.chilis.di.dineinnowait;

import com.solvatra.chilis.features.dinein.api.nowait.DineInNoWaitInteractor;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.ModuleMapper;
import com.wokdsem.kinject.core.binder.Binder;

import java.util.HashMap;
import java.util.Map;

public final class DineInNoWaitModuleMapper
	implements ModuleMapper {
	
	private final DineInNoWaitModule module;
	private final Map<Class, Integer> keys;
	
	private DineInNoWaitModuleMapper(DineInNoWaitModule module) {
		this.module = module;
		
		keys = new HashMap<>();
	}
	
	public static ModuleMapper from(DineInNoWaitModule module) {
		DineInNoWaitModuleMapper mapper = new DineInNoWaitModuleMapper(module);
		mapper.initKeys();
		
		return mapper;
	}
	
	private void initKeys() {
		keys.put(DineInNoWaitInteractor.class, 1);
	}
	
	@Override
	public Binder buildBinder(Class clazz, String qualifier, Injector injector) {
		// DineInNoWaitInteractor with an empty qualifier gives "1". An unmapped class gives "null"
		// plus the qualifier, and a null qualifier appends "null", so both match no case and null
		// is returned.
		String key = String.valueOf(keys.get(clazz)) + qualifier;
		
		Binder binder = null;
		switch (key) {
			case "1":
				binder = DineInNoWaitModule$$ModuleAdapter.bindComSolvatraChilisFeaturesDineinApiNowaitDineInNoWaitInteractor$$(module, injector);
				break;
		}
		
		return binder;
	}
}
