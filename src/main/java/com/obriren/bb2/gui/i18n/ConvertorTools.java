package com.obriren.bb2.gui.i18n;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Vector;

/**
 * Small tools for convertor.
 * 
 */
public class ConvertorTools {

	/**
	 * The Chinese test runs before name is prefixed, and the English test then sees the full path;
	 * the suffix checks still work on it.
	 */
	public static void main(String[] args) {
		try {
			String pathName = "C:/workspace/bb2gui/src/com/obriren/bb2/gui/i18n/";
			File path = new File(pathName);
			String[] names = path.list();
			for (int i = 0; i < names.length; i++) {
				String name = names[i];
				if (name.endsWith(".Chinese.properties")) {
					name = pathName + name;
					translateChinese(name);
				}
				if (name.endsWith("_en_US.properties")) {
					name = pathName + name;
					formatEnglish(name);
					sortEnglish(name);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Translate Chinese properties into readable & usable Unicode
	 * properties.
	 * 
	 * @param fileName
	 */
	public static void translateChinese(String fileName) {
		try {
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(
					new File(fileName)), "UTF-8"));
			// For example, "x.Chinese.properties" becomes "x.properties"; a name lacking the
			// suffix makes indexOf return -1 and substring throw.
			String outfile = fileName.substring(0, fileName
					.indexOf(".Chinese.properties"));
			outfile += ".properties";
			File file = new File(outfile);
			OutputStreamWriter writer = new OutputStreamWriter(
					new FileOutputStream(file), "UTF-8");
			StringBuffer result = new StringBuffer();
			String line = bufferedReader.readLine();
			while (line != null) {
				char[] chars = line.toCharArray();
				CharArrayReader reader = new CharArrayReader(chars);
				for (int i = 0; i < chars.length; i++) {
					int intvalue = reader.read();
					// Values 0 to 254 are copied as they are, so ASCII keys, separators and
					// existing escapes pass through.
					if (intvalue < 255) {
						result.append((char) intvalue);
					} else {
						result.append("\\u" + Integer.toHexString(intvalue));
					}
				}
				// Every line ends with "\n", whatever line ending the input used.
				result.append("\n");
				line = bufferedReader.readLine();
			}
			bufferedReader.close();
			// result chinese.
			writer.write(result.toString());
			writer.flush();
			writer.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Formate the English properties as the format: key , content .
	 * 
	 * @param fileName
	 */
	public static void formatEnglish(String fileName) {
		try {
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(
					new File(fileName)), "UTF-8"));
			String outfile = fileName + ".tmp";
			File file = new File(outfile);
			OutputStreamWriter writer = new OutputStreamWriter(
					new FileOutputStream(file), "UTF-8");
			StringBuffer result = new StringBuffer();
			String line = bufferedReader.readLine();
			// Only lines with "=" after the first character are realigned; blank lines, comments
			// and lines that start with "=" are copied unchanged.
			while (line != null) {
				// key = content.
				if (!line.equals("") && !line.trim().equals("")
						&& line.indexOf("=") > 0) {
					String key = line.substring(0, line.indexOf("="));
					key = key.trim();
					result.append(key);
					// Pads the trimmed key to 70 columns. For example, "a.b = x" becomes "a.b"
					// plus 67 spaces plus "= x"; a key of 70 or more characters gets no padding.
					for (int i = key.length(); i < 70; i++) {
						result.append(" ");
					}
					result.append(line.substring(line.indexOf("=")));
				} else {
					result.append(line);
				}
				result.append("\n");
				line = bufferedReader.readLine();
			}
			bufferedReader.close();
			writer.write(result.toString());
			writer.flush();
			writer.close();
			// The source is deleted before the rename, so the updated content takes its place
			// under the same name.
			new File(fileName).delete();
			file.renameTo(new File(fileName));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void sortEnglish(String fileName) {
		try {
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(
					new File(fileName)), "UTF-8"));
			String outfile = fileName + ".tmp";
			File file = new File(outfile);
			OutputStreamWriter writer = new OutputStreamWriter(
					new FileOutputStream(file), "UTF-8");
			Vector<String> lines = new Vector<String>();
			String line = bufferedReader.readLine();
			while (line != null) {
				lines.addElement(line);
				line = bufferedReader.readLine();
			}
			bufferedReader.close();
			String[] result = lines.toArray(new String[0]);
			// Sorts whole lines in natural String order, so comment lines and keys are mixed by
			// their first characters.
			Arrays.sort(result);
			String prefix = "";
			for (int i = 0; i < result.length; i++) {
				// Drops only truly empty lines; lines holding just spaces are kept.
				if (result[i].equals(""))
					continue;
				// Writes a blank line whenever the key group changes after a line that had a
				// group. For example, "menu.a=..." followed by "tool.b=..." gets a blank line
				// between them. Because prefix starts as "", no blank line leads the file.
				if (!prefix.equals("") && !prefix.equals(getPrefix(result[i]))) {
					writer.write("\n");
				}
				writer.write(result[i] + "\n");
				prefix = getPrefix(result[i]);
			}
			writer.flush();
			writer.close();
			new File(fileName).delete();
			file.renameTo(new File(fileName));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Returns the text before the first "." of the key part before "="; for example,
	 * "menu.file.open=Open" gives "menu". It returns "" when there is no "=" or "." after the
	 * first character.
	 */
	private static String getPrefix(String line){
		String result = "";
		if(line.indexOf("=")>0){
			result = line.substring(0,line.indexOf("="));
			if(result.indexOf(".") >0 ){
				return result.substring(0,line.indexOf("."));
			}
		}
		return "";
	}
}
