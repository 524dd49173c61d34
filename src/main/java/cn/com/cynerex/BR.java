/*
 * Holds the binding field ids; _all, which is 0, stands for a change to every property of an
 * observed object.
 */
package cn.com.cynerex;

public class BR {
  public static final int _all = 0;
}
