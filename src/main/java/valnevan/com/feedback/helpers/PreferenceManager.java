/*
 * Reads and writes the app's small persistent values (device token, user name and password) in one
 * private SharedPreferences file. Each getter and setter opens that file through the shared
 * application context. The setters write with apply, so a change is visible to readers at once
 * while the disk write happens in the background.
 */
package valnevan.com.feedback.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.RequiresApi;

public class PreferenceManager {

    public static final String SHARED_PREF_NAME = "FeedBack";
    public static final String TAG_TOKEN = "tagtoken";
    public static final String TAG_PASSWORD = "password";
    public static final String TAG_UName = "username";
    /**
     * Held only by getInstance. Objects made directly with the constructor are separate instances
     * but share the same static context.
     */
    private static PreferenceManager mInstance;
    /**
     * Static and overwritten by every constructor call, so all instances use the application
     * context of the most recently passed context.
     */
    private static Context mCtx;

    public PreferenceManager(Context context) {
        mCtx = context.getApplicationContext();
    }

    public static synchronized PreferenceManager getInstance(Context context) {
        // Created on the first call; later calls ignore their context and return the same object.
        // The method is synchronized so two threads cannot both create it.
        if (mInstance == null) {
            mInstance = new PreferenceManager(context);
        }
        return mInstance;
    }

    public boolean saveDeviceToken(String token) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TAG_TOKEN, token);
        editor.apply();
        // Always returns true. apply reports no error, so the result says nothing about whether
        // the write reached disk.
        return true;
    }

    public String getDeviceToken() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Returns "NA" when no token was stored. The user-name and password getters instead
        // default to an empty string, which LoginResturant treats as absent.
        return sharedPreferences.getString(TAG_TOKEN, "NA");
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public boolean saveLoginUserName(String userName) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TAG_UName, userName);
        editor.apply();
        return true;
    }

    public String getUserName() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(TAG_UName, "");
    }

    public boolean savePassword(String password) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TAG_PASSWORD, password);
        editor.apply();
        return true;
    }

    public String getPassword() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(TAG_PASSWORD, "");
    }

}
