// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: the options of a show; none are set.
package com.unity3d.ads;

public class UnityAdsShowOptions
{
}
