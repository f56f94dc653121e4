// Stand-in for the Adobe AIR runtime, which no registry serves: an extension context, whose events go to ActionScript.
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.Map;

public abstract class FREContext
{
    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    /** The activity the runtime runs in. */
    public Activity getActivity()
    {
        return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
    }

    /** Hands a StatusEvent to ActionScript; here it is written on standard output. */
    public void dispatchStatusEventAsync( String code, String level )
    {
        System.out.println( "StatusEvent code=" + code + " level=" + level );
    }
}
