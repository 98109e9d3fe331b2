/*
 * Gives callers an ApiService built afresh on each call from ApiClient's Retrofit client.
 */
package valnevan.com.feedback.common;

import valnevan.com.feedback.webservices.ApiClient;
import valnevan.com.feedback.webservices.ApiService;

public class Common {

    public static ApiService getApiservice() {
        return ApiClient.getClient().create(ApiService.class);
    }

}
