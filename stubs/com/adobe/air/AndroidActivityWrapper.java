// Stand-in for the Adobe AIR runtime, which no registry serves: holds the runtime's activity and hands its events to the listeners.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper
{
    public enum ActivityState
    {
        STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED
    }

    private static final AndroidActivityWrapper wrapper = new AndroidActivityWrapper();

    private Activity activity;
    private final List<ActivityResultCallback> resultListeners = new ArrayList<>();
    private final List<StateChangeCallback> stateListeners = new ArrayList<>();

    public static AndroidActivityWrapper GetAndroidActivityWrapper()
    {
        return wrapper;
    }

    public Activity getActivity()
    {
        return activity;
    }

    public void addActivityResultListener( ActivityResultCallback listener )
    {
        resultListeners.add( listener );
    }

    public void removeActivityResultListener( ActivityResultCallback listener )
    {
        resultListeners.remove( listener );
    }

    public void addActivityStateChangeListner( StateChangeCallback listener )
    {
        stateListeners.add( listener );
    }

    public void removeActivityStateChangeListner( StateChangeCallback listener )
    {
        stateListeners.remove( listener );
    }

    // Called by the runtime's entry activity.

    public void setActivity( Activity activity )
    {
        this.activity = activity;
    }

    public void onStateChanged( ActivityState state )
    {
        for (StateChangeCallback listener : new ArrayList<>( stateListeners ))
            listener.onActivityStateChanged( state );
    }

    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        for (ActivityResultCallback listener : new ArrayList<>( resultListeners ))
            listener.onActivityResult( requestCode, resultCode, data );
    }

    public void onConfigurationChanged( Configuration newConfig )
    {
        for (StateChangeCallback listener : new ArrayList<>( stateListeners ))
            listener.onConfigurationChanged( newConfig );
    }
}
