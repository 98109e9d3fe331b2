/*
 * Lets a user register a restaurant by sending its name, id, mobile number and password to the
 * server. onCreate loads the layout, binds the views through initViews and wires the button to
 * addRestuarantDetails. That method posts the form asynchronously and reports the outcome with a
 * toast. In the reply body, a success code of 0 means the record was added and 1 means the server
 * rejected the values. Any other code shows nothing.
 */
package valnevan.com.feedback;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;

import valnevan.com.feedback.common.Common;
import valnevan.com.feedback.response.Response;

public class AddRestarentDetails extends AppCompatActivity {

    EditText mInputRestuarantName;
    EditText mInputRestuarantId;
    EditText mInputRestuarantMobile;
    EditText mInputRestuarantPassword;
    Button mBtnAddRestuarantDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_restarent_details);
        // Must run before the listener is set, since the button field is only assigned inside
        // initViews.
        initViews();
        mBtnAddRestuarantDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRestuarantDetails();
            }
        });
    }

    private void initViews() {
        mInputRestuarantName = findViewById(R.id.restuant_name_input);
        mInputRestuarantId = findViewById(R.id.resturant_id_input);
        mInputRestuarantMobile = findViewById(R.id.resturant_mobile_number);
        mInputRestuarantPassword = findViewById(R.id.resturant_password_input);
        mBtnAddRestuarantDetails = findViewById(R.id.add_resturant_btn);
    }

    private void addRestuarantDetails() {

        // Name and password are trimmed, but id and mobile are sent as typed. The call is
        // enqueued, so this method returns at once and the reply arrives later in the callback,
        // which Retrofit delivers on the main thread on Android.
        Common.getApiservice().addRestuarantdetails(mInputRestuarantName.getText().toString().trim(),
                mInputRestuarantId.getText().toString(),
                mInputRestuarantMobile.getText().toString(),
                mInputRestuarantPassword.getText().toString().trim()).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                // An HTTP error status has no body and is handled as a failure.
                if (response.body() == null) {
                    onFailure(call, new retrofit2.HttpException(response));
                    return;
                }
                // Here 0 is the server's success code, not false. A body with success 0 shows the
                // added message, 1 shows the rejection, and any other value shows no toast.
                if (response.body().getSuccess() == 0) {
                    Toast.makeText(AddRestarentDetails.this, "Restuarant Details added successfully",
                            Toast.LENGTH_SHORT).show();
                } else if (response.body().getSuccess() == 1) {
                    Toast.makeText(AddRestarentDetails.this, "Restuarant Details Adding Failed Please Check the Values",
                            Toast.LENGTH_SHORT).show();
                }
            }

            // Reached on network or response-conversion errors and HTTP error statuses, not on a
            // rejection the server reports.
            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                Toast.makeText(AddRestarentDetails.this, "Something Went Wrong......!",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
