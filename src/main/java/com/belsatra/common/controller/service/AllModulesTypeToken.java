/*
 * Captures List<ModuleEntity> as a runtime Type through the subclass's generic superclass, for
 * Gson's list parsing.
 */
package com.belsatra.common.controller.service;

import com.google.gson.reflect.TypeToken;
import com.belsatra.common.model.jentity.ModuleEntity;

import java.util.List;

final class AllModulesTypeToken extends TypeToken<List<ModuleEntity>>{
	final AllModulesCallback parent;

	AllModulesTypeToken(AllModulesCallback parent) {
		this.parent = parent;
	}
}
