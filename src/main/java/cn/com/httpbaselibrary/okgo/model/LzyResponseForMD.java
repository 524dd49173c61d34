/*
 * Only data is declared, so Gson ignores every other field of the reply.
 */
package cn.com.httpbaselibrary.okgo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply envelope of the survey / co-sign server, whose data is a list.
 */
public class LzyResponseForMD<T> implements Serializable {

    public List<T> data;
}
