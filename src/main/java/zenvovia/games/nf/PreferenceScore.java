/*
 * Wraps one private SharedPreferences file, named by PREF_NAME, in static helpers that read and
 * write int and boolean values by key. MainMenuScene uses it for the "MusicOnOff" flag and the
 * "HighScore" value. Each write takes a fresh editor and commits it, and each read returns the
 * caller's default when the key is absent.
 */
package zenvovia.games.nf;

import android.content.Context;
import android.content.SharedPreferences;

class PreferenceScore {

    public static final String USER_ID = "USER_ID_NEW";
    public static final String USER_NAME = "USER_NAME";
    public static final String PREF_NAME = "your preferences name";
    public static final String address = "address";

    public static final String PHONE = "PHONE";
    public static final String EMAIL = "EMAIL";
    public static final String NAME = "NAME";
    public static final int MODE = Context.MODE_PRIVATE;

    public static void writeInt(Context context, String key, int value) {
        // commit() writes synchronously, so the call blocks until the value is stored.
        getEditor(context).putInt(key, value).commit();
    }

    public static int readInt(Context context, String key,
                              int defValue) {
        // Returns defValue when the key is missing; SharedPreferences throws ClassCastException if
        // the key holds a value that is not an int.
        return getPreferences(context).getInt(key, defValue);
    }

    public static void writeBoolean(Context context, String key,
                                    boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }

    public static boolean readBoolean(Context context, String key,
                                      boolean defValue) {
        // The same rule holds for booleans: defValue on a missing key, ClassCastException on a
        // value of another type.
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

}
