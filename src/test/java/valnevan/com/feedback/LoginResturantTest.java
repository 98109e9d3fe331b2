/*
 * Drives LoginResturant against the mock server: a saved session skips the form, an accepted login
 * stores the trimmed id and opens FeedBackRatingAct, and a rejection or failed request leaves the
 * user on the form.
 */
package valnevan.com.feedback;

import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import valnevan.com.feedback.helpers.PreferenceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginResturantTest extends ServerTest {

    /**
     * Uses the same application preferences as the activity, so values saved here are what the
     * screen reads when it is set up.
     */
    PreferenceManager mManager = new PreferenceManager(RuntimeEnvironment.getApplication());

    @Test
    public void opensLoginFormOrSavedSession() {
        LoginResturant login = Robolectric.setupActivity(LoginResturant.class);
        assertFalse(login.getSupportActionBar().isShowing());
        assertTrue(login.findViewById(R.id.add_resturant_login_btn).isShown());
        assertFalse(login.isFinishing());

        // With a user name and password stored, setup clears the saved password and moves straight
        // on to the feedback screen.
        mManager.saveLoginUserName("r1");
        mManager.savePassword("secret");
        login = Robolectric.setupActivity(LoginResturant.class);
        assertEquals("", mManager.getPassword());
        assertOpensFeedback(login);
    }

    @Test
    public void logsInWithTrimmedIdAndOpensFeedback() throws Exception {
        LoginResturant login = fill(" r1 ", " pw");
        answer(0, "Welcome");
        assertEquals("Welcome", click(login.findViewById(R.id.add_resturant_login_btn)));
        // Only the id is trimmed; the password keeps its leading space, encoded as %20.
        assertEquals("rest_id=r1&password=%20pw", received("/restuarantLogin.php"));
        assertEquals("r1", mManager.getUserName());
        assertOpensFeedback(login);
    }

    @Test
    public void staysOnRejectionOrNoAnswer() throws Exception {
        LoginResturant login = fill("r1", "wrong");
        Button button = login.findViewById(R.id.add_resturant_login_btn);
        answer(1, "Wrong password");
        assertEquals("Wrong password", click(button));
        // A rejected login stores no user name, and the getter then gives an empty string.
        assertEquals("", mManager.getUserName());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        answerError();
        assertEquals("Something Went Wrong", click(button));
        // The progress dialog pd has to be dismissed on the failure path too, not only on success.
        assertFalse(login.pd.isShowing());
        mServer.shutdown();
        assertEquals("Something Went Wrong", click(button));
    }

    /**
     * Leaving for feedback shows as the login activity finishing plus a started intent naming
     * FeedBackRatingAct.
     */
    private void assertOpensFeedback(LoginResturant login) {
        assertTrue(login.isFinishing());
        assertEquals(FeedBackRatingAct.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each call sets up a new activity, so every test begins with an empty form.
     */
    private LoginResturant fill(String id, String password) {
        LoginResturant login = Robolectric.setupActivity(LoginResturant.class);
        ((EditText) login.findViewById(R.id.resturant_id_login_input)).setText(id);
        ((EditText) login.findViewById(R.id.resturant_password_login_input)).setText(password);
        return login;
    }
}
