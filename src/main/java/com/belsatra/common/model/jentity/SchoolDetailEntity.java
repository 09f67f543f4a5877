/*
 * Holds one school entry together with a list of further school entries.
 */
package com.belsatra.common.model.jentity;

import java.util.List;

public class SchoolDetailEntity {
	public SchoolEntity info;
	public List<SchoolEntity> list;
}
