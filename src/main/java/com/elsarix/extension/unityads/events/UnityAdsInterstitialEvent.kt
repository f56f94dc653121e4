/*
 * Holds event names for each interstitial callback and builds their JSON payloads. Every builder
 * uses putOpt, so a null placementId or message removes that key rather than writing null.
 */
package com.elsarix.extension.unityads.events

import org.json.JSONObject

class UnityAdsInterstitialEvent
{


    companion object
    {


        ///
        /// Events
        ///

        var LOADED                      = "unityads_interstitial_loaded"
        // Load failures use this name, while show failures use ERROR below, which lets listeners
        // tell which step failed.
        var LOAD_ERROR                  = "unityads_interstitial_load_error"
        var ERROR                       = "unityads_interstitial_error"
        var START                       = "unityads_interstitial_start"
        var CLICK                       = "unityads_interstitial_click"
        var COMPLETE                    = "unityads_interstitial_complete"



        ///
        /// Formatters
        ///

        fun formatForEvent( placementId:String? ):String
        {
            val eventObj = JSONObject()
            eventObj.putOpt( "placementId",  placementId )
            return eventObj.toString()
        }


        // This overload is used only for COMPLETE and adds the "skipped", "completed" or "unknown"
        // state.
        fun formatForEvent( placementId:String?, state:String ):String
        {
            val eventObj = JSONObject()
            eventObj.putOpt( "placementId",  placementId )
            eventObj.putOpt( "state",         state )
            return eventObj.toString()
        }


        fun formatForErrorEvent( placementId:String?, errorType:String, message:String? ):String
        {
            val eventObj = JSONObject()
            // errorType is never null here, because callers map null values to "unknown" first.
            eventObj.putOpt( "placementId",  placementId )
            eventObj.putOpt( "errorType",     errorType )
            eventObj.putOpt( "message",       message )
            return eventObj.toString()
        }


    }


}
