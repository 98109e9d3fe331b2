/*
 * Builds a new Retrofit instance on every call, with Gson turning JSON replies into objects such
 * as Response.
 */
package valnevan.com.feedback.webservices;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Where the web service listens; by default the replacement in stubs/ on this machine.
     */
    public static String BASE_URL = "http://localhost:8080/";

    /**
     * BASE_URL is read at each call, so a value set beforehand (ServerTest sets it per test)
     * applies to the next client; Retrofit rejects a base URL that lacks a trailing slash.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

}
