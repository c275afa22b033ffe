/*
 * Sends CustomRequest through a real Volley queue to the test server and waits for the listener
 * callbacks. One test posts a form and checks the JSON notices and a WebService log line carrying
 * the code. The other fetches an image path, whose body is not JSON, and expects a ParseError with
 * no response. Each test gets a fresh queue that is stopped afterwards, so no dispatcher threads
 * carry over.
 */
package com.ixnetor.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.ixnetor.AppTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** A Volley request whose body becomes a JSONObject, or a ParseError when it is not JSON. */
public class CustomRequestTest extends AppTestBase {
    private RequestQueue queue;

    @Before
    public void startQueue() {
        queue = Volley.newRequestQueue(app);
    }

    @After
    public void stopQueue() {
        queue.stop();
    }

    @Test
    public void postedFormAnswersJsonAndLogsItsCode() throws Exception {
        // One-slot arrays let the lambdas store the result, since Java lambdas can only capture
        // effectively final locals.
        JSONObject[] answer = new JSONObject[1];
        queue.add(new CustomRequest(null, Request.Method.POST, server.url() + "get_notice_board",
                Collections.singletonMap("school_id", "1"), r -> answer[0] = r, e -> fail(e.toString())));
        waitFor(() -> answer[0] != null);

        assertEquals("200", answer[0].getString("code"));
        JSONArray notices = answer[0].getJSONArray("data");
        assertEquals(2, notices.length());
        assertEquals("Holiday", notices.getJSONObject(0).getString("title"));
        assertEquals("PTM", notices.getJSONObject(1).getString("title"));
        // The log message must match exactly, including its prefix and the code 200.
        assertTrue(ShadowLog.getLogsForTag("WebService").stream()
                .anyMatch(log -> log.msg.equals("CustomRequest:: deliverResponse code: 200")));
    }

    @Test
    public void bodyThatIsNotJsonIsAParseError() {
        VolleyError[] error = new VolleyError[1];
        JSONObject[] answer = new JSONObject[1];
        queue.add(new CustomRequest(null, server.url() + "upload/photogallery/1/sports_day.png", null,
                r -> answer[0] = r, e -> error[0] = e));
        // Waits for either callback, so the assertion below can print the actual error, or null if
        // a response came instead.
        waitFor(() -> error[0] != null || answer[0] != null);

        assertTrue(String.valueOf(error[0]), error[0] instanceof ParseError);
        assertNull(answer[0]);
    }
}
