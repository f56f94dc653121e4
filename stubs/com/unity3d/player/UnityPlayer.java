// Stand-in for the Unity engine's UnityPlayer, which no registry serves: the activity Unity runs in,
// and the message that Unity would hand to a GameObject's method, here written on standard output.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
    public static Activity currentActivity;

    public static void UnitySendMessage( String gameObject, String method, String message )
    {
        System.out.println( "UnitySendMessage " + gameObject + " " + method + " " + message );
    }
}
