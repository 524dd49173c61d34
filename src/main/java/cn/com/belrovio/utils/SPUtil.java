/*
 * Static helpers over one private preferences file named share_data. put and get choose the stored
 * type from the Java type of the value or of the default: Boolean and Integer keep their type, and
 * everything else is handled as a string. saveObject and getObject form a pair that
 * Java-serialises an object to bytes and keeps them as a Base64 string under the key. All writes
 * use apply, so they are queued for disk without blocking the caller.
 */
package cn.com.belrovio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * App preferences. Values are read back typed like the given default; saveObject keeps a
 * Serializable object as a Base64 string.
 */
public class SPUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // The order of the checks decides the stored type; a value that is neither Boolean nor
        // Integer falls through to the string branch.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type, including null, is stored as its String.valueOf text. Example: a
            // Long 5 is stored as the string "5", and a null value as the string "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        // To read a value back in its stored type, the default must have the same Java type that
        // put was given.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else {
            // Here the default must be a String or null, or the cast throws ClassCastException;
            // reading a key that holds a boolean or int with a string default also throws
            // ClassCastException.
            return sp.getString(key, (String) defaultValue);
        }
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    public static void saveObject(Context context, String key, Object obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // Closing flushes the object stream into bos before its bytes are taken for encoding.
            oos.close();
            getSp(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            // Any failure, such as an object that is not Serializable, is only printed, and
            // nothing is written under the key.
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is saved under the key.
     */
    public static Object getObject(Context context, String key) {
        String str = getSp(context).getString(key, null);
        if (str == null) {
            return null;
        }
        try {
            // Decodes with the same DEFAULT flags that saveObject used to encode.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            // Bad Base64, corrupt bytes or stored data that no longer matches its class all end
            // here and give null, the same result as a missing key.
            e.printStackTrace();
            return null;
        }
    }
}
