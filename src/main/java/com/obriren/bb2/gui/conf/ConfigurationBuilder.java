package com.obriren.bb2.gui.conf;

import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import twaver.ElementAttribute;

/**
 * Reads the column configurations of list tables from the resource folder
 * (ClientConst.RESOURCE_PATH): a file named after the value object's class, e.g.
 * "SalesOrderVO.xml", or given by name. The root element may carry the table's rowHeight; each
 * "item" element describes a column by its attributes, which are the properties of
 * ConfigurationItem (key, readMethod, rendererClass, visible, ...).
 */
public class ConfigurationBuilder {
	private static final Logger logger = Logger.getLogger(ConfigurationBuilder.class);

	private static String getFileName(Class clazz) {
		return ClientUtil.getClassNameWithoutPackage(clazz) + ".xml";
	}

	private static Document read(String fileName) {
		URL url = ConfigurationBuilder.class.getResource(ClientConst.RESOURCE_PATH + fileName);
		// A missing file is a warning, not an error. Callers then get no columns or null table
		// settings.
		if (url == null) {
			logger.warn("No table configuration " + fileName);
			return null;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// A file with a DOCTYPE fails to parse and is treated as missing.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			InputStream in = url.openStream();
			try {
				return factory.newDocumentBuilder().parse(in);
			} finally {
				// The stream is closed even when parsing fails.
				in.close();
			}
		} catch (Exception ex) {
			// Any read or parse failure counts as a missing file.
			logger.error("Cannot read the table configuration " + fileName, ex);
			return null;
		}
	}

	public static ConfigurationItem[] getItemConfiguration(Class clazz) {
		return getItemConfiguration(getFileName(clazz));
	}

	/**
	 * The columns of the file; none when it is missing.
	 */
	public static ConfigurationItem[] getItemConfiguration(String fileName) {
		Document document = read(fileName);
		if (document == null) {
			return new ConfigurationItem[0];
		}
		// Item elements at any depth are read, in document order.
		NodeList nodes = document.getElementsByTagName("item");
		ConfigurationItem[] items = new ConfigurationItem[nodes.getLength()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new ConfigurationItem();
			NamedNodeMap attributes = nodes.item(i).getAttributes();
			for (int a = 0; a < attributes.getLength(); a++) {
				// Attributes are applied one by one; unknown names are logged and skipped.
				setProperty(items[i], attributes.item(a).getNodeName(), attributes.item(a).getNodeValue());
			}
		}
		return items;
	}

	private static void setProperty(ConfigurationItem item, String name, String text) {
		if ("printedWidth".equals(name)) {
			// printedWidth is parsed as an int; a value that is not a number throws
			// NumberFormatException out of getItemConfiguration.
			item.setPrintedWidth(Integer.parseInt(text.trim()));
		} else if (ReflectUtil.ispropertyNameExist(item, name) && ReflectUtil.getObjectBeanValue(item, name) instanceof Boolean) {
			ReflectUtil.setBeanValue(item, name, Boolean.valueOf(text.trim()));
		} else if (ReflectUtil.ispropertyNameExist(item, name)) {
			ReflectUtil.setBeanValue(item, name, text);
		} else {
			logger.warn("Unknown column property " + name);
		}
	}

	public static TableConfiguration getTableConfiguration(Class clazz) {
		return getTableConfiguration(getFileName(clazz));
	}

	/**
	 * The table settings of the file; null when it is missing.
	 */
	public static TableConfiguration getTableConfiguration(String fileName) {
		Document document = read(fileName);
		if (document == null) {
			return null;
		}
		TableConfiguration conf = new TableConfiguration();
		Element root = document.getDocumentElement();
		if (root.hasAttribute("rowHeight")) {
			// A rowHeight that is not a number throws NumberFormatException.
			conf.setRowHeight(Integer.parseInt(root.getAttribute("rowHeight").trim()));
		}
		return conf;
	}

	public static ArrayList<ElementAttribute> getElementTableAttribute(ArrayList<ElementAttribute> attributes, Class clazz) {
		return getElementTableAttribute(attributes, getFileName(clazz));
	}

	/**
	 * Adds the visible columns of the file to the attributes (a new list when null), as
	 * columns of the row object's properties ("bb2." keys).
	 */
	public static ArrayList<ElementAttribute> getElementTableAttribute(ArrayList<ElementAttribute> attributes, String fileName) {
		ArrayList<ElementAttribute> result = attributes == null ? new ArrayList<ElementAttribute>() : attributes;
		for (ConfigurationItem item : getItemConfiguration(fileName)) {
			// Hidden columns and columns without a readMethod are skipped.
			if (!item.isVisible() || item.getReadMethod() == null) {
				continue;
			}
			// The column is editable when the item names an editor class.
			ElementAttribute attribute = HyperElementTable.createClientProperty(ClientConst.BB2_CLIENT_PROPERTY_PREFIX + toPropertyPath(item.getReadMethod()),
					item.getName(), item.getEditorClass() != null && item.getEditorClass().length() > 0);
			// Renderer and editor specs with "@" arguments are left off the attribute.
			if (item.getRendererClass() != null && item.getRendererClass().indexOf('@') < 0) {
				attribute.setRendererClass(item.getRendererClass());
			}
			if (item.getEditorClass() != null && item.getEditorClass().length() > 0 && item.getEditorClass().indexOf('@') < 0) {
				attribute.setEditorClass(item.getEditorClass());
			}
			result.add(attribute);
		}
		return result;
	}

	/**
	 * "getPk.getPartNumber" gives "pk.partNumber"; "Object:" specs stay as they are.
	 */
	private static String toPropertyPath(String readMethod) {
		if (readMethod.startsWith("Object:")) {
			return readMethod;
		}
		StringBuilder sb = new StringBuilder();
		for (String method : readMethod.split("\\.")) {
			// A "get" or "is" prefix is stripped only when something follows it. An empty segment,
			// as in "a..b", throws at charAt.
			String name = method.startsWith("get") && method.length() > 3 ? method.substring(3) : method.startsWith("is") && method.length() > 2 ? method.substring(2) : method;
			if (sb.length() > 0) {
				sb.append('.');
			}
			sb.append(Character.toLowerCase(name.charAt(0))).append(name.substring(1));
		}
		return sb.toString();
	}

	/**
	 * Translates "module:key" with the module's bundle; other texts are returned as they are.
	 */
	public static String getI18NValue(String text) {
		if (text == null) {
			return "";
		}
		int colon = text.indexOf(':');
		// A leading colon, as in ":x", counts as plain text.
		if (colon <= 0) {
			return text;
		}
		// Only the first colon splits, so "a:b:c" looks up "b:c" in module "a".
		return BB2Translator.getString(text.substring(0, colon), text.substring(colon + 1));
	}
}
