/*
 * Fills the feedback form for a logged-in restaurant, then checks the posted body, the toast for
 * each server reply, and which fields the screen clears afterwards.
 */
package valnevan.com.feedback;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import valnevan.com.feedback.helpers.PreferenceManager;

import static org.junit.Assert.assertEquals;

public class FeedBackRatingActTest extends ServerTest {

    FeedBackRatingAct mScreen;
    Button mSubmit;

    @Before
    public void fillForm() {
        // The rest_id in the post comes from the saved login name, so it must be saved before the
        // activity is set up.
        new PreferenceManager(RuntimeEnvironment.getApplication()).saveLoginUserName("r1");
        mScreen = Robolectric.setupActivity(FeedBackRatingAct.class);
        mSubmit = mScreen.findViewById(R.id.add_resturant_login_btn);
        // The surrounding spaces show that the posted name is trimmed, while the field itself
        // keeps the spaces when the post is not accepted.
        text(R.id.resturant_id_feedback_username_input).setText(" Ann ");
        text(R.id.resturant_id_feedback_mobile_input).setText("555");
        text(R.id.resturant_id_feedback_email_input).setText("a@b.c");
        text(R.id.resturant_id_feedback_edt_input).setText("More salt");
        ((RatingBar) mScreen.findViewById(R.id.rating_taste)).setRating(4);
        ((RatingBar) mScreen.findViewById(R.id.rating_service)).setRating(3.5f);
    }

    @Test
    public void postsFeedbackAndBlanksTheTextFields() throws Exception {
        answer(0, "Thank you");
        assertEquals("Thank you", click(mSubmit));
        // Form encoding turns @ into %40 and the space into %20; ratings are sent as floats, and
        // the ambiance bar, never set, sends 0.0.
        assertEquals("user_name=Ann&rest_id=r1&user_mobile=555&user_email=a%40b.c"
                + "&taste_rate=4.0&service_rate=3.5&ambiance_rate=0.0&suggestions=More%20salt", received("/addVisitorFeedback.php"));
        assertEquals("", text(R.id.resturant_id_feedback_username_input).getText().toString());
        assertEquals("", text(R.id.resturant_id_feedback_mobile_input).getText().toString());
        assertEquals("", text(R.id.resturant_id_feedback_email_input).getText().toString());
        assertEquals("", text(R.id.resturant_id_feedback_edt_input).getText().toString());
        // Only the text fields are blanked; the taste rating keeps its 4.
        assertEquals(4f, ((RatingBar) mScreen.findViewById(R.id.rating_taste)).getRating(), 0f);
    }

    @Test
    public void keepsTheFieldsWhenNotAccepted() throws Exception {
        answer(1, "Unknown restaurant");
        // Success 1 shows the server's message but success 2 shows fixed failure text, so the
        // screen handles the two codes differently.
        assertEquals("Unknown restaurant", click(mSubmit));
        answer(2, "Busy");
        assertEquals("FeedBack Adding Failed", click(mSubmit));
        answerError();
        assertEquals("Something went Wrong.....!", click(mSubmit));
        mServer.shutdown();
        assertEquals("Something went Wrong.....!", click(mSubmit));
        // None of the failure paths clears the form.
        assertEquals(" Ann ", text(R.id.resturant_id_feedback_username_input).getText().toString());
        assertEquals("More salt", text(R.id.resturant_id_feedback_edt_input).getText().toString());
    }

    private EditText text(int id) {
        return mScreen.findViewById(id);
    }
}
