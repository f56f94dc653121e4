// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here. It serves no ads: it answers from its input and its
// own state, calling the listener back at once. Nothing is shown, so no click comes from it.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class UnityAds
{
    public enum UnityAdsInitializationError
    {
        INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED
    }

    public enum UnityAdsLoadError
    {
        INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT
    }

    public enum UnityAdsShowError
    {
        NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING,
        INTERNAL_ERROR, TIMEOUT
    }

    public enum UnityAdsShowCompletionState
    {
        SKIPPED, COMPLETED
    }

    private static boolean initialized = false;
    private static final Set<String> loadedPlacements = new HashSet<>();

    public static void initialize( Context context, String gameId, boolean testMode,
                                   IUnityAdsInitializationListener listener )
    {
        // Unlike the Unity Ads SDK, which uses the context and testMode when it starts, this stub
        // ignores both and decides from gameId alone.
        initialized = gameId != null && !gameId.isEmpty();
        if (initialized)
            listener.onInitializationComplete();
        else
            listener.onInitializationFailed( UnityAdsInitializationError.INVALID_ARGUMENT, "gameId is empty" );
    }

    public static void load( String placementId, IUnityAdsLoadListener listener )
    {
        if (!initialized)
            listener.onUnityAdsFailedToLoad( placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized" );
        else if (placementId == null || placementId.isEmpty())
            listener.onUnityAdsFailedToLoad( placementId, UnityAdsLoadError.INVALID_ARGUMENT, "placementId is empty" );
        else
        {
            loadedPlacements.add( placementId );
            listener.onUnityAdsAdLoaded( placementId );
        }
    }

    /**
     * The activity and options are ignored here, whereas the SDK shows the ad in the given
     * activity.
     */
    public static void show( Activity activity, String placementId, UnityAdsShowOptions options,
                             IUnityAdsShowListener listener )
    {
        if (!initialized)
            listener.onUnityAdsShowFailure( placementId, UnityAdsShowError.NOT_INITIALIZED, "Unity Ads is not initialized" );
        else if (!loadedPlacements.remove( placementId ))
            listener.onUnityAdsShowFailure( placementId, UnityAdsShowError.NOT_READY, "placement " + placementId + " is not loaded" );
        else
        {
            listener.onUnityAdsShowStart( placementId );
            listener.onUnityAdsShowComplete( placementId, UnityAdsShowCompletionState.COMPLETED );
        }
    }
}
