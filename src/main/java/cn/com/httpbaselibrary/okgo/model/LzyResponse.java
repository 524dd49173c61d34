/*
 * The fields are public for Gson to fill; T is resolved from the type argument the caller
 * declares.
 */
package cn.com.httpbaselibrary.okgo.model;

import java.io.Serializable;

/**
 * Reply envelope of the app's servers: code 0 means success, data holds the result.
 */
public class LzyResponse<T> implements Serializable {

    public int code;
    public T data;
}
