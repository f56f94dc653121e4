// Stand-in for the Adobe AIR runtime, which no registry serves: a listener for the runtime activity's results.
package com.adobe.air;

import android.content.Intent;

public interface ActivityResultCallback
{
    void onActivityResult( int requestCode, int resultCode, Intent data );
}
