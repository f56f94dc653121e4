package com.elsarix.core;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Receives the extension activity's results, lifecycle states and configuration changes; every
 * method does nothing until a subclass overrides it.
 */
public class ActivityStateListener
{

    public void onStart()
    {
    }

    public void onStop()
    {
    }

    public void onPause()
    {
    }

    public void onRestart()
    {
    }

    public void onDestroy()
    {
    }

    public void onResume()
    {
    }

    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
    }

    public void onConfigurationChanged( Configuration newConfig )
    {
    }

}
