// Stand-in for the Adobe AIR runtime, which no registry serves: a listener for the runtime activity's lifecycle states and configuration changes.
package com.adobe.air;

import android.content.res.Configuration;

public interface StateChangeCallback
{
    void onActivityStateChanged( AndroidActivityWrapper.ActivityState state );

    void onConfigurationChanged( Configuration newConfig );
}
