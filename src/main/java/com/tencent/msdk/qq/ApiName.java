package com.tencent.msdk.qq;

/**
 * The QQ interfaces whose support depends on the installed QQ version.
 */
public enum ApiName {
	WGSendToQQWithPhoto
}
