/*
 * Holds a message's type string, an int index and a list of file strings. The list has no default,
 * so it is null until filled.
 */
package cn.com.cynerex.obj;

import java.util.ArrayList;

/**
 * A message the story page sends to the app.
 */
public class WebviewObj {
    private String type;
    private int index;
    private ArrayList<String> file;

    public String getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<String> getFile() {
        return file;
    }
}
