/*
 * The subclass records List<SchoolEntity> in its generic superclass, so getType yields the element
 * type Gson needs.
 */
package com.belsatra.common.controller.service;

import com.google.gson.reflect.TypeToken;
import com.belsatra.common.model.jentity.SchoolEntity;

import java.util.List;

final class HotSchoolsTypeToken extends TypeToken<List<SchoolEntity>>{
	final HotSchoolsCallback parent;

	HotSchoolsTypeToken(HotSchoolsCallback parent) {
		this.parent = parent;
	}
}
