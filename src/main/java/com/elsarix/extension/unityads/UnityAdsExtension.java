/*
 * Serves as the entry point the AIR runtime uses. Each createContext call builds a new
 * UnityAdsContext and keeps the latest one in a static field, which dispose clears.
 */
package com.elsarix.extension.unityads;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class UnityAdsExtension
        implements FREExtension
{

    private static UnityAdsContext context;



    @Override
    public void initialize()
    {
    }


    @Override
    public FREContext createContext( String contextType )
    {
        context = new UnityAdsContext();
        return context;
    }


    @Override
    public void dispose()
    {
        context = null;
    }

}
