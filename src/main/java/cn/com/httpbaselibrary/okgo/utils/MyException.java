/*
 * Carries an ErrorBean holding the server's code and message, and that message also becomes the
 * exception message. The bean must not be null, because the constructor reads its message.
 */
package cn.com.httpbaselibrary.okgo.utils;

/**
 * A failure the server explained: HTTP error or a reply whose code is not 0.
 */
public class MyException extends Exception {

    private final ErrorBean errorBean;

    public MyException(ErrorBean errorBean) {
        super(errorBean.message);
        this.errorBean = errorBean;
    }

    public ErrorBean getErrorBean() {
        return errorBean;
    }

    public static class ErrorBean {
        public int code;
        public String message;
    }
}
