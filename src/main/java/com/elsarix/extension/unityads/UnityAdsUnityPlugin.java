/*
 * Bridges Unity's Android player to the same UnityAdsController that the AIR context uses.
 * Unity-side calls go through a lazily created singleton whose methods log and then delegate to
 * the controller. Controller events come back through dispatchEvent as JSON sent to a Unity
 * GameObject. instance() also stores the singleton in UnityAds.context, so Errors.handleException
 * without a context reports through it.
 */
package com.elsarix.extension.unityads;

import android.app.Activity;
import android.content.Intent;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IActivityResultExtensionContext;
import com.elsarix.extension.unityads.controller.UnityAdsController;
import com.elsarix.extension.unityads.utils.Logger;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class UnityAdsUnityPlugin
        implements IActivityResultExtensionContext
{
    private static final String TAG = "UnityAdsUnityPlugin";

    private static UnityAdsUnityPlugin _instance = null;

    private UnityAdsController _controller = null;


    public static UnityAdsUnityPlugin instance()
    {
        if (_instance == null)
        {
            _instance = new UnityAdsUnityPlugin();
            // Lets errors raised without an explicit context reach Unity. A plugin built directly
            // with the public constructor is not stored here.
            UnityAds.context = _instance;
        }
        return _instance;
    }



    public UnityAdsUnityPlugin()
    {
        // Creates the controller eagerly so that it exists before any call arrives.
        controller();
    }



    /**
     * Get the UnityAds controller, creating it on first use
     */
    private UnityAdsController controller()
    {
        if (_controller == null)
            _controller = new UnityAdsController( this );
        return _controller;
    }





    public static boolean isSupported()
    {
        Logger.d( TAG, "isSupported()" );

        // Static so Unity can call it without holding an instance. It brings the singleton into
        // existence first.
        return instance().controller().isSupported();
    }


    public String implementation()
    {
        Logger.d( TAG, "implementation()" );

        return UnityAds.IMPLEMENTATION;
    }


    public String version()
    {
        Logger.d( TAG, "version()" );

        return UnityAds.VERSION;
    }


    public void initialise( String gameId, boolean testMode )
    {
        Logger.d( TAG, "initialise( %s, %b )", gameId, testMode );

        controller().initialise( gameId, testMode );
    }


    public void loadInterstitial( String placementId )
    {
        Logger.d( TAG, "loadInterstitial( %s )", placementId );

        controller().getInterstitials().load( placementId );
    }


    public void showInterstitial( String placementId )
    {
        Logger.d( TAG, "showInterstitial( %s )", placementId );

        controller().getInterstitials().show( placementId );
    }


    @Override
    public void dispatchEvent( String code, String data )
    {
        try
        {
            // Null code or data become empty strings. For example,
            // dispatchEvent("extension:error", null) sends {"code":"extension:error","data":""}.
            JSONObject json = new JSONObject();
            json.put( "code", (code == null) ? "" : code );
            json.put( "data", (data == null) ? "" : data );
            // Delivers the JSON to the Dispatch method of the GameObject named
            // com.elsarix.UnityAds in the running Unity scene.
            UnityPlayer.UnitySendMessage( "com.elsarix.UnityAds", "Dispatch", json.toString() );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }




    @Override
    public Activity getActivity()
    {
        // Returns Unity's current activity as the host activity for this context.
        return UnityPlayer.currentActivity;
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {

    }

    @Override
    public void registerActivityStateListener(ActivityStateListener listener)
    {

    }

    @Override
    public void unregisterActivityStateListener(ActivityStateListener listener)
    {

    }
}
