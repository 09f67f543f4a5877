/*
 * Contact details of a school; each field defaults to an empty string rather than null.
 */
package com.belsatra.common.model.jentity;

public class ContactEntity {
	public String addr = "";
	public String telephone = "";
	public String fax = "";
	public String email = "";
}
