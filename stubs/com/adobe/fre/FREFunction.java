// Stand-in for the Adobe AIR runtime, which no registry serves: ActionScript's call of a native function.
package com.adobe.fre;

public interface FREFunction
{
    FREObject call( FREContext context, FREObject[] args );
}
