/*
 * Thin wrappers that pass UnityAds.ID, plus the caller's tag, format string and arguments, to
 * LogUtil's debug and info methods.
 */
package com.elsarix.extension.unityads.utils;

import com.elsarix.core.utils.LogUtil;
import com.elsarix.extension.unityads.UnityAds;

public class Logger
{

    public static void d( String TAG, String message, Object... args )
    {
        LogUtil.d( UnityAds.ID, TAG, message, args );
    }

    public static void i( String TAG, String message, Object... args )
    {
        LogUtil.i( UnityAds.ID, TAG, message, args );
    }

}
