/*
 * Checks that AddRestarentDetails is the launcher activity and that its add button posts the form
 * and turns each kind of server outcome into a toast.
 */
package valnevan.com.feedback;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddRestarentDetailsTest extends ServerTest {

    @Test
    public void launcherOpensTheScreen() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        boolean found = false;
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            // The |= keeps found true once any resolved launcher activity matches, so the order of
            // the list does not matter.
            found |= info.activityInfo.name.equals(AddRestarentDetails.class.getName());
        }
        assertTrue(found);
    }

    @Test
    public void postsEachFieldUnderItsOwnKey() throws Exception {
        // The same screen is clicked four times, and each queued reply is used by exactly one
        // click, in order.
        AddRestarentDetails screen = Robolectric.setupActivity(AddRestarentDetails.class);
        ((EditText) screen.findViewById(R.id.restuant_name_input)).setText(" Cafe ");
        ((EditText) screen.findViewById(R.id.resturant_id_input)).setText("c1");
        ((EditText) screen.findViewById(R.id.resturant_mobile_number)).setText("555");
        ((EditText) screen.findViewById(R.id.resturant_password_input)).setText(" pw ");
        Button add = screen.findViewById(R.id.add_resturant_btn);

        answer(0, "");
        assertEquals("Restuarant Details added successfully", click(add));
        // The spaces around Cafe and pw are gone from the posted body, so the screen trims the
        // name and password before sending.
        assertEquals("rest_name=Cafe&rest_id=c1&rest_mobile=555&rest_password=pw", received("/addRestuarant.php"));
        answer(1, "Id taken");
        // A success of 1 shows the screen's own failure text, not the server's message.
        assertEquals("Restuarant Details Adding Failed Please Check the Values", click(add));
        answerError();
        assertEquals("Something Went Wrong......!", click(add));
        // After shutdown the request cannot connect, and the toast matches the one for an HTTP
        // 500.
        mServer.shutdown();
        assertEquals("Something Went Wrong......!", click(add));
    }
}
