/*
 * Sends a Volley request and turns the response body into a JSONObject for the caller's listener.
 * Volley calls parseNetworkResponse on its worker thread. On success it later calls
 * deliverResponse, which notifies the listener and then logs the reply's code field.
 */
package com.ixnetor.network;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.ixnetor.utils.AppLog;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomRequest extends Request<JSONObject> {

    private Response.Listener<JSONObject> listener;
    private Map<String, String> params;
    Activity mActivity;

    /**
     * Uses GET, for which Volley sends no body, so any parameters must already be in url.
     */
    public CustomRequest(Activity activity, String url, Map<String, String> params, Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = reponseListener;
        this.params = params;
        this.mActivity = activity;
    }

    public CustomRequest(Activity activity, int method, String url, Map<String, String> params, Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = reponseListener;
        this.params = params;
        this.mActivity = activity;
    }

    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        // Volley form-encodes this map as the body only for methods that carry one, such as POST
        // or PUT.
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset in the Content-Type header. An unknown charset or a body
            // that is not a JSON object becomes a ParseError, which goes to errorListener.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // The listener runs first, so a reply without an integer code field still reaches the
        // caller, and the JSONException is only printed.
        listener.onResponse(response);
        try {
            AppLog.wsLog("CustomRequest:: deliverResponse code: " + response.getInt("code"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
