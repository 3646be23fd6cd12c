/*
 * Connection-type sample: readConnection inspects the device's active network and records a state
 * string, plus the operator name for mobile connections on releases before Android 10. toJson
 * writes the state as "v" and the carrier as "name" when set, and fromJsonArray parses an array of
 * such objects back into a queue of samples.
 */
package app.metrics.sample;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import logging.Logger;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkSample extends Sample {

    public String state;
    public String carrier;

    public static ConcurrentLinkedQueue fromJsonArray(JSONArray array) throws JSONException {
        ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();

        for(int i = 0; i < array.length(); ++i) {
            JSONObject jsonVal = array.getJSONObject(i);
            NetworkSample sample = new NetworkSample();
            sample.time = jsonVal.getDouble("t");
            sample.state = jsonVal.getString("v");
            // "name" is optional, so carrier stays null when absent, matching toJson, which writes
            // it only when non-null.
            if (jsonVal.has("name")) {
                sample.carrier = jsonVal.getString("name");
            }

            queue.add(sample);
        }

        return queue;
    }

    public static NetworkSample readConnection(Context context) {
        NetworkSample networkSample = new NetworkSample();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the sample records "no_connection".
        if (cm != null) {
            // From Android 10 (API 29) the type comes from the active network's capabilities.
            // Cellular is tested before WiFi, so a network offering both records "Cellular". This
            // path never sets carrier.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Network network = cm.getActiveNetwork();
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                // Null capabilities, and transports other than cellular or WiFi, both record
                // "no_connection".
                if (capabilities == null) {
                    networkSample.state = "no_connection";
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    networkSample.state = "Cellular";
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    networkSample.state = "WiFi";
                } else {
                    networkSample.state = "no_connection";
                }

                return networkSample;
            }

            // Older releases use NetworkInfo. Types other than WiFi and mobile leave state null,
            // so toJson has no "v" key, because JSONObject.put removes a key given null.
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkSample.state = "WiFi";
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    String carrier;

                    // Any failure reading the operator name, including a null TelephonyManager, is
                    // logged and replaced by "Unknown".
                    try {
                        final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        carrier = manager.getNetworkOperatorName();
                    } catch (Exception e) {
                        Logger.w("IBG-Core","Got error while get Carrier", e);
                        carrier = "Unknown";
                    }
                    networkSample.carrier = carrier;
                    // Mobile state is the network subtype name, such as "LTE", rather than a fixed
                    // label.
                    networkSample.state = activeNetInfo.getSubtypeName();
                }
            } else {
                networkSample.state = "no_connection";
            }

            return networkSample;
        } else {
            networkSample.state = "no_connection";
            return networkSample;
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = this.wrapValue(state);
        if (carrier != null) {
            jsonObject.put("name", carrier);
        }
        return jsonObject;
    }
}
