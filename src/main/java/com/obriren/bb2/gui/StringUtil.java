package com.obriren.bb2.gui;

import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.regex.Pattern;

import javax.swing.JTextField;

/**
 * String helpers shared by the client windows.
 */
public class StringUtil {

	/** Suffix the server adds to the numbers of voided documents. */
	public static final String VOID_SUFFIX = "-VOID";

	private static final Pattern EMAIL = Pattern.compile("^[\\w.%+'-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

	private static final Pattern IP_ADDRESS = Pattern
			.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

	private static final Pattern HOST_NAME = Pattern
			.compile("^([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*$");

	/**
	 * Index 0 is empty so a zero part adds no word.
	 */
	private static final String[] ONES = { "", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
			"eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen" };

	/**
	 * Indexed by number / 10; entries 0 and 1 are never read because numbers under 20 use ONES.
	 */
	private static final String[] TENS = { "", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety" };

	/**
	 * Indexed by the three-digit group, so five groups cover whole amounts below 10^15.
	 */
	private static final String[] THOUSANDS = { "", " thousand", " million", " billion", " trillion" };

	/**
	 * Drops a trailing colon (also the full-width one) from a label text, so "Part:" gives "Part".
	 */
	public static String removeLastColon(String text) {
		if (text == null) {
			return null;
		}
		String result = text.trim();
		// A loop, so "Part ::" also gives "Part".
		while (result.endsWith(":") || result.endsWith("\uff1a")) {
			result = result.substring(0, result.length() - 1).trim();
		}
		return result;
	}

	public static String removeLastComma(String text) {
		if (text == null) {
			return null;
		}
		String result = text.trim();
		// Only one comma is dropped, and the text is not trimmed again after it.
		if (result.endsWith(",")) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	/**
	 * "SO100-VOID" gives "SO100".
	 */
	public static String removeVOID(String number) {
		if (number == null) {
			return null;
		}
		// Every "-VOID" in the text is removed, not only a trailing one.
		return number.replace(VOID_SUFFIX, "").trim();
	}

	/**
	 * The change order number shown in titles; an order never changed shows "0".
	 */
	public static String getChangeOrder(String changeOrder) {
		// Text of spaces only also gives "0".
		if (changeOrder == null || changeOrder.trim().equals("")) {
			return "0";
		}
		return changeOrder.trim();
	}

	public static boolean isValidEmailAddress(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}

	/**
	 * Shows a message over the parent when the address is not valid.
	 */
	public static boolean isValidEmailAddress(String email, Component parent) {
		if (isValidEmailAddress(email)) {
			return true;
		}
		CommonUI.showMessage(parent, GeneralUtil.getString("StringUtil.InvalidEmailAddress", email == null ? "" : email));
		return false;
	}

	public static boolean isValidEmailAddress(JTextField field, Component parent) {
		if (isValidEmailAddress(field.getText(), parent)) {
			return true;
		}
		field.requestFocus();
		return false;
	}

	/**
	 * Checks that the field holds an IP address or a host name; otherwise shows a message naming
	 * the field and moves the focus there.
	 */
	public static boolean isValidIpAddressOrHostName(String name, JTextField field, Component parent) {
		String text = field.getText() == null ? "" : field.getText().trim();
		if (!text.equals("") && (IP_ADDRESS.matcher(text).matches() || HOST_NAME.matcher(text).matches())) {
			return true;
		}
		CommonUI.showMessage(parent, GeneralUtil.getString("StringUtil.InvalidIpAddressOrHostName", removeLastColon(name)));
		field.requestFocus();
		return false;
	}

	/**
	 * True when every character is a 7-bit ASCII one.
	 */
	public static boolean isEnglishString(String text) {
		if (text == null) {
			return true;
		}
		for (int i = 0; i < text.length(); i++) {
			// Characters above 127, surrogate halves included, count as non-English; null and the
			// empty string give true.
			if (text.charAt(i) > 127) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True for ASCII letters and digits, which printers draw narrower than other characters.
	 */
	public static boolean isLetterOrDigit(int codePoint) {
		return codePoint < 128 && Character.isLetterOrDigit(codePoint);
	}

	/**
	 * Null gives the empty string; only these four characters are replaced.
	 */
	public static String encodeHtmlString(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '&':
				sb.append("&amp;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Writes an amount in words for checks, e.g. 1234.5 gives "one thousand two hundred
	 * thirty-four and 50/100".
	 */
	public static String convertMoney(BigDecimal money) {
		if (money == null) {
			money = BigDecimal.ZERO;
		}
		// The sign is dropped and the amount rounded half up to cents: -12.345 becomes 12.35.
		money = money.abs().setScale(2, BigDecimal.ROUND_HALF_UP);
		long whole = money.longValue();
		// 12.35 less 12 is 0.35, moved two places gives 35.
		int cents = money.subtract(new BigDecimal(whole)).movePointRight(2).intValue();
		String words = whole == 0 ? "zero" : convertWhole(whole);
		// Cents under ten get a leading zero: 12.05 gives "twelve and 05/100".
		return words + " and " + (cents < 10 ? "0" : "") + cents + "/100";
	}

	private static String convertWhole(long number) {
		String result = "";
		int group = 0;
		while (number > 0) {
			int part = (int) (number % 1000);
			if (part != 0) {
				String text = convertHundreds(part) + THOUSANDS[group];
				// Groups are read from the lowest up and put in front; zero groups are skipped, so
				// 1000005 gives "one million five".
				result = result.equals("") ? text : text + " " + result;
			}
			number /= 1000;
			group++;
		}
		return result;
	}

	private static String convertHundreds(int number) {
		String result = "";
		if (number >= 100) {
			// 305 gives "three hundred five", with no space left when the rest is zero.
			result = ONES[number / 100] + " hundred";
			number %= 100;
			if (number != 0) {
				result += " ";
			}
		}
		if (number >= 20) {
			result += TENS[number / 10];
			if (number % 10 != 0) {
				// 42 gives "forty-two"; 40 gives "forty".
				result += "-" + ONES[number % 10];
			}
		} else {
			result += ONES[number];
		}
		return result;
	}

	/**
	 * " - ACME", appended to the login window title; empty while no company is chosen.
	 */
	public static String getCompanyForFrameTitle() {
		String company = ClientContext.getCompany();
		if (company == null || company.equals("")) {
			return "";
		}
		return " - " + company.toUpperCase();
	}

	/**
	 * " [admin@ACME]", appended to window titles after login.
	 */
	public static String getCompanyNameForFrameTitle() {
		String company = ClientContext.getCompany();
		if (company == null || company.equals("")) {
			return "";
		}
		return " [" + ClientContext.getUserName() + "@" + company.toUpperCase() + "]";
	}
}
