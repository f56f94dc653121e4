/*
 * Drives the extension by hand and asserts nothing. Robolectric launches the app from its launcher
 * intent, the extension is initialised and asked for a context as the AIR runtime would, and
 * UnityPlayer.currentActivity is set for the Unity plug-in. Each entry of the "calls" system
 * property, or SAMPLE when that is blank, is split into a side, a function name and arguments. An
 * air entry goes through the context's function map with its arguments wrapped as FREObjects, and
 * a unity entry goes by reflection to the plug-in instance. Every result is printed, then the
 * context and the extension are disposed.
 */
package com.elsarix.extension.unityads;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

/**
 * Not a test: the start. Robolectric plays Android, and this class plays the AIR runtime and Unity,
 * then runs the calls of the system property "calls" (see the README).
 */
@RunWith( RobolectricTestRunner.class )
public class HostExample
{
    /**
     * Used when "calls" is unset or blank. Each entry is a side, a name and space-separated
     * arguments, so "air initialise 14851 true" calls initialise with the string 14851 and the
     * boolean true.
     */
    private static final String SAMPLE = "air isSupported; air version; air implementation; "
            + "air initialise 14851 true; air interstitials_load video; air interstitials_show video; "
            + "unity isSupported; unity version; unity implementation; "
            + "unity initialise 14851 true; unity loadInterstitial video; unity showInterstitial video";

    @Test
    public void run() throws Exception
    {
        // Sends android.util.Log output, including the extension's LogUtil lines, to the console
        // next to the printed results.
        ShadowLog.stream = System.out;

        // Android: launch the app from its manifest's launcher intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage( "com.brarerex.slimelabs2" );
        // The launcher activity's class is loaded by the name in the resolved intent;
        // getLaunchIntentForPackage returns null for a package without a launcher, and then this
        // line throws.
        Class<? extends Activity> entry = Class.forName( launch.getComponent().getClassName() ).asSubclass( Activity.class );
        // setup() takes the activity through create, start and resume, so it is resumed before the
        // extension is loaded.
        Activity activity = Robolectric.buildActivity( entry, launch ).setup().get();
        System.out.println( "launched " + activity.getClass().getName() );

        // The AIR runtime: load the extension and create its context.
        UnityAdsExtension extension = new UnityAdsExtension();
        // initialize comes before createContext, the same order the runtime follows.
        extension.initialize();
        FREContext context = extension.createContext( "" );
        Map<String, FREFunction> functions = context.getFunctions();

        // Unity: the activity it runs in.
        UnityPlayer.currentActivity = activity;

        // A property that is blank after trimming falls back to SAMPLE.
        String calls = System.getProperty( "calls", "" ).trim();
        for (String call : (calls.isEmpty() ? SAMPLE : calls).split( ";" ))
        {
            // Every entry needs at least a side and a name: an empty entry between two semicolons
            // gives one empty word, and copyOfRange from 2 to 1 then throws. split drops trailing
            // empty strings, so a final ";" adds no entry.
            String[] words = call.trim().split( "\\s+" );
            // Arguments are the words after the side and the name, so "air interstitials_load
            // video" gives ["video"] and "air version" gives none.
            String[] args = Arrays.copyOfRange( words, 2, words.length );
            Object result;
            if (words[0].equals( "air" ))
                result = functions.get( words[1] ).call( context, toFREObjects( args ) );
            else if (words[0].equals( "unity" ))
                result = callUnity( words[1], args );
            else
                throw new IllegalArgumentException( "a call starts with air or unity: " + call );
            // The result is printed through toString, so an FREObject shows its wrapped value and
            // a null result prints "null".
            System.out.println( "> " + call.trim() + " -> " + result );
        }

        // Disposed in reverse order of creation, the context before the extension.
        context.dispose();
        extension.dispose();
    }

    /**
     * Only the literal words true and false become boolean FREObjects; everything else, "14851"
     * included, stays a string, so a string "true" cannot be passed.
     */
    private static FREObject[] toFREObjects( String[] args )
    {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++)
            objects[i] = (args[i].equals( "true" ) || args[i].equals( "false" ))
                    ? FREObject.newObject( Boolean.parseBoolean( args[i] ) )
                    : FREObject.newObject( args[i] );
        return objects;
    }

    /**
     * Takes the first public method, static or not, whose name and parameter count match;
     * getMethods gives no fixed order, so overloads with equal counts are not told apart. Boolean
     * parameters get Boolean.parseBoolean, which gives false for anything but "true" in any case;
     * all others get the raw string. invoke ignores the instance for a static method such as
     * isSupported.
     */
    private static Object callUnity( String name, String[] args ) throws Exception
    {
        for (Method method : UnityAdsUnityPlugin.class.getMethods())
        {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals( name ) || types.length != args.length)
                continue;
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++)
                values[i] = (types[i] == boolean.class) ? Boolean.parseBoolean( args[i] ) : args[i];
            return method.invoke( UnityAdsUnityPlugin.instance(), values );
        }
        throw new IllegalArgumentException( "UnityAdsUnityPlugin has no " + name + " with " + args.length + " arguments" );
    }
}
