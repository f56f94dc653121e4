// Stand-in for the Adobe AIR runtime, which no registry serves: the runtime creates the extension and asks it for contexts.
package com.adobe.fre;

public interface FREExtension
{
    void initialize();

    FREContext createContext( String contextType );

    void dispose();
}
