/*
 * A tag name with a list of school entries and a numeric sid.
 */
package com.belsatra.common.model.jentity;

import java.util.List;

public class SchoolListEntity {
    public String tagname;
    public long sid;
    public List<SchoolEntity> list;
}
