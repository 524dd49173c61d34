/*
 * Marker type for any page that a presenter can be attached to.
 */
package cn.com.belrovio.base;

public interface BaseView {
}
