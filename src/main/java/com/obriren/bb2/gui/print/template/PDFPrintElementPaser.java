/*
 * Reads a PDF print template held as XML bytes. The first PageConfig element gives the page size,
 * the margins and a page count, and createPDFPrintElement maps Text, Table and Input nodes to
 * their element classes. The page count may be a literal or an expression evaluated against the
 * bean map.
 */
package com.obriren.bb2.gui.print.template;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PDFPrintElementPaser {

	/**
	 * Any other node name returns null.
	 */
	public static PDFPrintElement createPDFPrintElement(Object javaBeans,Element element){
		if(element.getNodeName().equals("Text")){
			return new PDFTextPrintElement(javaBeans,element);			
		}
		if(element.getNodeName().equals("Table")){
			return new PDFTablePrintElement(javaBeans,element);
		}
		if(element.getNodeName().equals("Input")){
			return new PDFInputTextPrintElement(javaBeans,element);
		}
		return null;
	}
	
	/**
	 * Any parse or conversion failure is shown to the user relative to parent, and the method then
	 * returns null.
	 */
	@SuppressWarnings("unchecked")
	public static PDFPrintPageConfig getPDFPrintPageConfig(Component parent,byte[] file, Object javaBeans){
		try {
			ByteArrayInputStream is = new ByteArrayInputStream(file);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs from the template
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(is);
			
			NodeList nodes = doc.getElementsByTagName("PageConfig");
			// Only the first PageConfig is read; if there is none, the null node fails below and
			// the method returns null.
			Element node = (Element) nodes.item(0);
			// A missing attribute gives an empty string, which Float.valueOf rejects.
			float width = Float.valueOf(node.getAttribute("width"));
			float height = Float.valueOf(node.getAttribute("height"));
			float top = Float.valueOf(node.getAttribute("top"));
			float bottom = Float.valueOf(node.getAttribute("bottom"));
			float left = Float.valueOf(node.getAttribute("left"));
			float right = Float.valueOf(node.getAttribute("right"));
			String totalPageNumber = (node.getAttribute("totalPageNumber"));
			
			PDFPrintPageConfig config = new PDFPrintPageConfig();
			config.setWidth(width);
			config.setHeight(height);
			config.setTop(top);
			config.setBottom(bottom);
			config.setLeft(left);
			config.setRight(right);
			
			config.setTotalPageNumber(getTotalPageNumber(totalPageNumber, javaBeans));
			
			return config;
			
		} catch (Exception e) {
			ClientUtil.showException(parent,e);
		}
		return null;
	}


	@SuppressWarnings("unchecked")
	public static int getTotalPageNumber(String totalPageNumber,Object javaBeans){
		if(ClientUtil.isInteger(totalPageNumber,false)){
			return Integer.valueOf(totalPageNumber);
		}else{
			Object o = TemplatePrintUtils.parseText(totalPageNumber, null, (Map)javaBeans);
			if(o==null){
				return 1;
			}else{
				if(o instanceof Number ||  ClientUtil.isDoubleDigit(o.toString(), true)){
					return Integer.valueOf(o.toString());
				}else if(o instanceof Collection){
					return ((Collection)o).size();
				}else {
					String text = o.toString();
					String texts[] = text.split("/");
					// Rounded-up division: "7/3" leaves remainder 1, so the result is 3; "6/3"
					// gives 2.
					if(texts.length ==2){
						int v1 = Integer.valueOf(texts[0]);
						int v2 = Integer.valueOf(texts[1]);
						if(v1%v2 ==0){
							return v1/v2;
						}else{
							return v1/v2+1;
						}
					}
					// Any other result counts as a single page.
					return 1;
				}
			}
		}
	}
}
