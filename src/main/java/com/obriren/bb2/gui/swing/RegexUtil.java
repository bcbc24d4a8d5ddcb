package com.obriren.bb2.gui.swing;

import java.util.regex.Pattern;

/**
 * Checks of input text against patterns.
 */
public class RegexUtil {

	/**
	 * This accepts "5.", ".5" and "+1", but rejects a bare ".", exponents and grouping separators.
	 */
	private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");

	private static final Pattern TERM = Pattern.compile("\\d+");

	/** Whether the whole text matches the regular expression; null never matches. */
	public static boolean isMatch(String regex, String text) {
		// Pattern.matches compiles the expression again on every call.
		return text != null && Pattern.matches(regex, text);
	}

	/** A plain decimal number, e.g. "12", "-3.5" or ".25" (no grouping separators). */
	public static boolean isNumber(String text) {
		// Surrounding spaces are trimmed, so " 12 " counts as a number.
		return text != null && NUMBER.matcher(text.trim()).matches();
	}

	/** A term (a count of days, as in "NET 30"): a whole number that is not negative. */
	public static boolean isTerm(String text) {
		// Signs are rejected, so "+30" is not a term.
		return text != null && TERM.matcher(text.trim()).matches();
	}
}
