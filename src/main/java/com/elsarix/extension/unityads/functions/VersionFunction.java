/*
 * Answers the ActionScript version call by wrapping UnityAds.VERSION in an FREObject. If wrapping
 * throws, the exception is reported through the calling context cast to IExtensionContext, and
 * null goes back to ActionScript.
 */
package com.elsarix.extension.unityads.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.unityads.UnityAds;
import com.elsarix.extension.unityads.utils.Errors;

public class VersionFunction
        implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            result = FREObject.newObject( UnityAds.VERSION );
        }
        catch (Exception e)
        {
            Errors.handleException( (IExtensionContext) context, e );
        }
        return result;
    }

}
