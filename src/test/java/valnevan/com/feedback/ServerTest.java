/*
 * Base class for the screen tests: each test gets a new MockWebServer that ApiClient points at,
 * queues canned replies, clicks a button, and then reads the toast and the request the server
 * recorded.
 */
package valnevan.com.feedback;

import android.os.Looper;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import valnevan.com.feedback.webservices.ApiClient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points ApiClient at a local MockWebServer and waits for the app's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /**
     * JUnit creates one instance per test method, so every test gets its own server and reply
     * queue.
     */
    MockWebServer mServer = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        mServer.start();
        // url("/") ends in a slash, which Retrofit needs in a base URL.
        ApiClient.BASE_URL = mServer.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        mServer.shutdown();
    }

    void answer(int success, String message) {
        mServer.enqueue(new MockResponse()
                .setBody("{\"success\": " + success + ", \"message\": \"" + message + "\"}"));
    }

    void answerError() {
        // The screens report this 500 with the same toast they show when the connection fails.
        mServer.enqueue(new MockResponse().setResponseCode(500));
    }

    /** Clicks, then runs the main looper until the callback shows a toast, for five seconds at most. */
    String click(Button button) throws Exception {
        // Clearing older toasts makes the loop wait for the one this click produces.
        ShadowToast.reset();
        button.performClick();
        // Retrofit posts its callback to the main looper, which Robolectric runs only when idled;
        // 100 rounds of 50 ms give the five-second limit.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The body of the form the server received. */
    String received(String path) throws Exception {
        // The wait returns null if no request arrives within five seconds, and getPath then fails
        // the test; requests are taken in the order they came.
        RecordedRequest request = mServer.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(path, request.getPath());
        return request.getBody().readUtf8();
    }
}
