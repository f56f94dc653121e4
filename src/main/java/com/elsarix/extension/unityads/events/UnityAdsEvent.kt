/*
 * Holds the event names and JSON payload builders for the SDK initialisation outcomes that
 * UnityAdsController dispatches.
 */
package com.elsarix.extension.unityads.events

import org.json.JSONObject

class UnityAdsEvent
{


    companion object
    {


        ///
        /// Events
        ///

        var INITIALISE_SUCCESS          = "unityads_initialise_success"
        var INITIALISE_ERROR            = "unityads_initialise_error"



        ///
        /// Formatters
        ///

        fun formatForEvent( ):String
        {
            // No fields are added, so this always yields "{}".
            return JSONObject().toString()
        }


        fun formatForErrorEvent( errorType:String, message:String? ):String
        {
            val eventObj = JSONObject()
            // putOpt skips null values, so a null message leaves that key out, e.g.
            // {"errorType":"internal_error"}.
            eventObj.putOpt( "errorType",      errorType )
            eventObj.putOpt( "message",        message )
            return eventObj.toString()
        }



    }


}
