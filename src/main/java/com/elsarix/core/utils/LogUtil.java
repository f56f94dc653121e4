package com.elsarix.core.utils;

import android.util.Log;

/**
 * Writes an extension's formatted messages to Android's log, tagged with the extension id.
 */
public class LogUtil
{

    public static void d( String extensionId, String tag, String message, Object... args )
    {
        Log.d( extensionId, tag + "::" + String.format( message, args ) );
    }

    public static void i( String extensionId, String tag, String message, Object... args )
    {
        Log.i( extensionId, tag + "::" + String.format( message, args ) );
    }

}
