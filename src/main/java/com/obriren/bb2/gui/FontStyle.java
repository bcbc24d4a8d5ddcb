package com.obriren.bb2.gui;

import java.awt.Font;

/**
 * The fonts of the client: one for English text and one for native (e.g. Chinese) text. The
 * starting names and sizes come from the saved preferences (see PreferencesUIFontPane).
 */
public class FontStyle {
	public static final String DEFAULT_FONT_NAME = "Dialog";
	public static final int DEFAULT_ENGLISH_FONT_SIZE = 11;
	public static final int DEFAULT_NATIVE_FONT_SIZE = 12;

	/**
	 * Created lazily by getInstance, so the preferences are read once. Later property changes
	 * reach the fonts only through the setters.
	 */
	private static FontStyle instance = null;

	private String englishFontName = DEFAULT_FONT_NAME;
	private int englishFontSize = DEFAULT_ENGLISH_FONT_SIZE;
	private String nativeFontName = DEFAULT_FONT_NAME;
	private int nativeFontSize = DEFAULT_NATIVE_FONT_SIZE;

	private FontStyle() {
		englishFontName = readName("PREFERENCES_EN_FONT_NAME", englishFontName);
		englishFontSize = readSize("PREFERENCES_EN_FONT_SIZE", englishFontSize);
		nativeFontName = readName("PREFERENCES_NATIVE_FONT_NAME", nativeFontName);
		nativeFontSize = readSize("PREFERENCES_NATIVE_FONT_SIZE", nativeFontSize);
	}

	/**
	 * Synchronized so that concurrent first calls cannot build two instances.
	 */
	public static synchronized FontStyle getInstance() {
		if (instance == null) {
			instance = new FontStyle();
		}
		return instance;
	}

	private static String readName(String key, String defaultValue) {
		String value = ClientUtil.getClientProperty(key);
		// A value that ClientUtil.isNullObject rejects keeps the default name.
		return ClientUtil.isNullObject(value) ? defaultValue : value;
	}

	/**
	 * Any runtime failure gives the default size, whether the property is missing (null cannot be
	 * trimmed) or is not a number. " 14 " gives 14, and "14pt" gives the default.
	 */
	private static int readSize(String key, int defaultValue) {
		try {
			return Integer.parseInt(ClientUtil.getClientProperty(key).trim());
		} catch (RuntimeException ex) {
			return defaultValue;
		}
	}

	/**
	 * English text is used for English, and whenever the user asked for English fonts only.
	 */
	private boolean isEnglish() {
		return ClientConst.ENGLISH.equals(ClientContext.getLocale()) || ClientContext.isEnglishFontOnly();
	}

	/**
	 * A new Font is made on every call, so a setter's change shows up on the next call.
	 */
	public Font getEnglishFont() {
		return new Font(englishFontName, Font.PLAIN, englishFontSize);
	}

	public Font getNativeFont() {
		return new Font(nativeFontName, Font.PLAIN, nativeFontSize);
	}

	public Font getCurrentFont() {
		return isEnglish() ? getEnglishFont() : getNativeFont();
	}

	public Font getEnglishHighlightFont() {
		return getEnglishFont().deriveFont(Font.BOLD);
	}

	public Font getNativeHighlightFont() {
		return getNativeFont().deriveFont(Font.BOLD);
	}

	public Font getCurrentHighlightFont() {
		return getCurrentFont().deriveFont(Font.BOLD);
	}

	/**
	 * A bold font four points above the current one, for notes and headings.
	 */
	public Font getLargeFont() {
		Font font = getCurrentFont();
		// A current size of 12 gives a bold 16-point font.
		return font.deriveFont(Font.BOLD, font.getSize() + 4f);
	}

	/**
	 * Sets the name of the font in use: the English one when English is shown, else the native
	 * one.
	 */
	public void setCurrentFontName(String name) {
		if (isEnglish()) {
			setEnglishFontName(name);
		} else {
			setNativeFontName(name);
		}
	}

	public String getEnglishFontName() {
		return englishFontName;
	}

	public void setEnglishFontName(String englishFontName) {
		this.englishFontName = englishFontName;
	}

	public void setEnglishFontSize(int englishFontSize) {
		this.englishFontSize = englishFontSize;
	}

	public String getNativeFontName() {
		return nativeFontName;
	}

	public void setNativeFontName(String nativeFontName) {
		this.nativeFontName = nativeFontName;
	}

	public void setNativeFontSize(int nativeFontSize) {
		this.nativeFontSize = nativeFontSize;
	}
}
