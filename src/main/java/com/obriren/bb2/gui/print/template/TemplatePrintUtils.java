package com.obriren.bb2.gui.print.template;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import jxl.Cell;
import jxl.Range;
import jxl.Sheet;
import jxl.write.WritableCell;
import jxl.write.WritableCellFeatures;
import jxl.write.WritableSheet;

public class TemplatePrintUtils {
    /**
     * Parses a comma separated string of key:value pairs into a map with
     * lower-case keys. Full-width commas and colons are accepted, items with
     * more than one colon are skipped and a trailing "}" is cut from values.
     * eg: "aa:11,bb:22" gives {aa=11, bb=22}
     * 
     * @param valueStr
     * @return
     */
    public static Map<String, String> getPropertyKeyValueMap(String valueStr) {
        Map<String, String> returnMap = new HashMap<String, String>();
        if (valueStr == null || !valueStr.contains(":")) {
            return returnMap;
        }
        // Full-width commas and colons are turned into ASCII first so that they split and parse
        // the same way as ASCII ones.
        valueStr = valueStr.replace("，", ",").replace("：", ":");
        String[] splitedKeys = valueStr.split(",");
        for (int i = 0; i < splitedKeys.length; i++) {
            String keyvalue = splitedKeys[i];
            // An item with two or more colons is dropped as a whole, so "a:b:c" adds no entry at
            // all.
            if (keyvalue.indexOf(":") != keyvalue.lastIndexOf(":")) {
                continue;
            }
            // An item with no colon is kept as a key with an empty value, eg "aa:1,bb" gives
            // {aa=1, bb=}.
            if (keyvalue.indexOf(":") == -1) {
                returnMap.put(keyvalue.toLowerCase(), "");
            } else {
                String key = keyvalue.substring(0, keyvalue.indexOf(":")).toLowerCase();
                String value = keyvalue.substring(keyvalue.indexOf(":") + 1, keyvalue.length());
                // Only one closing brace is cut, so "{aa:1}" gives key "{aa" and value "1".
                if (value.endsWith("}")) {
                    value = value.substring(0, value.length() - 1);
                }
                returnMap.put(key, value);
            }
        }
        return returnMap;
    }

    /**
     * set key value into value string
     * 
     * @param key
     * @param value
     * @param valueStr
     * @return
     */
    public static String putPropertyValue(String key, String value, String valueStr) {
        key = key.toLowerCase();
        Map<String, String> map = getPropertyKeyValueMap(valueStr);
        // An existing key is never overwritten; the string comes back unchanged.
        if (map.containsKey(key)) {
            return valueStr;
        }
        // Every "}" in the string is removed, not only the last one, and one brace is then put
        // back at the end.
        if (valueStr.endsWith("}")) {
            valueStr = valueStr.replace("}", "");
            valueStr += "," + key + ":" + value + "}";
        } else {
            valueStr += "," + key + ":" + value;
        }
        return valueStr;
    }

    /**
     * get value from key value string
     * 
     * @param valueStr
     * @param key
     * @return
     */
    public static String getPropertyValue(String valueStr, String key) {
        key = key.toLowerCase();
        Map<String, String> map = getPropertyKeyValueMap(valueStr);
        // Returns null when the key is absent or when valueStr holds no colon.
        return map.get(key);
    }

    /**
     * Finds the first cell whose lower-case content matches and which is not
     * yet recorded in foundCells; the found cell is then recorded there.
     * 
     * @param sheet
     * @param content
     * @param like
     *            = true, search using "like"; false using "="
     * @return
     */
    public static Cell findCell(Sheet sheet, String contentParam, boolean like, HashMap<String, HashSet<Cell>> foundCells) {

        String content = contentParam;
        Cell returncell = null;
        // Cells are scanned row by row, left to right, so the top-most and then left-most match is
        // returned.
        for (int row = 0; row < sheet.getRows(); row++) {

            for (int column = 0; column < sheet.getColumns(); column++) {
                Cell cell = sheet.getCell(column, row);
                String text = cell.getContents();
                // Only the cell text is lower-cased, so content must already be lower case to
                // match.
                text = text.toLowerCase();
                if (like) {

                    // Cells already recorded under this content are skipped, so repeated calls
                    // with the same map walk through further matches one by one.
                    if (text.contains(content) && (foundCells.get(content) == null || foundCells.get(content).contains(cell) == false)) {
                        // Pushing row past the end together with the break leaves both loops after
                        // the first match.
                        row = sheet.getRows();
                        returncell = cell;
                        break;
                    }
                } else {
                    if (content.equals(text) && (foundCells.get(content) == null || foundCells.get(content).contains(cell) == false)) {
                        row = sheet.getRows();
                        returncell = cell;
                        break;
                    }
                }
            }
        }
        // The hit is recorded under the content key so that the next call with the same map skips
        // it; null is returned once every match is used up.
        if (returncell != null) {
            if (foundCells.get(content) == null) {
                HashSet<Cell> cells = new HashSet<Cell>();
                cells.add(returncell);
                foundCells.put(content, cells);
            } else {
                foundCells.get(content).add(returncell);
            }
        }
        return returncell;
    }

    /**
     * Searches using "like"; see the other findCell.
     * 
     * @param sheet
     * @param content
     * @return
     */
    public static Cell findCell(Sheet sheet, String content, HashMap<String, HashSet<Cell>> foundCells) {
        return findCell(sheet, content, true, foundCells);
    }

    /**
     * <p>
     * get property value for propertyName, which is separated with ".". If
     * beans is given and propertyName has a "." the part before the first "."
     * is looked up in beans; otherwise object is used.
     * 
     * @param propertyName
     * @param object
     * @param beans
     * @return
     */
    public static Object getPropertyValue(String propertyName, Object object, Map beans) {

        if (propertyName == null) {
            // A null name gives back the bare placeholder, so the cell keeps its marker text.
            return "{#}";
        }

        // return directly
        if (propertyName.indexOf(".") == -1 && object == null) {
            // A name without a dot and with no object is echoed back as its placeholder.
            return "{#" + propertyName + "}";
        }

        Object vo = null;

        boolean useMap = true;
        // indexOf > 0 means a leading dot is never read as a bean name.
        if (beans != null && propertyName.indexOf(".") > 0) {
            String className = propertyName.substring(0, propertyName.indexOf("."));
            vo = beans == null ? null : beans.get(className);
            // The bean name "InputData@" asks the user for the value instead of reading a bean;
            // the text after the dot becomes the prompt.
            if (className.equalsIgnoreCase("InputData@")) {
                String text = CommonUI.showInputMessage("Please Input " + propertyName.substring(propertyName.indexOf(".") + 1, propertyName.length()));
                return text;
            } else {
                // When no bean has that name, the whole dotted path is read from object instead.
                if (vo == null) {
                    vo = object;
                    useMap = false;
                }
            }
        } else {
            vo = object;
            useMap = false;
        }
        if (vo == null) {
            return "{#" + propertyName + "}";
        }
        try {

            // With a bean from the map, its name is stripped and only the rest of the path is read
            // from that bean.
            if (useMap) {

                return getObjectBeanValue(vo, propertyName.substring(propertyName.indexOf(".") + 1, propertyName.length()));
            } else {
                return getObjectBeanValue(vo, propertyName);
            }
        } catch (Exception e) {
            // On failure the error is shown and the raw name is returned, so printing goes on.
            ClientUtil.showException(null, e);
            return propertyName;
        }

    }

    /**
     * first get number beans or use object to get property value;
     * 
     * @param value
     * @param vo
     * @return
     */

    public static Object parseTextWithArithmetical(String value, Object vo, Map beans) {

        // to compute again if A.C+B.D;
        if (value.split("\\+|\\-|\\*|\\/").length > 1) {
			String formula = value;
			if (BB2Util.isNotEmptyString(formula)) {
				if (!formula.endsWith("$")) {
					// "$" marks the end of the formula so that the last operand is flushed like
					// the others.
					formula = formula + "$";
				}
				BigDecimal result = BigDecimal.ZERO;
				StringBuffer formulaBuffer = new StringBuffer();
				StringBuffer buffer = new StringBuffer();
				InputStream in = new ByteArrayInputStream(formula.getBytes());
				InputStreamReader reader = new InputStreamReader(in);
				try {
					int num = 0;
					while ((num = reader.read()) != -1) {
						char ch = (char) num;
						// At each operator the operand read so far is resolved to a number and
						// written out, followed by the operator.
						if (ch == '+' || ch == '-' || ch == '*' || ch == '/') {
							String operand = formulaBuffer.toString();
							Object amount = parseTextWithoutArithmetical(operand, vo, beans);
							amount = amount == null ? "0" : amount;
							// An operand that is null or not numeric counts as 0, eg
							// "{#a.x}+{#a.y}" with x=1.5 and y="n/a" becomes "1.5+0".
							if (!ClientUtil.isDoubleDigit(amount.toString().trim(), true)) {
								amount = "0";
							}
							String t = ClientUtil.getStringBigDeciaml(amount.toString().trim()).toString();
							buffer.append(t);
							buffer.append(ch);
							formulaBuffer = new StringBuffer();
						} else {
							formulaBuffer.append(ch);
						}
						if (ch == '$') {
							// The "$" is cut off the final operand before it is resolved.
							String subformula = formulaBuffer.toString().substring(0, formulaBuffer.toString().length() - 1);
							Object amount = parseTextWithoutArithmetical(subformula, vo, beans);
							amount = amount == null ? "0" : amount;
							if (!ClientUtil.isDoubleDigit(amount.toString().trim(), true)) {
								amount = "0";
							}
							buffer.append(ClientUtil.getStringBigDeciaml(amount.toString().trim()));
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				ScriptEngineManager manager = new ScriptEngineManager();
				ScriptEngine engine = manager.getEngineByName("javascript");
				try {
					String t = buffer.toString();
					// The numeric expression is run by the JavaScript engine and rounded half-up
					// to 2 places, eg "1+2/3" gives 1.67. The result is read as a Number.
					result = BigDecimal.valueOf(((Number) engine.eval(t)).doubleValue()).setScale(2, java.math.BigDecimal.ROUND_HALF_UP);
				} catch (ScriptException e) {
					// When evaluation fails, the error is shown and zero is returned.
					ClientUtil.showException(e);
				}
				return result;
			} else {
				return "0";
			}

		} else {
            return "0";
        }
    }

    /**
     * does not distingush value with beans or vo;
     * 
     * @param str
     * @param vo
     * @return
     */

    public static Object parseText(String str, Object vo, Map beans) {

        // The pattern is greedy, so it spans from the first "compute(" to the last ")" in the
        // text.
        String regex = "compute\\(.*\\)";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        List<String> results = new ArrayList<String>();

        while (m.find()) {
            String find = m.group();
            // Every ")" inside the match is removed, so brackets cannot group terms in a formula.
            Object o = parseTextWithArithmetical(find.replace("compute(", "").replace(")", ""), vo, beans);

            str = str.replace(find, o == null ? "0" : o.toString());

        }

        Object o = parseTextWithoutArithmetical(str, vo, beans);

        return o;
    }

    /**
     * <p>
     * replace text with {#A.B} some value, eg: {#sl.name}
     * 
     * @param text
     * @param vo
     * @param beans
     * @return
     */
    public static Object parseTextWithoutArithmetical(String text, Object vo, Map beans) {
        List<String> results = new ArrayList<String>();
        // A placeholder may not contain "{" or "#" inside it, so nested markers match only their
        // innermost part.
        String regex = "\\{#[^\\{#]*\\}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        while (m.find()) {
            results.add(m.group());
        }
        if (results.isEmpty()) {
            return text;
        }
        if (results.size() == 1) {
            String t = results.iterator().next();
            String key = t.replace("{#", "").replace("}", "");
            Object o = getPropertyValue(key, vo, beans);
            o = o == null ? "" : o;
            // When the whole text is a single placeholder, the raw value keeps its type, eg a
            // Number or a Collection; otherwise it is turned into text.
            if (t.equals(text)) {
                return o;
            }
            String str = getObjectString(o);
            return text.replace(t, str);
        }
        Iterator<String> it = results.iterator();
        while (it.hasNext()) {
            String t = it.next();
            String key = t.replace("{#", "").replace("}", "");
            Object o = getPropertyValue(key, vo, beans);
            // With several placeholders each one is replaced by its string form; null becomes an
            // empty string.
            String s = getObjectString(o);
            text = text.replace(t, s);
        }
        return text;
    }

    /**
     * Collections give their size, null gives an empty string.
     * 
     * @param o
     * @return
     */
    public static String getObjectString(Object o) {
        if (o instanceof Number) {
            return o.toString();
        } else if (o instanceof Collection) {
            return ((Collection) o).size() + "";
        } else {
            return o == null ? "" : o.toString();
        }

    }

    /**
     * Numbers are formatted with length digits, or without trailing zeros if
     * length is negative; collections give their size.
     * 
     * @param o
     * @param length
     * @return
     */
    public static String getObjectString(Object o, int length) {
        if (o instanceof Number) {
            if (length >= 0) {
                return ClientUtil.getNumberString((Number) o, length);
            }
            return ClientUtil.getNumberStringWithoutEndZero((Number) o);
        } else if (o instanceof Collection) {
            return ((Collection) o).size() + "";
        } else {
            return o == null ? "" : o.toString();
        }
    }

    /**
     * 
     * @param sheet
     * @param copySourceStartRow
     * @param copySourceEndRow
     * @param currentRow
     * @param parseableCell
     *            : parseable cell, which cell will be focused;
     * @param condition
     *            , the content condtion for the parseablecell, means only when
     *            the content of the parameter only can the parseCell be parsed;
     * @param vo
     *            ,object, how to parseableCell will be parsed
     * @return
     */
    public static int copyAndInsertRows(WritableSheet sheet, int copySourceStartRow, int copySourceEndRow, int currentRow, ParseableCell parseableCell, Object condition,
            Object vo, Map beans) {
        try {
            // The end row is exclusive, eg rows 3 to 5 copy two rows.
            int rows = copySourceEndRow - copySourceStartRow;
            int oldCurrentRow = currentRow;
            // add by area with start row and end row;
            for (int i = 0; i < rows; i++) {
                // Each copied row is inserted at currentRow and takes the row height and view of
                // its source row.
                sheet.insertRow(currentRow);
                sheet.setRowView(currentRow, sheet.getRowView(copySourceStartRow + i));
                // copy the source row into the inserted row
                for (int j = 0; j < sheet.getColumns(); j++) {
                    WritableCell cell = sheet.getWritableCell(j, copySourceStartRow + i);
                    WritableCell deepCell = cell.copyTo(j, currentRow);
                    // copy cell Format;
                    copyCellFormat(cell, deepCell);
                    sheet.addCell(deepCell);
                    Range[] rs = sheet.getMergedCells();
                    for (Range r : rs) {
						// Merges within one row are copied right after their row; merges over
						// several rows wait for the second pass, when every target row exists.
						if (r.getTopLeft().getRow() == copySourceStartRow + i && r.getTopLeft().getColumn() == j
								&& r.getBottomRight().getRow() == r.getTopLeft().getRow()) {
							sheet.mergeCells(j, currentRow, j + r.getBottomRight().getColumn() - r.getTopLeft().getColumn(), currentRow + r.getBottomRight().getRow()
									- r.getTopLeft().getRow());
							break;
						}
					}

                }
                // set value to parseable;
                if (parseableCell != null) {
                    // parse value for each item ;
                    for (int j = 0; j < sheet.getColumns(); j++) {
                        // Cell text is read from the source row, so the template markers stay in
                        // place and each copy is filled from vo and beans.
                        WritableCell cell = sheet.getWritableCell(j, copySourceStartRow + i);
                        if (parseableCell.isParseable(cell.getContents(), condition)) {
                            parseableCell.parseCellAndResetValue(sheet, cell, j, currentRow, vo, beans);
                        }
                    }
                }
                currentRow++;
            }
            // merge ranges spanning several rows;
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < sheet.getColumns(); j++) {
                    Range[] rs = sheet.getMergedCells();
                    for (Range r : rs) {
						if (r.getTopLeft().getRow() == copySourceStartRow + i && r.getTopLeft().getColumn() == j
								&& r.getBottomRight().getRow() != r.getTopLeft().getRow()) {
							// The span keeps its size but is anchored at the copied start row,
							// moving down one row with each source row.
							sheet.mergeCells(j, oldCurrentRow, j + r.getBottomRight().getColumn() - r.getTopLeft().getColumn(), oldCurrentRow + r.getBottomRight().getRow()
									- r.getTopLeft().getRow());
							break;
						}
					}

                }
                oldCurrentRow++;
            }

            // Returns the row just below the inserted block, where the next copy can start.
            return currentRow;
        } catch (Exception e) {
            ClientUtil.showException(e);
            return currentRow;
        }
    }

    public static void copyCellFormat(WritableCell source, WritableCell dest) {
        if (source.getCellFormat() != null) {
            dest.setCellFormat(source.getCellFormat());
        }
        if (source.getWritableCellFeatures() != null) {
            // Cell features are copied into a new object rather than shared with the source cell.
            WritableCellFeatures cf = new WritableCellFeatures(source.getWritableCellFeatures());
            dest.setCellFeatures(cf);
        }
    }

    public static boolean isParseableCell(Cell cell) {
        if (cell == null) {
            return false;
        }
        String text = cell.getContents();
        if (text == null || text.isEmpty()) {
            return false;
        } else {
            // Uses the same placeholder pattern as parseTextWithoutArithmetical.
            String regex = "\\{#[^\\{#]*\\}";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(text);
            if (m.find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a possibly dotted bean property through get/is methods.
     * 
     * @param object
     * @param propertyName
     * @return
     * @throws Exception
     */
    public static Object getObjectBeanValue(Object object, String propertyName) throws Exception {
        Class[] emptyArray = {};

        if (propertyName == null || propertyName.length() == 0) {
            throw new Exception("property Name can not be Null or Empty");
        }

        if (propertyName.indexOf(".") == -1) {
            // "size" on a Collection gives its element count instead of calling a getter.
            if (propertyName.equalsIgnoreCase("size") && object instanceof Collection) {
                return ((Collection) object).size();
            }

            // The first letter is upper-cased to form the getter name, eg "name" gives getName,
            // then isName.
            String capitalize = propertyName.substring(0, 1).toUpperCase() + propertyName.substring(1);
            Method method = null;
            try {
                method = object.getClass().getMethod("get" + capitalize, emptyArray);
            } catch (NoSuchMethodException e) {
                // When neither getName nor isName exists, getMethod throws NoSuchMethodException
                // out of this method.
                method = object.getClass().getMethod("is" + capitalize, emptyArray);
            }

            if (method == null) {
                throw new Exception("can not find method: get" + capitalize + " or is" + capitalize);
            }
            return method.invoke(object);
        } else {
            String first = propertyName.substring(0, propertyName.indexOf("."));
            propertyName = propertyName.substring(propertyName.indexOf(".") + 1, propertyName.length());
            // Each dotted part is resolved one after another, eg "a.b.c" reads getA, then getB on
            // that result, then getC.
            Object o = getObjectBeanValue(object, first);
            return getObjectBeanValue(o, propertyName);

        }
    }

    public static void main(String[] s) {
        Map<String, String> map = getPropertyKeyValueMap("aaa:bb,ccc:dd");
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            String s1 = map.get(key);
        }
    }

}
