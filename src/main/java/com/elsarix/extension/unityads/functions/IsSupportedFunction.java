/*
 * Always answers true to the ActionScript isSupported call, without consulting the controller. If
 * wrapping the value throws, the exception is reported through the calling context and null is
 * returned.
 */
package com.elsarix.extension.unityads.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.unityads.utils.Errors;

public class IsSupportedFunction
        implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            result = FREObject.newObject( true );
        }
        catch (Exception e)
        {
            Errors.handleException( (IExtensionContext) context, e );
        }
        return result;
    }

}
