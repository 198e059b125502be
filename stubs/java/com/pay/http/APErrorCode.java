/*
 * Stand-in for the payment library's error codes; the real library is not part of this project.
 */
package com.pay.http;

public class APErrorCode {
	public static String getErrorCode(int code) {
		return String.valueOf(code);
	}
}
