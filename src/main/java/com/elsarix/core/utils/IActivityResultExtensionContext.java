package com.elsarix.core.utils;

import android.app.Activity;
import android.content.Intent;

import com.elsarix.core.ActivityStateListener;

/**
 * An extension context that also gives its activity and hands on that activity's events.
 */
public interface IActivityResultExtensionContext
        extends IExtensionContext
{

    Activity getActivity();

    void startActivityForResult( Intent intent, int requestCode );

    void registerActivityStateListener( ActivityStateListener listener );

    void unregisterActivityStateListener( ActivityStateListener listener );

}
