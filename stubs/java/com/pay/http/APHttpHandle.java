/*
 * Stand-in for the payment library's HTTP handle; the real library is not part of this project.
 */
package com.pay.http;

public class APHttpHandle {
}
