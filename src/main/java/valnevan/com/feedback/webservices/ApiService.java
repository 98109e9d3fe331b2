/*
 * Declares three form-encoded POST endpoints as a Retrofit interface, each returning an unexecuted
 * Call of the shared Response type. Paths are relative to the base URL of the client that creates
 * the service. Each parameter is sent under the form field named in its annotation.
 */
package valnevan.com.feedback.webservices;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import valnevan.com.feedback.response.Response;

public interface ApiService {

    @POST("addRestuarant.php")
    @FormUrlEncoded
    Call<Response> addRestuarantdetails(@Field("rest_name") String name,
                                        @Field("rest_id") String id,
                                        @Field("rest_mobile") String phone,
                                        @Field("rest_password") String pass);

    /**
     * The password is sent in a field named password here, unlike the rest_password field used
     * when adding a restaurant.
     */
    @POST("restuarantLogin.php")
    @FormUrlEncoded
    Call<Response> loginRestuarant(@Field("rest_id") String restId,
                                   @Field("password") String pass);

    /**
     * Parameters run user name, rest id, mobile, email, then the taste, service and ambiance
     * ratings. Callers must pass the ratings in that order, as FeedBackRatingAct does.
     */
    @POST("addVisitorFeedback.php")
    @FormUrlEncoded
    Call<Response> addFeedBackToServer(@Field("user_name") String uName,
                                       @Field("rest_id") String restId,
                                       @Field("user_mobile") String mobile,
                                       @Field("user_email") String email,
                                       @Field("taste_rate") String taste,
                                       @Field("service_rate") String service,
                                       @Field("ambiance_rate") String ambiance,
                                       @Field("suggestions") String suggestions);
}
