package cn.com.cynerex;

/**
 * Answer data the app does not read.
 */
public class JavaBean {
}
