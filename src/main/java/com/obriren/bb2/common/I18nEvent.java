package com.obriren.bb2.common;

/**
 * A message event whose action and message are resource keys (with optional parameters), so each
 * receiver shows them in its own language.
 */
public class I18nEvent extends BB2Event {

	private String actionI18nKey;
	private String[] actionI18nParams;
	private String messageI18nKey;
	private String[] messageI18nParams;

	public I18nEvent(String source) {
		super(source);
	}

	public String getActionI18nKey() {
		return actionI18nKey;
	}

	public void setActionI18nKey(String actionI18nKey) {
		this.actionI18nKey = actionI18nKey;
	}

	public String[] getActionI18nParams() {
		return actionI18nParams;
	}

	/**
	 * Both parameter arrays are kept and returned as the same reference. Changing an array after
	 * setting it changes what every receiver of this event sees.
	 */
	public void setActionI18nParams(String[] actionI18nParams) {
		this.actionI18nParams = actionI18nParams;
	}

	public String getMessageI18nKey() {
		return messageI18nKey;
	}

	public void setMessageI18nKey(String messageI18nKey) {
		this.messageI18nKey = messageI18nKey;
	}

	public String[] getMessageI18nParams() {
		return messageI18nParams;
	}

	public void setMessageI18nParams(String[] messageI18nParams) {
		this.messageI18nParams = messageI18nParams;
	}
}
