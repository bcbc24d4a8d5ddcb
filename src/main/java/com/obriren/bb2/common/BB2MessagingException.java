package com.obriren.bb2.common;

/**
 * <p>
 * Exception thrown when an error occurred during messaging.
 * </p>
 */
public class BB2MessagingException extends BB2ServerException
{
	/**
	 * Build an exception wrapping another exception
	 * 
	 * @param exception
	 *            The underlying exception
	 */
	public BB2MessagingException(Exception exception)
	{
		super(exception);
	}

	/**
	 * Build an exception with a standard message
	 * 
	 * @param reason
	 *            The reason of the exception
	 */
	public BB2MessagingException(Reason reason)
	{
		super(reason);
	}
}
