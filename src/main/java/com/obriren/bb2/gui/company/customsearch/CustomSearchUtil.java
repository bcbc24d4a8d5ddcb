/*
 * Parses custom search definitions from XML into CustomSearchModel objects. Each element child of
 * the root becomes one model: its tag is the name, its attributes fill the scalar fields, and its
 * ResultSql, TotalSql, CountSql, Table and SearchComponent children fill the lists in document
 * order; any other child, and every text or comment node, is skipped. The two
 * createCustomSearchModelsFromXml overloads differ only in reading a stream or a path through
 * XmlUtil. isValidSql is a separate text check on a query.
 */
package com.obriren.bb2.gui.company.customsearch;

import com.obriren.bb2.gui.swing.HyperElementTable;

import free.XmlUtil;

import java.io.InputStream;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import twaver.ElementAttribute;

public class CustomSearchUtil {
	/**
	 * Attribute names looked up on the XML elements.
	 */
	public static String ActionCode = "ActionCode";
	public static String HQL = "HQL";
	public static String ButtonText = "ButtonText";
	public static String Permission = "Permission";
	public static String Title = "Title";
	public static String Clazz = "Clazz";
	public static String TitleUseParam = "TitleUseParam";
	public static String Key = "Key";
	public static String DisplayName = "DisplayName";
	public static String Label = "Label";
	public static String Component = "Component";
	/**
	 * Added in front of every action code read from XML.
	 */
	public static String CustomActionCodePrefix = "Custom_";
	public static String Renderer = "Renderer";
	public static String Extend = "Extend";
	/**
	 * Package given to a class name written without dots.
	 */
	public static String VOPackage = "com.obriren.bb2.common.";

	public static CustomSearchModel createCustomSearchModelFromXmlNode(Node node) {
		if (node instanceof Element) {
			CustomSearchModel model = new CustomSearchModel();
			Element e = (Element) node;
			String name = node.getNodeName();
			// ActionCode="Orders" gives "Custom_Orders"; a missing attribute gives just "Custom_",
			// since DOM getAttribute returns an empty string for an absent attribute.
			String actionCode = CustomActionCodePrefix+e.getAttribute(ActionCode);
			// Only the text "true", in any case, turns this on; a missing or other value leaves it
			// false.
			boolean hql = e.getAttribute(HQL) != null && e.getAttribute(HQL).equalsIgnoreCase("true");

			String buttonText = e.getAttribute(ButtonText);
			String permission = e.getAttribute(Permission);
			String title = e.getAttribute(Title);
			String clazz = e.getAttribute(Clazz); 
			// A bare class name is put in the shared package, e.g. "OrderVO" gives
			// "com.obriren.bb2.common.OrderVO"; a dotted name stays as written.
			if (clazz != null && ! clazz.isEmpty() &&  ! clazz.contains("."))
				clazz = VOPackage + clazz;
			
			boolean titleUseParam = e.getAttribute(TitleUseParam) != null && e.getAttribute(TitleUseParam).equalsIgnoreCase("true");
			model.setName(name);
			model.setActionCode(actionCode);
			model.setHql(hql);
			model.setPermission(permission);
			model.setButtonText(buttonText);
			model.setTitleUseParam(titleUseParam);
			model.setTitle(title);
			model.setClazz(clazz);
			
			NodeList list = e.getChildNodes();
			int count = list.getLength();
			// Child tags are matched ignoring case, so "resultsql" counts as ResultSql; several
			// children of one kind each add an entry.
			for (int i = 0; i < count; i++) {
				Node child = list.item(i);
				if (child.getNodeName().equalsIgnoreCase("ResultSql")) {
					if (child instanceof Element) {
						// A child without a sql attribute adds an empty string.
						String sql = ((Element) child).getAttribute("sql");
						model.getResultSqls().add(sql);
					}
				} else if (child.getNodeName().equalsIgnoreCase("TotalSql")) {
					if (child instanceof Element) {
						String sql = ((Element) child).getAttribute("sql");
						model.getTotalSqls().add(sql);
					}
				} else if (child.getNodeName().equalsIgnoreCase("CountSql")) {
					if (child instanceof Element) {
						String sql = ((Element) child).getAttribute("sql");
						model.getCountSqls().add(sql);
					}
				} else if (child.getNodeName().equalsIgnoreCase("Table")) {
					// Receives clazz after the package expansion, so the key prefix below depends
					// on whether any class was given.
					addTableAttributes(model, child,clazz);
				} else if (child.getNodeName().equalsIgnoreCase("SearchComponent")) {
					addSearchComponent(model, child);
				}
			}
			return model;
		}
		// Text and comment nodes between elements give null, which both callers drop.
		return null;
	}
	
	public static void addTableAttributes(CustomSearchModel model, Node node,String clazz) {
		NodeList list = node.getChildNodes();
		int count = list.getLength();
		// With a class set, key "name" becomes "bb2.name"; with none, keys are used as written.
		String prefix = (clazz != null && ! clazz.isEmpty()) ? "bb2.":"";
		for (int i = 0; i < count; i++) {
			Node child = list.item(i);
			// Every element child becomes a column whatever its tag name.
			if (child instanceof Element) {
				Element e = (Element) child;
				String key = e.getAttribute(Key);
				String displayName = e.getAttribute(DisplayName);
				String renderer = e.getAttribute(Renderer);
				ElementAttribute attribute = HyperElementTable.createClientProperty(prefix+key, displayName, false);
				attribute.setRendererClass(renderer);
				// Extend="true", in any case, lets this column take extra width; anything else
				// does not.
				boolean extend = e.getAttribute(Extend) != null && e.getAttribute(Extend).equalsIgnoreCase("true");
				attribute.setExtraWidthAssignable(extend);
				model.getCustomSearchTableColumns().add(attribute);
			}
		}
	}

	public static void addSearchComponent(CustomSearchModel model, Node node) {
		NodeList list = node.getChildNodes();
		int count = list.getLength();
		for (int i = 0; i < count; i++) {
			Node child = list.item(i);
			// Each element child becomes one component holding the raw key, label and component
			// strings, in document order.
			if (child instanceof Element) {
				Element e = (Element) child;
				String key = e.getAttribute(Key);
				String label = e.getAttribute(Label);
				String component = e.getAttribute(Component);

				CustomSearchComponent c = new CustomSearchComponent();
				c.setKey(key);
				c.setLabel(label);
				c.setComponent(component);
				model.getCustomSearchComponents().add(c);
			}
		}
	}

	public static ArrayList<CustomSearchModel> createCustomSearchModelsFromXml(InputStream is)  {
		XmlUtil.XmlRead read = new XmlUtil.XmlRead(is);
		Element root = read.getRootElement();
		NodeList list = root.getChildNodes();
		int count = list.getLength();
		ArrayList<CustomSearchModel> customSearchModels = new ArrayList<CustomSearchModel>();

		for (int i = 0; i < count; i++) {
			Node node = list.item(i);
			CustomSearchModel model = createCustomSearchModelFromXmlNode(node);
			// Whitespace between definitions yields null here and adds no model.
			if (model != null)
				customSearchModels.add(model);
		}

		return customSearchModels;
	}

	public static ArrayList<CustomSearchModel> createCustomSearchModelsFromXml(String path) {
		XmlUtil.XmlRead read = new XmlUtil.XmlRead(path);
		Element root = read.getRootElement();
		NodeList list = root.getChildNodes();
		int count = list.getLength();
		ArrayList<CustomSearchModel> customSearchModels = new ArrayList<CustomSearchModel>();

		for (int i = 0; i < count; i++) {
			Node node = list.item(i);
			CustomSearchModel model = createCustomSearchModelFromXmlNode(node);
			if (model != null)
				customSearchModels.add(model);
		}

		return customSearchModels;
	}
	
	/**
	 * Lower-cases and trims first, so " SELECT ..." passes the start check. The drop and alter
	 * test looks for substrings anywhere, so a column named dropdate also makes the query fail.
	 */
	public static boolean isValidSql(String sql){
		sql = sql.toLowerCase().trim();
		if(! sql.trim().startsWith("select"))
			return false;
		if(sql.contains("drop") || sql.contains("alter"))
			return false;
		return true;
	}

}
