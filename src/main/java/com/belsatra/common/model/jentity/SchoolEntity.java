/*
 * One school entry with its contact details; pid and cid default to 0 and mtagtype to an empty
 * string.
 */
package com.belsatra.common.model.jentity;

public class SchoolEntity {
	public long tagid;
	public String tagname;
	public String mtagtype = "";
	public String pic;
	public int pid = 0;
	public int cid = 0;
	public String intro;
	public ContactEntity about;
	public String downUrl;
}
