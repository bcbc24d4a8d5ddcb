package com.obriren.bb2.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Static helpers shared by client and server: string tests, date arithmetic and formats, payment
 * terms, number formats, and object (de)serialization.
 */
public class BB2Util {

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/** A legal payment term: "NET 30" or "2 % 10 NET 30" (discount %, discount days, net days). */
	private static final Pattern TERMS = Pattern.compile(
			"^\\s*(?:(\\d+(?:\\.\\d+)?)\\s*%\\s*(\\d+)\\s+)?NET\\s+(\\d+)\\s*$", Pattern.CASE_INSENSITIVE);

	/** Class name and identity hash that Object.toString and ToStringBuilder print. */
	private static final Pattern OBJECT_NAME = Pattern.compile("(?:[a-zA-Z_$][\\w$]*\\.)+([A-Z][\\w$]*)@[0-9a-fA-F]+");

	// ---------------------------------------------------------------- strings

	/**
	 * True when the string holds something besides blanks.
	 */
	public static boolean isNotEmptyString(String str) {
		return str != null && str.trim().length() > 0;
	}

	/**
	 * True when the string is a real filter value: not blank and not "ALL".
	 */
	public static boolean isNotAllString(String str) {
		return isNotEmptyString(str) && !str.trim().equalsIgnoreCase("ALL");
	}

	/**
	 * Splits at each occurrence of the separator (taken literally); the parts are trimmed and
	 * empty parts dropped. Null gives an empty array.
	 */
	public static String[] splitStrings(String str, String separator) {
		List<String> result = new ArrayList<String>();
		if (str == null)
			return new String[0];
		int from = 0;
		while (from <= str.length()) {
			int index = str.indexOf(separator, from);
			if (index < 0)
				index = str.length();
			String part = str.substring(from, index).trim();
			if (part.length() > 0)
				result.add(part);
			from = index + separator.length();
		}
		return result.toArray(new String[result.size()]);
	}

	/**
	 * Removes the separator from both ends of the string, as often as it is there, e.g. "/a/b/"
	 * with "/" gives "a/b".
	 */
	public static String trim(String str, String separator) {
		if (str == null || separator == null || separator.length() == 0)
			return str;
		String result = str.trim();
		while (result.startsWith(separator))
			result = result.substring(separator.length());
		while (result.endsWith(separator))
			result = result.substring(0, result.length() - separator.length());
		return result;
	}

	/**
	 * Drops one trailing comma, e.g. "a,b," gives "a,b".
	 */
	public static String removeLastComma(String str) {
		if (str == null)
			return null;
		String result = str.trim();
		if (result.endsWith(","))
			result = result.substring(0, result.length() - 1);
		return result;
	}

	/**
	 * The name of the message queue of a user of a system: "system_user".
	 */
	public static String getBizBoxUserPairString(String userName, String system) {
		return system + "_" + userName;
	}

	/**
	 * Text of a call parameter for the operation log: object names lose their package and
	 * identity hash, e.g. "com.x.PartPK@1f[partNumber=A]" gives "PartPK[partNumber=A]".
	 */
	public static String getObjectParam(String param) {
		if (param == null)
			return null;
		return OBJECT_NAME.matcher(param).replaceAll("$1");
	}

	/**
	 * The status of a new notice: each receiver "Name&lt;user&gt;" becomes "&lt;user&gt;=0"
	 * (unread), joined by ";".
	 */
	public static String initMessageStatus(String receivers) {
		StringBuffer status = new StringBuffer();
		if (receivers == null)
			return "";
		Matcher m = Pattern.compile("<([^<>]+)>").matcher(receivers);
		while (m.find()) {
			if (status.length() > 0)
				status.append(";");
			status.append("<").append(m.group(1).trim()).append(">=0");
		}
		return status.toString();
	}

	/**
	 * Reads "1&lt;08:00-12:00&gt;;2&lt;...&gt;;" into weekday ("1" is Sunday, as
	 * Calendar.DAY_OF_WEEK) to the text between the brackets.
	 */
	public static Map<String, String> getDayMatchTime(String timePeriod, String separator) {
		Map<String, String> result = new HashMap<String, String>();
		String[] items = splitStrings(timePeriod, separator);
		for (int i = 0; i < items.length; i++) {
			int start = items[i].indexOf('<');
			int end = items[i].lastIndexOf('>');
			if (start > 0 && end > start)
				result.put(items[i].substring(0, start).trim(), items[i].substring(start + 1, end));
		}
		return result;
	}

	/**
	 * Splits a reference document "ORDER.ITEM" at its first dot; without a dot the whole text is
	 * the order number.
	 */
	public static OrderPK getOrderPkFromRefDoc(String refDoc) {
		OrderPK pk = new OrderPK();
		if (refDoc == null)
			return pk;
		int index = refDoc.indexOf('.');
		if (index < 0) {
			pk.setOrderNumber(refDoc.trim());
		} else {
			pk.setOrderNumber(refDoc.substring(0, index).trim());
			pk.setItemNumber(refDoc.substring(index + 1).trim());
		}
		return pk;
	}

	// ---------------------------------------------------------------- numbers

	/**
	 * The number with leading zeros up to the length, e.g. (7, 3) gives "007"; longer numbers are
	 * kept whole.
	 */
	public static String formatIntegerNumber(int number, int length) {
		String str = String.valueOf(Math.abs(number));
		StringBuffer result = new StringBuffer();
		for (int i = str.length(); i < length; i++)
			result.append('0');
		result.append(str);
		return number < 0 ? "-" + result : result.toString();
	}

	public static String formateIntegerToFixedLengthStirng(int number, int length) {
		return formatIntegerNumber(number, length);
	}

	/**
	 * Keeps the value within 0 and the limit; null counts as 0.
	 */
	public static BigDecimal restrictValue(BigDecimal value, int limit) {
		if (value == null || value.signum() < 0)
			return BigDecimal.ZERO;
		BigDecimal max = new BigDecimal(limit);
		return value.compareTo(max) > 0 ? max : value;
	}

	/**
	 * The cost of one unit in the company currency from a purchase price in the order currency:
	 * costPerUnit * (100 - discount) * (100 + taxRate, or 100 without tax) / (exchange * 10000),
	 * rounded half up to the decimal length. A missing or non-positive exchange rate counts as 1.
	 */
	public static BigDecimal cost(BigDecimal costPerUnit, BigDecimal exchange, BigDecimal taxRate, BigDecimal discount,
			boolean includeTax, int decimalLength) {
		if (exchange == null || exchange.compareTo(BigDecimal.ZERO) <= 0)
			exchange = BigDecimal.ONE;
		BigDecimal cost = costPerUnit == null ? BigDecimal.ZERO : costPerUnit;
		BigDecimal disc = discount == null ? BigDecimal.ZERO : discount;
		BigDecimal tax = taxRate == null || !includeTax ? BigDecimal.ZERO : taxRate;
		return cost.multiply(new BigDecimal(100).subtract(disc)).multiply(new BigDecimal(100).add(tax))
				.divide(exchange.multiply(new BigDecimal(10000)), decimalLength, BigDecimal.ROUND_HALF_UP);
	}

	// ---------------------------------------------------------------- payment terms

	/**
	 * The text of a payment term: "2 % 10 NET 30" with a discount and its days, else "NET 30".
	 */
	public static String getTerm(Integer term, BigDecimal discount, Integer days) {
		int net = term == null ? 0 : term.intValue();
		if (discount != null && discount.signum() > 0 && days != null && days.intValue() > 0) {
			return discount.stripTrailingZeros().toPlainString() + " % " + days + " NET " + net;
		}
		return "NET " + net;
	}

	public static boolean isLegalTerms(String terms) {
		return terms != null && TERMS.matcher(terms).matches();
	}

	/**
	 * The net days of a payment term, e.g. 30 for "2 % 10 NET 30"; 0 when the term is not legal.
	 */
	public static int getTermNumber(String terms) {
		if (terms == null)
			return 0;
		Matcher m = TERMS.matcher(terms);
		return m.matches() ? Integer.parseInt(m.group(3)) : 0;
	}

	// ---------------------------------------------------------------- dates

	private static Calendar calendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	private static void setMinTime(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * 23:59:59 with no milliseconds, so the value survives a database column without fractions.
	 */
	private static void setMaxTime(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * Now plus the days (negative goes back).
	 */
	public static Date getDateAfter(int days) {
		return getDateAfter(new Date(), days, Calendar.DATE);
	}

	/**
	 * Now plus the amount of the Calendar field, e.g. (-1, Calendar.YEAR) is a year ago.
	 */
	public static Date getDateAfter(int amount, int field) {
		return getDateAfter(new Date(), amount, field);
	}

	public static Date getDateAfter(Date date, int days) {
		return getDateAfter(date, days, Calendar.DATE);
	}

	/**
	 * The date plus the amount of the Calendar field, time kept; null stays null.
	 */
	public static Date getDateAfter(Date date, int amount, int field) {
		if (date == null)
			return null;
		Calendar cal = calendar(date);
		cal.add(field, amount);
		return cal.getTime();
	}

	/**
	 * The day of the date at 00:00:00.000; null stays null.
	 */
	public static Date getDateWithMinTime(Date date) {
		if (date == null)
			return null;
		Calendar cal = calendar(date);
		setMinTime(cal);
		return cal.getTime();
	}

	/**
	 * The day of the date at 23:59:59; null stays null.
	 */
	public static Date getDateWithMaxTime(Date date) {
		if (date == null)
			return null;
		Calendar cal = calendar(date);
		setMaxTime(cal);
		return cal.getTime();
	}

	public static Date getDateWithoutTime(Date date) {
		return getDateWithMinTime(date);
	}

	/**
	 * Compares the days of two dates, ignoring the time: negative, 0 or positive as the first day
	 * is before, the same as or after the second. Null comes before any date.
	 */
	public static int compareDateWithoutTime(Date date1, Date date2) {
		if (date1 == null || date2 == null)
			return date1 == date2 ? 0 : (date1 == null ? -1 : 1);
		return getDateWithMinTime(date1).compareTo(getDateWithMinTime(date2));
	}

	/**
	 * The number of days between the days of the two dates, whichever comes first.
	 */
	public static int intervalAbs(Date date1, Date date2) {
		long diff = getDateWithMinTime(date1).getTime() - getDateWithMinTime(date2).getTime();
		// rounding absorbs a daylight saving hour
		return (int) Math.abs(Math.round((double) diff / DAY_MILLIS));
	}

	/**
	 * The first day of the date's month at 00:00:00.000.
	 */
	public static Date getMonthFirstDate(Date date) {
		if (date == null)
			return null;
		Calendar cal = calendar(date);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		setMinTime(cal);
		return cal.getTime();
	}

	public static Date getMonthFirstDateMinTime(Date date) {
		return getMonthFirstDate(date);
	}

	/**
	 * The last day of the date's month at 00:00:00.000.
	 */
	public static Date getMonthLastDate(Date date) {
		if (date == null)
			return null;
		Calendar cal = calendar(date);
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		setMinTime(cal);
		return cal.getTime();
	}

	/**
	 * The last day of the date's month at 23:59:59.
	 */
	public static Date getMonthLastDateMaxTime(Date date) {
		return getDateWithMaxTime(getMonthLastDate(date));
	}

	/**
	 * The first day of the month at 00:00:00.000; the month counts from 0 as Calendar.MONTH.
	 */
	public static Date getMonthStartDate(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, 1);
		return cal.getTime();
	}

	/**
	 * The last day of the month at 23:59:59; the month counts from 0 as Calendar.MONTH.
	 */
	public static Date getMonthEndDate(int year, int month) {
		return getMonthLastDateMaxTime(getMonthStartDate(year, month));
	}

	public static Date getCurrentMonthStartDate() {
		return getMonthFirstDate(new Date());
	}

	public static Date getCurrentMonthEndDate() {
		return getMonthLastDate(new Date());
	}

	/**
	 * January 1st of this year at 00:00:00.000.
	 */
	public static Date getCurrentYearFirstDate() {
		return getMonthStartDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.JANUARY);
	}

	/**
	 * December 31st of this year at 00:00:00.000.
	 */
	public static Date getCurrentYearLastDate() {
		return getMonthLastDate(getMonthStartDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.DECEMBER));
	}

	private static String format(Date date, String pattern) {
		if (date == null)
			return "";
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * The month of the date as "yyyy-MM", the form of the ledger's month names.
	 */
	public static String getYearMonth(Date date) {
		return format(date, "yyyy-MM");
	}

	/**
	 * The month of the date in the local time zone as "yyyy-MM".
	 */
	public static String getYearMonthLocalString(Date date) {
		return getYearMonth(date);
	}

	/**
	 * The day as "yyyy-MM-dd"; null gives "".
	 */
	public static String getDateLocalString(Date date) {
		return format(date, "yyyy-MM-dd");
	}

	/**
	 * The moment as "yyyy-MM-dd HH:mm:ss"; null gives "".
	 */
	public static String getDateTimeLocalString(Date date) {
		return format(date, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or the form of Date.toString(); blank, "null" or
	 * anything else gives null.
	 */
	public static Date toDate(String str) {
		if (!isNotEmptyString(str) || str.trim().equalsIgnoreCase("null"))
			return null;
		String[] patterns = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "EEE MMM dd HH:mm:ss zzz yyyy" };
		for (int i = 0; i < patterns.length; i++) {
			try {
				SimpleDateFormat f = new SimpleDateFormat(patterns[i], Locale.US);
				f.setLenient(false);
				return f.parse(str.trim());
			} catch (ParseException e) {
				// try the next form
			}
		}
		return null;
	}

	/**
	 * The server's time zone as its offset, "GMT+08:00"; with the name, "Asia/Shanghai GMT+08:00".
	 */
	public static String getTimeZoneString(boolean withName) {
		TimeZone zone = TimeZone.getDefault();
		int offset = zone.getOffset(System.currentTimeMillis()) / 60000;
		String gmt = String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60);
		return withName ? zone.getID() + " " + gmt : gmt;
	}

	// ---------------------------------------------------------------- files and objects

	/**
	 * Makes the directory with its parents when it is missing; true when it exists afterwards.
	 */
	public static boolean makeDocumentDir(String path) {
		if (!isNotEmptyString(path))
			return false;
		File dir = new File(path.trim());
		return dir.isDirectory() || dir.mkdirs();
	}

	/**
	 * The classes that the client and the server send each other (FacadeServlet, FacadeWrapper,
	 * Spiderman and the collections of zipObject): the program's own, the JDK's values and
	 * collections, the ImageIcon of its value objects, and the exceptions that the server sends back
	 * with their causes (JDK, reflection, Hibernate, MariaDB, Atomikos, JTA, JNDI, JMS, mail, FTP);
	 * a stream read with it refuses any other class before making an object of it.
	 */
	public static final ObjectInputFilter WIRE_FILTER = ObjectInputFilter.Config.createFilter("com.obriren.**;java.lang.*;"
			+ "java.lang.reflect.InvocationTargetException;java.lang.reflect.UndeclaredThrowableException;java.util.*;java.math.*;"
			+ "java.sql.*;java.io.*;!java.net.URL;java.net.*;javax.swing.ImageIcon;javax.naming.*;javax.transaction.*;javax.jms.*;"
			+ "javax.mail.**;com.sun.mail.**;org.hibernate.**;org.mariadb.**;com.atomikos.**;org.apache.commons.net.**;!*");

	private static byte[] serialize(Object object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		out.close();
		return bytes.toByteArray();
	}

	private static Object deserialize(byte[] data) throws IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
		in.setObjectInputFilter(WIRE_FILTER);
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}

	/**
	 * Serializes the collection and zips (gzip) the bytes, for sending to the client.
	 */
	public static byte[] zipObject(Collection collection) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream zip = new GZIPOutputStream(bytes);
		zip.write(serialize(collection));
		zip.close();
		return bytes.toByteArray();
	}

	/**
	 * The object that zipObject turned into the bytes.
	 */
	public static Object unzipObject(byte[] data) throws IOException, ClassNotFoundException {
		GZIPInputStream zip = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = zip.read(buffer)) > 0)
			bytes.write(buffer, 0, n);
		zip.close();
		return deserialize(bytes.toByteArray());
	}

	/**
	 * The object as text bytes (Base64 of its serialized form), so it can be copied as text and
	 * read back with readByBytes. An object that can't be serialized is refused with an
	 * IllegalArgumentException.
	 */
	public static byte[] writeToBytes(Object object) {
		try {
			return Base64.getMimeEncoder().encode(serialize(object));
		} catch (IOException e) {
			throw new IllegalArgumentException("Can't serialize " + object, e);
		}
	}

	public static Object readByBytes(byte[] data) throws IOException, ClassNotFoundException {
		return deserialize(Base64.getMimeDecoder().decode(data));
	}
}
