/*
 * Declares an empty subclass, so all its behavior is inherited from AppEntry.
 */
package com.brarerex.slimelabs2;

import air.com.adobe.appentry.AppEntry;

public class AIRAppEntry extends AppEntry {

}
