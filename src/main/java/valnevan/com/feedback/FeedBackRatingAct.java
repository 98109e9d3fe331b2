/*
 * Collects a visitor's ratings for taste, ambiance and service, plus their name, email, mobile and
 * suggestions, and posts them to the server. The restaurant id comes from PreferenceManager, where
 * the login screen stored it, so this screen depends on an earlier login. Replies with success 0
 * or 1 show the server's message, and only success 0 clears the text fields.
 */
package valnevan.com.feedback;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;

import valnevan.com.feedback.common.Common;
import valnevan.com.feedback.helpers.PreferenceManager;
import valnevan.com.feedback.response.Response;

public class FeedBackRatingAct extends AppCompatActivity {

    RatingBar mRateTaste;
    RatingBar mRateAmbiance;
    RatingBar mRateService;
    EditText mInputName;
    EditText mInputEmail;
    EditText mInputMobile;
    EditText mInputSuggestions;
    /**
     * Created in onCreate before any click can reach addFeedBack, which reads the stored user name
     * through it.
     */
    PreferenceManager manager;
    Button mBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back_rating);
        manager = new PreferenceManager(this);
        initViews();
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFeedBack();
            }
        });
    }

    private void initViews() {
        mRateTaste = findViewById(R.id.rating_taste);
        mRateAmbiance = findViewById(R.id.rating_ambiance);
        mRateService = findViewById(R.id.rating_service);
        mInputEmail = findViewById(R.id.resturant_id_feedback_email_input);
        mInputMobile = findViewById(R.id.resturant_id_feedback_mobile_input);
        mInputName = findViewById(R.id.resturant_id_feedback_username_input);
        mInputSuggestions = findViewById(R.id.resturant_id_feedback_edt_input);
        mBtnSubmit = findViewById(R.id.add_resturant_login_btn);
    }

    /**
     * Each rating bar's float becomes text by string concatenation, so a 4-star rating is sent as
     * "4.0" and a 3.5-star one as "3.5". They are passed in taste, service, ambiance order to
     * match the parameters of addFeedBackToServer.
     */
    private void addFeedBack() {
        // The second argument fills the rest_id field with the stored user name, which the login
        // screen saves from its restaurant id input. If nobody has logged in, it is the empty
        // default.
        Common.getApiservice().addFeedBackToServer(mInputName.getText().toString().trim(),
                manager.getUserName(),
                mInputMobile.getText().toString().trim(),
                mInputEmail.getText().toString().trim(),
                mRateTaste.getRating() + "",
                mRateService.getRating() + "",
                mRateAmbiance.getRating() + "",
                mInputSuggestions.getText().toString().trim()).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                // An HTTP error status has no body and is handled as a failure.
                if (response.body() == null) {
                    onFailure(call, new retrofit2.HttpException(response));
                    return;
                }
                // On success the text fields are cleared for the next visitor, but the rating bars
                // keep their values.
                if (response.body().getSuccess() == 0) {
                    // Prefixing an empty string turns a null message into the text "null" instead
                    // of throwing.
                    Toast.makeText(FeedBackRatingAct.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    mInputEmail.setText("");
                    mInputMobile.setText("");
                    mInputName.setText("");
                    mInputSuggestions.setText("");
                } else if (response.body().getSuccess() == 1) {
                    Toast.makeText(FeedBackRatingAct.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // Codes other than 0 and 1 get a fixed message instead of the server's.
                    Toast.makeText(FeedBackRatingAct.this, "FeedBack Adding Failed", Toast.LENGTH_SHORT).show();
                }

            }

            // Network, conversion or HTTP failure; the form is left as it was.
            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                Toast.makeText(FeedBackRatingAct.this, "Something went Wrong.....!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
