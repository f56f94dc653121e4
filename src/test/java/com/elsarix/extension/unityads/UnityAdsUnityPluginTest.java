/*
 * Tests the Unity side. With System.out captured and UnityPlayer.currentActivity set to a plain
 * Robolectric activity, it checks that the plug-in singleton is the shared UnityAds.context and
 * answers the info calls, then runs a failed and a successful initialise, a load, a show and a
 * bare dispatch. Each event reaches UnityPlayer as a UnitySendMessage line to object
 * com.elsarix.UnityAds, method Dispatch, whose message is a JSON object with the event's code and
 * its data as an escaped JSON string.
 */
package com.elsarix.extension.unityads;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The Unity plug-in as Unity calls it; events are read as the UnityPlayer stand-in hands them on.
 */
@RunWith( RobolectricTestRunner.class )
public class UnityAdsUnityPluginTest
{
    @Test
    public void pluginAnswersAndSendsEveryEventToUnity()
    {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut( new PrintStream( out, true ) );
        try
        {
            // A plain Activity is enough here; the app's launcher is not needed.
            UnityPlayer.currentActivity = Robolectric.buildActivity( Activity.class ).setup().get();
            UnityAdsUnityPlugin plugin = UnityAdsUnityPlugin.instance();
            // After instance(), the shared UnityAds.context is this same plug-in.
            assertSame( plugin, UnityAds.context );
            assertTrue( UnityAdsUnityPlugin.isSupported() );
            assertEquals( "1.0", plugin.version() );
            assertEquals( "Android", plugin.implementation() );

            // The empty game id fails first, so the successful initialise that follows resets the
            // initialised flag.
            plugin.initialise( "", true );
            plugin.initialise( "14851", true );
            plugin.loadInterstitial( "video" );
            plugin.showInterstitial( "video" );
            // Null code and data are expected to arrive as empty strings in the last message.
            plugin.dispatchEvent( null, null );
        }
        finally
        {
            System.setOut( stdout );
        }

        List<String> messages = new ArrayList<>();
        for (String line : out.toString().split( "\n" ))
            if (line.startsWith( "UnitySendMessage com.elsarix.UnityAds Dispatch " ))
                messages.add( line.substring( 47 ) );
        // The first message is the failed initialise; the rest follow in call order, with no click
        // because UnityAds.show sends none.
        assertTrue( messages.get( 0 ).startsWith( "{\"code\":\"unityads_initialise_error\",\"data\":\"{\\\"errorType\\\":\\\"invalid_argument\\\"" ) );
        assertEquals( List.of( "{\"code\":\"unityads_initialise_success\",\"data\":\"{}\"}",
                               "{\"code\":\"unityads_interstitial_loaded\",\"data\":\"{\\\"placementId\\\":\\\"video\\\"}\"}",
                               "{\"code\":\"unityads_interstitial_start\",\"data\":\"{\\\"placementId\\\":\\\"video\\\"}\"}",
                               "{\"code\":\"unityads_interstitial_complete\",\"data\":\"{\\\"placementId\\\":\\\"video\\\",\\\"state\\\":\\\"completed\\\"}\"}",
                               "{\"code\":\"\",\"data\":\"\"}" ),
                messages.subList( 1, messages.size() ) );
    }
}
