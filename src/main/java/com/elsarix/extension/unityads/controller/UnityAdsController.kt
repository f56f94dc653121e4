/*
 * Owns Unity Ads SDK initialisation and the interstitial helper. The constructor builds one
 * Interstitials with the same context, so interstitial events travel the same dispatch channel as
 * initialisation events. initialise passes the game id and test flag to the SDK, and the outcome
 * returns through the two listener callbacks as INITIALISE_SUCCESS or INITIALISE_ERROR. dispose
 * does nothing, and isSupported always reports true.
 */
package com.elsarix.extension.unityads.controller

import com.elsarix.core.ActivityStateListener
import com.elsarix.core.utils.IActivityResultExtensionContext
import com.elsarix.extension.unityads.events.UnityAdsEvent
import com.elsarix.extension.unityads.utils.Logger
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class UnityAdsController( extContext: IActivityResultExtensionContext )
        : ActivityStateListener( )
,         IUnityAdsInitializationListener
{



    ///
    /// Internal Reference
    ///
    var interstitials:Interstitials
    private var _extContext: IActivityResultExtensionContext = extContext


    ///
    /// Init
    ///

    init
    {
        // Created once per controller and exposed so callers reach load and show through this
        // controller.
        interstitials = Interstitials( extContext )
    }



    ///
    /// Initialise
    ///

    fun initialise( gameId:String, testMode:Boolean )
    {
        Logger.d( TAG, "initialise( %s, %b )", gameId, testMode )

        // Initialisation receives the application context, while Interstitials.show uses the
        // activity itself.
        UnityAds.initialize( _extContext.activity.applicationContext, gameId, testMode, this )
    }

    override fun onInitializationComplete()
    {
        Logger.d( TAG, "onInitializationComplete" )
        // The success payload is always an empty JSON object, "{}".
        _extContext.dispatchEvent( UnityAdsEvent.INITIALISE_SUCCESS, UnityAdsEvent.formatForEvent() )
    }


    override fun onInitializationFailed( errorType:UnityAds.UnityAdsInitializationError?, message:String? )
    {
        Logger.d( TAG, "onInitializationFailed" )
        // A null or unlisted error type is reported as "unknown".
        val errorTypeStr = when (errorType)
        {
            UnityAds.UnityAdsInitializationError.AD_BLOCKER_DETECTED
            -> "ad_blocker_detected"
            UnityAds.UnityAdsInitializationError.INTERNAL_ERROR
            -> "internal_error"
            UnityAds.UnityAdsInitializationError.INVALID_ARGUMENT
            -> "invalid_argument"
            else -> "unknown"
        }

        // The payload carries errorType and, when present, message.
        _extContext.dispatchEvent( UnityAdsEvent.INITIALISE_ERROR, UnityAdsEvent.formatForErrorEvent( errorTypeStr, message ) )
    }



    ///
    /// Dispose
    ///

    fun dispose()
    {
    }


    ///
    /// Support
    ///

    fun isSupported( ):Boolean
    {
        // Always true, with no device or SDK check.
        return true
    }



    ///
    /// Static
    ///

    companion object
    {
        private val TAG: String = "UnityAdsController"
    }

}
