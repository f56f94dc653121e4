/*
 * Connects Unity Ads interstitial loading and showing to the extension's event channel. load and
 * show only start the SDK's asynchronous work and register this object as the listener, so every
 * outcome comes back through the overridden callbacks. Each callback logs, then dispatches a named
 * event whose JSON payload is built by UnityAdsInterstitialEvent. SDK enum values are turned into
 * lowercase strings, and null or unlisted values become "unknown". The only state is the extension
 * context, used for dispatching and, in show, for the activity.
 */
package com.elsarix.extension.unityads.controller

import com.elsarix.core.utils.IActivityResultExtensionContext
import com.elsarix.extension.unityads.events.UnityAdsInterstitialEvent
import com.elsarix.extension.unityads.utils.Logger
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

class Interstitials( extContext: IActivityResultExtensionContext )
    : IUnityAdsLoadListener
,     IUnityAdsShowListener
{


    ///
    /// Internal Properties
    ///
    private val _extContext: IActivityResultExtensionContext = extContext


    ///
    /// Load
    ///

    fun load( placementId:String )
    {
        Logger.d( TAG, "load( %s )", placementId )
        // Nothing is returned here; the SDK later calls onUnityAdsAdLoaded or
        // onUnityAdsFailedToLoad on this instance with the placement id.
        UnityAds.load( placementId, this )
    }


    override fun onUnityAdsAdLoaded( placementId:String? )
    {
        Logger.d( TAG, "onUnityAdsAdLoaded( %s )", placementId )
        // The payload holds only placementId, e.g. {"placementId":"video"}, and a null id is left
        // out, giving {}.
        _extContext.dispatchEvent( UnityAdsInterstitialEvent.LOADED, UnityAdsInterstitialEvent.formatForEvent( placementId ) )
    }


    override fun onUnityAdsFailedToLoad( placementId:String?, errorType:UnityAds.UnityAdsLoadError?, message:String? )
    {
        Logger.d( TAG, "onUnityAdsFailedToLoad( %s )", placementId )
        // A null errorType falls through to else and is reported as "unknown" instead of throwing.
        // INITIALIZE_FAILED maps to "not_initialised", the same string the show path uses for
        // NOT_INITIALIZED, so listeners see one name for both cases.
        val errorTypeStr = when (errorType)
        {
            UnityAds.UnityAdsLoadError.INITIALIZE_FAILED    -> "not_initialised"
            UnityAds.UnityAdsLoadError.INTERNAL_ERROR       -> "internal_error"
            UnityAds.UnityAdsLoadError.INVALID_ARGUMENT     -> "invalid_argument"
            UnityAds.UnityAdsLoadError.NO_FILL              -> "no_fill"
            UnityAds.UnityAdsLoadError.TIMEOUT              -> "timeout"
            else                                            -> "unknown"
        }

        // Load failures go out as LOAD_ERROR, kept apart from the ERROR event used for show
        // failures, e.g. {"placementId":"video","errorType":"no_fill","message":"..."}.
        _extContext.dispatchEvent( UnityAdsInterstitialEvent.LOAD_ERROR, UnityAdsInterstitialEvent.formatForErrorEvent( placementId, errorTypeStr, message ) )
    }


    ///
    /// Show
    ///

    fun show( placementId:String )
    {
        Logger.d( TAG, "show( %s )", placementId )
        // Showing needs the context's current activity to present on, and uses default show
        // options; the result again comes back through the show callbacks below.
        UnityAds.show(
            _extContext.activity,
            placementId,
            UnityAdsShowOptions(),
            this
        )
    }


    override fun onUnityAdsShowFailure( placementId:String?, errorType:UnityAds.UnityAdsShowError?, message:String? )
    {
        Logger.d( TAG, "onUnityAdsShowFailure( %s )", placementId )
        // Every named show error gets its own string, and null or unlisted values become
        // "unknown".
        val errorTypeStr = when (errorType)
        {
            UnityAds.UnityAdsShowError.ALREADY_SHOWING
            -> "already_showing"

            UnityAds.UnityAdsShowError.NOT_INITIALIZED
            -> "not_initialised"

            UnityAds.UnityAdsShowError.INTERNAL_ERROR
            -> "internal_error"
            UnityAds.UnityAdsShowError.INVALID_ARGUMENT
            -> "invalid_argument"
            UnityAds.UnityAdsShowError.NOT_READY
            -> "not_ready"
            UnityAds.UnityAdsShowError.NO_CONNECTION
            -> "no_connection"
            UnityAds.UnityAdsShowError.VIDEO_PLAYER_ERROR
            -> "video_player_error"
            UnityAds.UnityAdsShowError.TIMEOUT
            -> "timeout"
            else                                            -> "unknown"
        }

        // Sent as ERROR rather than LOAD_ERROR, with the same three-field payload shape as load
        // failures.
        _extContext.dispatchEvent( UnityAdsInterstitialEvent.ERROR, UnityAdsInterstitialEvent.formatForErrorEvent( placementId, errorTypeStr, message ) )
    }


    override fun onUnityAdsShowStart( placementId:String? )
    {
        Logger.d( TAG, "onUnityAdsShowStart( %s )", placementId )
        // Fires when the ad starts playing, carrying only the placement id.
        _extContext.dispatchEvent( UnityAdsInterstitialEvent.START, UnityAdsInterstitialEvent.formatForEvent( placementId ) )
    }


    override fun onUnityAdsShowClick( placementId:String? )
    {
        Logger.d( TAG, "onUnityAdsShowClick( %s )", placementId )
        _extContext.dispatchEvent( UnityAdsInterstitialEvent.CLICK, UnityAdsInterstitialEvent.formatForEvent( placementId ) )
    }


    override fun onUnityAdsShowComplete( placementId:String?, state:UnityAds.UnityAdsShowCompletionState? )
    {
        Logger.d( TAG, "onUnityAdsShowComplete( %s )", placementId )
        val stateStr = when (state)
        {
            UnityAds.UnityAdsShowCompletionState.SKIPPED      -> "skipped"
            UnityAds.UnityAdsShowCompletionState.COMPLETED    -> "completed"
            else                                              -> "unknown"
        }

        // The payload adds a state field, e.g. {"placementId":"video","state":"skipped"}, and a
        // null state is sent as "unknown".
        _extContext.dispatchEvent( UnityAdsInterstitialEvent.COMPLETE, UnityAdsInterstitialEvent.formatForEvent( placementId, stateStr ) )
    }

    companion object
    {
        // Used as the log tag for every Logger.d call in this class.
        val TAG:String = "Interstitials"

    }

}
