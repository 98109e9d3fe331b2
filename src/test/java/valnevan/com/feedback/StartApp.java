/*
 * Starts LoginResturant with a launcher intent and prints which screen is then in front: the next
 * activity if login finished at once, otherwise the login form.
 */
package valnevan.com.feedback;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does and prints which screen is then showing. Not a test: run it
 * with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity login = Robolectric.buildActivity(LoginResturant.class, launch).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        // getShortClassName gives a name starting with a dot when the class sits inside the app's
        // package.
        System.out.println("Showing: " + (login.isFinishing() ? next.getComponent().getShortClassName()
                : login.getLocalClassName() + " (login form)"));
    }
}
