/*
 * Holds the single ApiRequestSender, created when this class is first initialized.
 */
package com.belsatra.common.controller.api;

final class ApiRequestSenderHolder {

	static ApiRequestSender instance = new ApiRequestSender();
	
}
