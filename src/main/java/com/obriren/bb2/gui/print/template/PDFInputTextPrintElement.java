/*
 * Builds a print element from an Input template node by asking the user for text. Each InputText
 * child becomes a labelled field in a modal dialog shown during construction, and the typed values
 * are stored with their coordinates. print later draws each stored text at its position in the
 * base font at 12 points.
 */
package com.obriren.bb2.gui.print.template;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PDFInputTextPrintElement extends PDFPrintElement{
	
	/**
	 * One entry per InputText child, in document order; print walks this list.
	 */
	ArrayList<InputText> inputTexts = new ArrayList<InputText>();
	
	public class InputText{
		String text = "test";
		float x=0F,y=0F;
		public InputText(){}
		public InputText(String text,float x,float y){
			this.text = text;
			this.x = x;
			this.y = y;
		}
		public String getText() {
			return text;
		}
		public void setText(String text) {
			this.text = text;
		}
		public float getX() {
			return x;
		}
		public void setX(float x) {
			this.x = x;
		}
		public float getY() {
			return y;
		}
		public void setY(float y) {
			this.y = y;
		}
		
		
	}
	
	@SuppressWarnings("unchecked")
	public PDFInputTextPrintElement(Object javaBeans, Element element){
		String t = element.getAttribute("key");
		
		NodeList list = element.getElementsByTagName("InputText");
        int len = list.getLength();
        Element e;
        HashMap<String,JTextField> map = new HashMap<String,JTextField>();
        HashMap<String,InputText> inputTextMap = new HashMap<String,InputText>();
        
        for (int i = 0 ; i < len; i++) {
            e = (Element) list.item(i);
			String key = e.getAttribute("key");
			float x = Float.valueOf(e.getAttribute("x"));
			float y = Float.valueOf(e.getAttribute("y"));
			JTextField txt = new JTextField();
			
			// Key and coordinates are joined as strings: key "Name", x 1.5, y 2.0 gives
			// "Name,1.52.0". Children with the same composite key share one field, and only the
			// last of them receives the typed text; earlier ones keep the empty string.
			map.put(key+","+x+y, txt);
			InputText inputText = new InputText("",x,y);
			inputTextMap.put(key+","+x+y, inputText);
			inputTexts.add(inputText);
        }
        // HashMap order, so field order in the dialog need not match the template.
        Iterator it = map.keySet().iterator();
        
        Object[] message = new Object[1];
        JPanel pane = new JPanel(new TableLayout());
        while(it.hasNext()){
            String key = (String) it.next();
            // The label is the key up to its first comma.
            String lableStr = key.substring(0,key.indexOf(","));
            pane.add(new JLabel(lableStr));
            pane.add(map.get(key));
        }
        message[0] = pane;
        
        // The dialog's result is not checked, so the fields are read however the dialog closes.
        JOptionPane.showConfirmDialog(ClientUtil.getClientUIForComponent(null), message, t,JOptionPane.OK_OPTION);
        it = map.keySet().iterator();
        while(it.hasNext()){
            String key = (String) it.next();
            JTextField txt = map.get(key);
            inputTextMap.get(key).setText(txt.getText());
        }
	}


	@Override
	public void print(PdfWriter writer, Document document) throws Exception {
		Iterator it = inputTexts.iterator();
		
		while(it.hasNext()){
			PdfContentByte cb = writer.getDirectContent();
			InputText inputText = (InputText) it.next();
			String text = inputText.getText();
			float x = inputText.getX();
			float y = inputText.getY();
			
			int fontSize = 12;
			float dateLen = TemplateGenerator.getWidthPoint(text, fontSize);
			// The template is twice the measured text width and at least 14 points high, which
			// gives 14 for the fixed 12 point size.
			PdfTemplate header = cb.createTemplate(dateLen*2, (fontSize>14?fontSize:14));
			// y counts down from the page's top margin: x 2 and y 3 place the text at 56.706 and
			// at top minus 85.059.
			cb.addTemplate(header, x*scale, document.top() -y*scale);
			header.beginText();
			// The baseline sits 4 points above the template's bottom.
			header.setTextMatrix(0, 4);
			TemplateGenerator.showText(header,text , false, fontSize, PrintConstant.BASE_FONT);
			header.endText();
		}
	}

}
