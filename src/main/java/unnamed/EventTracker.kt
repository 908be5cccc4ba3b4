/*
 * Builds one JSON object from the two key-value pairs and passes it to the SDK's shared instance;
 * if both keys are equal, the second value wins.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONObject

/**
 * Hands an event with two properties to the Sensors Analytics SDK.
 */
object EventTracker {

    fun track(event: String, key1: String, value1: Any?, key2: String, value2: Any?) {
        SensorsDataAPI.sharedInstance().track(event, JSONObject().put(key1, value1).put(key2, value2))
    }
}
