package com.obriren.bb2.gui.i18n;

import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientContext;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Translates i18n keys with the property bundles of this package. A module such as
 * "AccountingAccess" reads the bundle "accounting_&lt;locale&gt;.properties", the name the i18n
 * tools of this package write; "general", "server", "help" and the like are read as they are.
 * A key that no bundle holds is returned unchanged.
 */
public class BB2Translator {
	private static final Logger logger = Logger.getLogger(BB2Translator.class);

	public static final String GENERAL = "general";

	private static final String BUNDLE_PATH = "com.obriren.bb2.gui.i18n.";

	/**
	 * Gives no fallback to the default locale; getString falls back only to English, explicitly.
	 */
	private static final ResourceBundle.Control CONTROL = ResourceBundle.Control
			.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);

	public static String getString(String key) {
		return getString(GENERAL, key);
	}

	public static String getGeneralString(String key, String arg) {
		return getString(GENERAL, key, arg);
	}

	public static String getStringWithColon(String module, String key) {
		String text = getString(module, key);
		// A text that already ends with a colon is kept, so "Name:" does not become "Name::".
		return text.endsWith(":") ? text : text + ":";
	}

	public static String getString(String module, String key) {
		return getString(module, key, ClientContext.getLocale());
	}

	public static String getString(String module, String key, String arg) {
		return getString(module, key, new Object[] { arg });
	}

	public static String getString(String module, String key, Object[] args) {
		String text = getString(module, key);
		// Without arguments the text is returned unformatted, so braces and quotes stay literal.
		if (args == null || args.length == 0) {
			return text;
		}
		try {
			// Single quotes are doubled so MessageFormat prints them instead of treating them as
			// quoting. For example, the apostrophe in "it's {0}" survives.
			return MessageFormat.format(text.replace("'", "''"), args);
		} catch (IllegalArgumentException ex) {
			logger.warn("Bad pattern for key " + key + ": " + text);
			return text;
		}
	}

	/**
	 * Looks the key up in the module's bundle for the locale, then in the English bundle.
	 */
	public static String getString(String module, String key, Locale locale) {
		if (key == null) {
			return null;
		}
		String bundleName = getBundleName(module);
		String text = find(bundleName, key, locale);
		if (text == null && !ClientConst.ENGLISH.equals(locale)) {
			text = find(bundleName, key, ClientConst.ENGLISH);
		}
		// A missing key returns the key itself, so the UI shows the key instead of failing.
		return text == null ? key : text;
	}

	/**
	 * "AccountingAccess" gives "accounting", "general" stays "general".
	 */
	static String getBundleName(String module) {
		String name = module == null ? GENERAL : module.toLowerCase();
		// The length check keeps a module named just "access". "AccountingAccess" lowercases to
		// "accountingaccess" and loses the suffix.
		if (name.endsWith("access") && name.length() > "access".length()) {
			name = name.substring(0, name.length() - "access".length());
		}
		return name;
	}

	private static String find(String bundleName, String key, Locale locale) {
		try {
			// A null locale reads the root bundle.
			ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_PATH + bundleName, locale == null ? Locale.ROOT : locale,
					BB2Translator.class.getClassLoader(), CONTROL);
			return bundle.containsKey(key) ? bundle.getString(key) : null;
		} catch (MissingResourceException ex) {
			return null;
		}
	}
}
