/*
 * Passes the placement id from the first ActionScript argument to the show method of the
 * controller's interstitials object. The controller is created on first use, and the call always
 * returns null.
 */
package com.elsarix.extension.unityads.functions.interstitials;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.unityads.UnityAdsContext;
import com.elsarix.extension.unityads.utils.Errors;

public class ShowFunction
        implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            UnityAdsContext unityAdsContext = (UnityAdsContext) context;

            // A missing or non-string argument throws here. The exception is reported through
            // UnityAds.context, not the calling context.
            String placementId = args[0].getAsString();
            unityAdsContext.controller().getInterstitials().show( placementId );
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
        return null;
    }

}
