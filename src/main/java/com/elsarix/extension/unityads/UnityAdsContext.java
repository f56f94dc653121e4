/*
 * Acts as the AIR native extension context. ActionScript calls arrive through the function map
 * from getFunctions, and each function reaches the lazily created UnityAdsController through
 * controller(). On construction the context subscribes to the AIR activity wrapper, then fans
 * activity results, lifecycle states and configuration changes out to its own listener list, which
 * the controller joins when it is first created. Events go back to ActionScript through
 * dispatchEvent. dispose removes the wrapper subscription, empties the listener list and disposes
 * the controller.
 */
package com.elsarix.extension.unityads;

import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IActivityResultExtensionContext;
import com.elsarix.extension.unityads.controller.UnityAdsController;
import com.elsarix.extension.unityads.functions.ImplementationFunction;
import com.elsarix.extension.unityads.functions.InitialiseFunction;
import com.elsarix.extension.unityads.functions.IsSupportedFunction;
import com.elsarix.extension.unityads.functions.VersionFunction;
import com.elsarix.extension.unityads.functions.interstitials.LoadFunction;
import com.elsarix.extension.unityads.functions.interstitials.ShowFunction;
import com.elsarix.extension.unityads.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UnityAdsContext
        extends FREContext
        implements IActivityResultExtensionContext,
        ActivityResultCallback,
        StateChangeCallback
{

    public static final String TAG = "UnityAdsContext";

    /**
     * Created by the first controller() call and released in dispose.
     */
    private     UnityAdsController                          _controller = null;
    private     AndroidActivityWrapper                      _aaw;
    /**
     * Receives the activity callbacks this context forwards; registerActivityStateListener keeps
     * it free of duplicates.
     */
    private     ArrayList<ActivityStateListener>            _listeners;


    public UnityAdsContext()
    {
        super();
        // Subscribing to the shared AIR activity wrapper is what makes onActivityResult,
        // onActivityStateChanged and onConfigurationChanged run at all.
        _aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
        _aaw.addActivityResultListener( this );
        _aaw.addActivityStateChangeListner( this );
        _listeners = new ArrayList<ActivityStateListener>();
    }



    /**
     * dispose the extension
     */
    @Override
    public void dispose()
    {
        // Teardown reverses setup: the listener list goes first, then the wrapper subscription,
        // then the controller.
        if (_listeners != null)
        {
            _listeners.clear();
            _listeners = null;
        }

        if (_aaw != null)
        {
            _aaw.removeActivityResultListener( this );
            _aaw.removeActivityStateChangeListner( this );
            _aaw = null;
        }

        if ( _controller != null )
        {
            _controller.dispose();
            _controller = null;
        }
    }



    /**
     * Extension context function list
     */
    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // Keys are the names the ActionScript side calls. Each call builds a fresh map with new
        // function objects.
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();

        functions.put( "isSupported",           new IsSupportedFunction() );
        functions.put( "version",               new VersionFunction() );
        functions.put( "implementation",        new ImplementationFunction() );
        functions.put( "initialise",            new InitialiseFunction() );

        functions.put( "interstitials_load",    new LoadFunction() );
        functions.put( "interstitials_show",    new ShowFunction() );

        return functions;
    }



    /**
     * Get the UnityAds controller, creating and registering it on first use
     */
    public UnityAdsController controller()
    {
        // Lazily creates the controller and registers it for activity callbacks. Later calls
        // return the same instance until dispose clears the field; a call after that would build
        // and register a new controller.
        if (_controller == null)
        {
            _controller = new UnityAdsController( this );
            registerActivityStateListener( _controller );
        }
        return _controller;
    }



    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // Forwards each activity result, including those from activities launched through
        // startActivityForResult, to every listener in registration order.
        for ( ActivityStateListener l : _listeners )
            l.onActivityResult( requestCode, resultCode, data );
    }

    @Override
    public void onActivityStateChanged( AndroidActivityWrapper.ActivityState state )
    {
        for ( ActivityStateListener l : _listeners )
        {
            // Maps each wrapper state to the matching listener callback. Any state not listed here
            // is ignored.
            switch (state) {
                case STARTED:      l.onStart();     break;
                case STOPPED:      l.onStop();      break;
                case PAUSED:       l.onPause();     break;
                case RESTARTED:    l.onRestart();   break;
                case DESTROYED:    l.onDestroy();   break;
                case RESUMED:      l.onResume();    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig )
    {
        for (ActivityStateListener l : _listeners)
            l.onConfigurationChanged( newConfig );
    }


    @Override
    public void dispatchEvent( String code, String data )
    {
        try
        {
            // dispatchStatusEventAsync queues a status event for the ActionScript side, with code
            // as the event code and data as its level. Failures are printed and never reach the
            // caller.
            dispatchStatusEventAsync( code, data );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Starts an activity from the extension's activity.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        Logger.d( TAG, "startActivityForResult( %s, %d )", intent.getAction(), requestCode );
        try
        {
            // Launches from the AIR activity. The result comes back through the wrapper to
            // onActivityResult and from there to the listeners.
            getActivity().startActivityForResult(intent, requestCode);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Register a listener to receive activity state change events.
     */
    @Override
    public void registerActivityStateListener(ActivityStateListener listener)
    {
        try
        {
            // The contains check keeps each listener once, so registering it again does not double
            // its callbacks.
            if (_listeners.contains(listener) == false)
                _listeners.add(listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Unregister a listener from activity state change events.
     */
    @Override
    public void unregisterActivityStateListener(ActivityStateListener listener)
    {
        try
        {
            // Removing a listener that was never registered does nothing.
            if (_listeners.contains(listener))
                _listeners.remove(listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
