/*
 * Signs a restaurant in by posting its id and password, and remembers the id so later launches go
 * straight to the feedback screen. onCreate first clears any stored password. If a user name is
 * already saved, it closes itself and opens FeedBackRatingAct. Otherwise the button shows a
 * progress dialog and calls loginLogic, whose callback dismisses the dialog on every outcome. On
 * success code 0 it also saves the trimmed id and moves on to the feedback screen.
 */
package valnevan.com.feedback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;

import valnevan.com.feedback.common.Common;
import valnevan.com.feedback.helpers.PreferenceManager;
import valnevan.com.feedback.response.Response;

public class LoginResturant extends AppCompatActivity {

    EditText mInputUserName;
    EditText mInputPassword;
    Button mBtnLogin;

    /**
     * Built in initViews and shown on each login click. Every callback path dismisses it,
     * including an empty body, which is routed through onFailure.
     */
    ProgressDialog pd;

    PreferenceManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_resturant);
        manager = new PreferenceManager(this);
        initViews();
        // Rewrites the password key only when it holds something, so the stored password is empty
        // after this screen starts.
        if (!manager.getPassword().isEmpty()) {
            manager.savePassword("");
        }
        if (!manager.getUserName().isEmpty()) {
            // finish does not end onCreate, so the listener setup below still runs; the activity
            // simply closes after the method returns.
            finish();
            startActivity(new Intent(LoginResturant.this, FeedBackRatingAct.class));
        }
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pd.show();
                loginLogic();
            }
        });
    }

    private void initViews() {
        mInputUserName = findViewById(R.id.resturant_id_login_input);
        mInputPassword = findViewById(R.id.resturant_password_login_input);
        mBtnLogin = findViewById(R.id.add_resturant_login_btn);
        pd = new ProgressDialog(this);
        pd.setTitle("Please Wait");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    private void loginLogic() {
        // The id is trimmed, but the password is sent exactly as typed.
        Common.getApiservice().loginRestuarant(mInputUserName.getText().toString().trim(),
                mInputPassword.getText().toString()).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                // An HTTP error status has no body and is handled as a failure.
                if (response.body() == null) {
                    onFailure(call, new retrofit2.HttpException(response));
                    return;
                }
                if (response.body().getSuccess() == 0) {
                    Toast.makeText(LoginResturant.this, "" + response.body().getMessage(),
                            Toast.LENGTH_SHORT).show();
                    // Stores the trimmed id under the user-name key. FeedBackRatingAct later sends
                    // it as rest_id, and onCreate uses it to skip this screen.
                    manager.saveLoginUserName(mInputUserName.getText().toString().trim());
                    finish();
                    pd.dismiss();
                    startActivity(new Intent(LoginResturant.this, FeedBackRatingAct.class));
                } else {
                    // Any non-zero code, not just 1, counts as a rejection and shows the server's
                    // message.
                    pd.dismiss();
                    Toast.makeText(LoginResturant.this, "" + response.body().getMessage(),
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(LoginResturant.this, "Something Went Wrong",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
