/*
 * Tests the AIR side of the extension under Robolectric. Before each test, System.out is captured,
 * the app is launched from its launcher intent, and the extension is initialised and asked for a
 * context; after each test, the context and extension are disposed and System.out is restored.
 * Functions are called through the context's function map, and events() reads back the StatusEvent
 * lines that FREContext.dispatchStatusEventAsync printed, clearing the buffer each time. Recorder
 * collects lifecycle callbacks to check registration, removal and dispose. Direct calls into the
 * controller's listener methods cover every SDK enum value and null arguments.
 */
package com.elsarix.extension.unityads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.fre.FREObject;
import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.unityads.controller.Interstitials;
import com.elsarix.extension.unityads.controller.UnityAdsController;
import com.elsarix.extension.unityads.utils.Errors;
import com.unity3d.ads.UnityAds.UnityAdsInitializationError;
import com.unity3d.ads.UnityAds.UnityAdsLoadError;
import com.unity3d.ads.UnityAds.UnityAdsShowCompletionState;
import com.unity3d.ads.UnityAds.UnityAdsShowError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Android launches it and the AIR extension as the runtime loads it; events are read as
 * the FREContext stand-in hands them on.
 */
@RunWith( RobolectricTestRunner.class )
public class UnityAdsContextTest
{
    /**
     * Collects everything printed during a test, including the StatusEvent lines; events() drains
     * it.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Saved so unload can restore System.out and later tests print normally.
     */
    private PrintStream stdout;
    private Intent launch;
    private ActivityController<? extends Activity> app;
    private UnityAdsExtension extension;
    private UnityAdsContext context;

    @Before
    public void launchAndLoad() throws Exception
    {
        stdout = System.out;
        System.setOut( new PrintStream( out, true ) );
        launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage( "com.brarerex.slimelabs2" );
        Class<? extends Activity> entry = Class.forName( launch.getComponent().getClassName() ).asSubclass( Activity.class );
        // setup() leaves the activity resumed, so a test can begin with app.pause().
        app = Robolectric.buildActivity( entry, launch ).setup();
        extension = new UnityAdsExtension();
        extension.initialize();
        // The cast is needed because the tests use controller() and listener registration, which
        // FREContext does not declare.
        context = (UnityAdsContext) extension.createContext( "" );
    }

    @After
    public void unload()
    {
        // Runs after every test, including one that has already disposed the context, so a second
        // dispose has to pass without throwing.
        context.dispose();
        extension.dispose();
        System.setOut( stdout );
    }

    private FREObject call( String name, FREObject... args )
    {
        // Calls a function the way ActionScript does, with this context as the caller's; an
        // unknown name gives null from the map and a NullPointerException.
        return context.getFunctions().get( name ).call( context, args );
    }

    /** The events handed to ActionScript since the last call, each as "code data". */
    private List<String> events()
    {
        // The line "StatusEvent code=C level=L" becomes "C L": substring(17) drops the 17
        // characters of "StatusEvent code=", and " level=" becomes one space.
        List<String> events = new ArrayList<>();
        for (String line : out.toString().split( "\n" ))
            if (line.startsWith( "StatusEvent code=" ))
                events.add( line.substring( 17 ).replace( " level=", " " ) );
        // Reset so the next events() sees only what was printed after this call.
        out.reset();
        return events;
    }

    /**
     * Records each callback as one entry, adding request code, result code and action for results
     * and the orientation number for configuration changes, so one list shows both content and
     * order of arrival.
     */
    private static class Recorder extends ActivityStateListener
    {
        final List<String> calls = new ArrayList<>();

        @Override public void onStart() { calls.add( "start" ); }
        @Override public void onStop() { calls.add( "stop" ); }
        @Override public void onPause() { calls.add( "pause" ); }
        @Override public void onRestart() { calls.add( "restart" ); }
        @Override public void onDestroy() { calls.add( "destroy" ); }
        @Override public void onResume() { calls.add( "resume" ); }
        @Override public void onActivityResult( int requestCode, int resultCode, Intent data )
        {
            calls.add( "result " + requestCode + " " + resultCode + " " + data.getAction() );
        }
        @Override public void onConfigurationChanged( Configuration newConfig )
        {
            calls.add( "configuration " + newConfig.orientation );
        }
    }

    @Test
    public void appStartsFromItsLauncherAndIsTheExtensionsActivity()
    {
        // Pins the launcher class the manifest declares.
        assertEquals( "com.brarerex.slimelabs2.AIRAppEntry", launch.getComponent().getClassName() );
        // The context hands out the same activity Robolectric launched, not a new one.
        assertSame( app.get(), context.getActivity() );
    }

    @Test
    public void contextGivesTheSixFunctionsAndDisposeUnhooksIt()
    {
        // Compared as sets, so any added or missing function name fails.
        assertEquals( Set.of( "isSupported", "version", "implementation", "initialise", "interstitials_load", "interstitials_show" ),
                context.getFunctions().keySet() );
        Recorder recorder = new Recorder();
        context.registerActivityStateListener( recorder );
        // The pause is heard; the resume after dispose is not, so dispose removes the listeners
        // registered through the context.
        app.pause();
        context.dispose();
        app.resume();
        assertEquals( List.of( "pause" ), recorder.calls );
    }

    @Test
    public void infoFunctionsAnswer() throws Exception
    {
        // getAsBool and getAsString throw on the other type, so these also check the type of each
        // answer.
        assertTrue( call( "isSupported" ).getAsBool() );
        assertEquals( "1.0", call( "version" ).getAsString() );
        assertEquals( "Android", call( "implementation" ).getAsString() );
    }

    @Test
    public void initialiseSendsSuccessOrErrorAndCatchesBadArguments()
    {
        // A non-empty game id makes UnityAds.initialize succeed; the log line has LogUtil's
        // "tag::message" form under the extension id as Android tag.
        call( "initialise", FREObject.newObject( "14851" ), FREObject.newObject( true ) );
        assertEquals( List.of( "unityads_initialise_success {}" ), events() );
        assertTrue( ShadowLog.getLogsForTag( UnityAds.ID ).stream()
                .anyMatch( log -> log.msg.equals( "UnityAdsController::initialise( 14851, true )" ) ) );

        // An empty game id makes UnityAds.initialize report INVALID_ARGUMENT, sent as
        // invalid_argument; startsWith skips the message that follows.
        call( "initialise", FREObject.newObject( "" ), FREObject.newObject( false ) );
        assertTrue( events().get( 0 ).startsWith( "unityads_initialise_error {\"errorType\":\"invalid_argument\"" ) );

        // No arguments, or a boolean and a string in swapped places, make the argument reads
        // throw; these calls return without throwing and the test expects no StatusEvent from
        // either.
        call( "initialise" );
        call( "initialise", FREObject.newObject( true ), FREObject.newObject( "14851" ) );
        assertEquals( List.of(), events() );
    }

    @Test
    public void interstitialsLoadAndShow()
    {
        // An empty game id clears the initialised flag, so the load below fails with
        // INITIALIZE_FAILED, sent as not_initialised.
        call( "initialise", FREObject.newObject( "" ), FREObject.newObject( true ) );
        // Drops the initialise error so only the load's events are checked.
        events();
        call( "interstitials_load", FREObject.newObject( "video" ) );
        assertTrue( events().get( 0 ).startsWith( "unityads_interstitial_load_error {\"placementId\":\"video\",\"errorType\":\"not_initialised\"" ) );

        // A real game id sets the initialised flag again.
        call( "initialise", FREObject.newObject( "14851" ), FREObject.newObject( true ) );
        events();
        // A placement that was never loaded is not in the loaded set, so show reports NOT_READY.
        call( "interstitials_show", FREObject.newObject( "never_loaded" ) );
        assertTrue( events().get( 0 ).startsWith( "unityads_interstitial_error {\"placementId\":\"never_loaded\",\"errorType\":\"not_ready\"" ) );

        call( "interstitials_load", FREObject.newObject( "video" ) );
        call( "interstitials_show", FREObject.newObject( "video" ) );
        // UnityAds.show never reports a click, so the click goes straight to the interstitials
        // listener to check its event.
        context.controller().getInterstitials().onUnityAdsShowClick( "video" );
        // Load then show gives loaded, start and complete in that order, all called back at once,
        // then the click sent above.
        assertEquals( List.of( "unityads_interstitial_loaded {\"placementId\":\"video\"}",
                               "unityads_interstitial_start {\"placementId\":\"video\"}",
                               "unityads_interstitial_complete {\"placementId\":\"video\",\"state\":\"completed\"}",
                               "unityads_interstitial_click {\"placementId\":\"video\"}" ), events() );
    }

    @Test
    public void activityEventsReachEachListenerOnce()
    {
        // twice is registered two times and must still hear each event once; removed is registered
        // then unregistered and must hear nothing.
        Recorder twice = new Recorder();
        Recorder removed = new Recorder();
        context.registerActivityStateListener( twice );
        context.registerActivityStateListener( twice );
        context.registerActivityStateListener( removed );
        context.unregisterActivityStateListener( removed );

        Intent pick = new Intent( Intent.ACTION_PICK );
        // Must start on the app's activity, where the shadow records the intent with its request
        // code.
        context.startActivityForResult( pick, 7 );
        ShadowActivity.IntentForResult started = shadowOf( app.get() ).getNextStartedActivityForResult();
        assertEquals( Intent.ACTION_PICK, started.intent.getAction() );
        assertEquals( 7, started.requestCode );
        // The shadow delivers this result for the intent started above, so request code 7 and
        // RESULT_OK, which is -1, reach the listener.
        shadowOf( app.get() ).receiveResult( pick, Activity.RESULT_OK, new Intent( "picked" ) );

        Configuration landscape = new Configuration();
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // ORIENTATION_LANDSCAPE is 2, hence "configuration 2" below.
        app.get().onConfigurationChanged( landscape );
        // restart() runs onRestart and then onStart, which is why "restart" precedes "start" in
        // the expected list.
        app.pause().stop().restart().resume().pause().stop().destroy();

        assertEquals( List.of( "result 7 -1 picked", "configuration 2", "pause", "stop", "restart", "start", "resume",
                               "pause", "stop", "destroy" ), twice.calls );
        assertEquals( List.of(), removed.calls );
    }

    @Test
    public void errorsGoToTheGivenOrTheSharedContext()
    {
        List<String> shared = new ArrayList<>();
        // UnityAds.context is a shared static, so it is saved here and restored in finally to keep
        // other tests unaffected.
        IExtensionContext before = UnityAds.context;
        UnityAds.context = ( code, data ) -> shared.add( code + " " + data );
        try
        {
            // With a context given, the error goes there with code "extension:error" and the
            // exception message as data.
            Errors.handleException( context, new IllegalStateException( "bad call" ) );
            // Without a context, the error goes to UnityAds.context; once that is null it goes
            // nowhere and nothing throws.
            Errors.handleException( new IllegalStateException( "bad shared call" ) );
            UnityAds.context = null;
            Errors.handleException( new IllegalStateException( "nobody hears" ) );
        }
        finally
        {
            UnityAds.context = before;
        }
        assertEquals( List.of( "extension:error bad call" ), events() );
        assertEquals( List.of( "extension:error bad shared call" ), shared );
    }

    @Test
    public void sdkErrorsAndStatesMapToCodesAndNullFieldsAreLeftOut()
    {
        // Every value of each SDK enum goes through its listener method, so any value the
        // extension maps differently from code() fails here.
        UnityAdsController controller = context.controller();
        Interstitials interstitials = controller.getInterstitials();
        List<String> expected = new ArrayList<>();
        for (UnityAdsInitializationError error : UnityAdsInitializationError.values())
        {
            controller.onInitializationFailed( error, "m" );
            // The JSON keeps a fixed field order: placementId, then errorType or state, then
            // message.
            expected.add( "unityads_initialise_error {\"errorType\":\"" + code( error ) + "\",\"message\":\"m\"}" );
        }
        for (UnityAdsLoadError error : UnityAdsLoadError.values())
        {
            interstitials.onUnityAdsFailedToLoad( "p", error, "m" );
            expected.add( "unityads_interstitial_load_error {\"placementId\":\"p\",\"errorType\":\"" + code( error ) + "\",\"message\":\"m\"}" );
        }
        for (UnityAdsShowError error : UnityAdsShowError.values())
        {
            interstitials.onUnityAdsShowFailure( "p", error, "m" );
            expected.add( "unityads_interstitial_error {\"placementId\":\"p\",\"errorType\":\"" + code( error ) + "\",\"message\":\"m\"}" );
        }
        for (UnityAdsShowCompletionState state : UnityAdsShowCompletionState.values())
        {
            interstitials.onUnityAdsShowComplete( "p", state );
            expected.add( "unityads_interstitial_complete {\"placementId\":\"p\",\"state\":\"" + code( state ) + "\"}" );
        }
        assertEquals( expected, events() );

        // A null enum becomes "unknown" and null strings are left out of the JSON, so an all-null
        // load failure gives only errorType.
        controller.onInitializationFailed( null, null );
        interstitials.onUnityAdsFailedToLoad( null, null, null );
        interstitials.onUnityAdsShowFailure( null, null, null );
        interstitials.onUnityAdsShowComplete( null, null );
        interstitials.onUnityAdsAdLoaded( null );
        assertEquals( List.of( "unityads_initialise_error {\"errorType\":\"unknown\"}",
                               "unityads_interstitial_load_error {\"errorType\":\"unknown\"}",
                               "unityads_interstitial_error {\"errorType\":\"unknown\"}",
                               "unityads_interstitial_complete {\"state\":\"unknown\"}",
                               "unityads_interstitial_loaded {}" ), events() );
    }

    /** The extension's code for an SDK value: its name in lower case, but "not initialised" is one code. */
    private static String code( Enum<?> value )
    {
        // Both the load error INITIALIZE_FAILED and the show error NOT_INITIALIZED give
        // not_initialised; any other name is lower-cased, so NO_FILL gives no_fill.
        List<String> notInitialised = Arrays.asList( "INITIALIZE_FAILED", "NOT_INITIALIZED" );
        return notInitialised.contains( value.name() ) ? "not_initialised" : value.name().toLowerCase();
    }
}
