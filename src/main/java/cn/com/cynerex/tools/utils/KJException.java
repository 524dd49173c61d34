/*
 * Unchecked exception with the four standard constructors, so code can throw it without declaring
 * it and can wrap a cause.
 */
package cn.com.cynerex.tools.utils;

public class KJException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public KJException() {
	}

	public KJException(String detailMessage) {
		super(detailMessage);
	}

	public KJException(Throwable throwable) {
		super(throwable);
	}

	public KJException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
