/*
 * Holds the extension's identity constants and a shared static context that the error helper
 * reports through when no context is given.
 */
package com.elsarix.extension.unityads;

import com.elsarix.core.utils.IExtensionContext;

public class UnityAds
{
    public static final String  ID              = "com.elsarix.UnityAds";
    public static final String  VERSION         = "1.0";
    public static final String  IMPLEMENTATION  = "Android";

    public static IExtensionContext   context = null;

}
