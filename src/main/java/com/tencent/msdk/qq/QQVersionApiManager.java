/*
 * Reports whether the QQ app installed on the device supports a given API, judged by its version
 * through VersionHelper; only WGSendToQQWithPhoto has a version rule.
 */
package com.tencent.msdk.qq;

import android.content.Context;

import com.tencent.msdk.tools.VersionHelper;

public class QQVersionApiManager {
    private static final String qqPkgName = "com.tencent.mobileqq";

    /**
     * 根据用户手机当前安装QQ版本，判断其是否支持指定接口
     * @param context 当前上下文
     * @param apiName 指定的接口当前的值
     * @return true 支持 false 不支持
     */
    public static boolean isSupport(Context context, ApiName apiName) {
        // Starts as supported, so every ApiName without its own case returns true.
        boolean ret = true;
        VersionHelper ver = new VersionHelper(context, qqPkgName);
        switch (apiName)
        {
            case WGSendToQQWithPhoto:
                // A compareVersion result of zero or less against "4.5" marks photo sharing
                // unsupported.
                if (ver.compareVersion("4.5") <= 0)
                {
                    ret = false;
                }
                break;
            default:

                break;

        }

        return ret;

    }

}
