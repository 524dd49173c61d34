/*
 * Holds two mutable process-wide values that other code reads and writes directly. They go back to
 * these defaults in every new process.
 */
package cn.com.cynerex.tools.utils;

public class ConstantsUtil {

    /**
     * Device id, set once in App.onCreate.
     */
    public static String DEVICE_ID = "";

    /**
     * Home style from the server; "mourning" turns the pages grey.
     */
    public static String homeStyle = "normal";
}
