/*
 * Reports exceptions in one place. The stack trace is printed and, when a context is available,
 * the message is dispatched as an extension:error event. The one-argument form uses the shared
 * UnityAds.context.
 */
package com.elsarix.extension.unityads.utils;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.unityads.UnityAds;

public class Errors
{
    private static final boolean DEBUG_ENABLED = true;



    public static void handleException( IExtensionContext context, Throwable e )
    {
        try
        {
            e.printStackTrace();

            if (context != null)
            {
                String msg = "unknown";
                // msg stays "unknown" only when e is null. A null result from getMessage is passed
                // on as null.
                if (e != null)
                {
                    try
                    {
                        msg = e.getMessage();
                    }
                    catch (Throwable e2)
                    {
                    }
                }
                // DEBUG_ENABLED is a constant true, so the event is sent whenever a context
                // exists.
                if (DEBUG_ENABLED)
                    context.dispatchEvent( "extension:error", msg );
            }
        }
        catch (Exception e2)
        {
            e.printStackTrace();
        }
    }


    public static void handleException( Throwable e )
    {
        handleException( UnityAds.context, e );
    }

}
