package cn.com.cynerex.entity;

/**
 * Answer to binding a third-party account; nothing in it is read.
 */
public class BindForThirdBean {
}
