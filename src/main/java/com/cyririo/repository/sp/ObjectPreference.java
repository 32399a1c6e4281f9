/*
 * Stores objects and booleans in one private SharedPreferences file named after this class.
 * Objects are turned into JSON with Gson and keyed by their runtime class name, so each class
 * keeps at most one stored instance and a later save replaces it. getObject and clearObject find
 * that key from the Class they are passed. Writes use apply, which updates the in-memory values at
 * once and persists them asynchronously.
 */
package com.cyririo.repository.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class ObjectPreference {
    private static final String PRF = ObjectPreference.class.getName();

    public static <T> T getObject(Context context, Class<T> classOfT) {
        SharedPreferences prf = context.getSharedPreferences(PRF, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // When nothing is stored, getString returns null, and Gson's fromJson gives null for a
        // null string, so the caller gets null.
        return gson.fromJson(prf.getString(classOfT.getName(), null), classOfT);
    }

    public static void saveObject(Context context, Object object) {
        SharedPreferences prf = context.getSharedPreferences(PRF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        // Objects are stored as JSON under their class name
        Gson gson = new Gson();
        // The key comes from the runtime class: saving a Dog declared as an Animal stores it under
        // Dog's name, which getObject(context, Animal.class) will not find.
        editor.putString(object.getClass().getName(), gson.toJson(object));
        editor.apply();
    }

    public static <T> void clearObject(Context context, Class<T> classOfT) {
        SharedPreferences prf = context.getSharedPreferences(PRF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        editor.remove(classOfT.getName());
        editor.apply();
    }

    /**
     * Boolean keys share the file with object keys, so a key equal to a stored class name would
     * overwrite that entry.
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences prf = context.getSharedPreferences(PRF, Context.MODE_PRIVATE);
        prf.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        SharedPreferences prf = context.getSharedPreferences(PRF, Context.MODE_PRIVATE);
        return prf.getBoolean(key, def);
    }
}
