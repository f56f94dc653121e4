/*
 * Reads the game id string and the test-mode flag from the first two ActionScript arguments. It
 * passes them to the context's controller, which controller() creates on first use, and always
 * returns null.
 */
package com.elsarix.extension.unityads.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.unityads.UnityAdsContext;
import com.elsarix.extension.unityads.utils.Errors;

public class InitialiseFunction
        implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            UnityAdsContext unityAdsContext = (UnityAdsContext) context;

            // Missing or wrongly typed arguments throw here. The exception is reported through
            // UnityAds.context rather than the calling context.
            String gameId = args[0].getAsString();
            boolean testMode = args[1].getAsBool();
            unityAdsContext.controller().initialise( gameId, testMode );
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
        return null;
    }

}
