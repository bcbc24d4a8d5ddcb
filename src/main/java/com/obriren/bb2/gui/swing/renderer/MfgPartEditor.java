/*
 * Table editor button that edits the manufacturer part numbers of a row's part in a popup.
 * getTableCellEditorComponent works out the row's part key into the pk field, either by table type
 * or through the pkKey bean properties. editPerformed then uses that key to open a
 * PartMFGPopupButton below the cell, so the editor component must be requested before editing.
 * Cell values are either a Collection of manufacturer VOs or a comma-separated String. The static
 * helpers convert between the two, and the write-back keeps the form the cell started with.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BillItemWithPartInfoResult;
import com.obriren.bb2.common.CPItemFromQuoteResult;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.QuoteItemManufacturerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.eng.bom.BomTTreeTable;
import com.obriren.bb2.gui.sales.ccp.ContractPriceAddFromQuoteTable;
import com.obriren.bb2.gui.sales.ccp.PartMFGPopupButton;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JTable;

import twaver.table.editor.ButtonEditor;

/**
 * <p/>
 * Purpose:
 * To edit the manufacturer part numbers of a part in a popup.
 */
public class MfgPartEditor extends ButtonEditor {

	/**
	 * Set while the editor component is fetched and kept between edits; if no branch below matches
	 * the table, the previous key remains.
	 */
	PartPK pk=null;
	/**
	 * The empty default skips the bean-property lookup.
	 */
	String pkKey="";
	public MfgPartEditor(){
		
	}
	
	public MfgPartEditor(String pkKey) {
		this.pkKey=pkKey;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {
		if(table instanceof BomTTreeTable){
			BomTTreeTable treeTable=(BomTTreeTable)table;
			BillItemWithPartInfoResult vo=(BillItemWithPartInfoResult)treeTable.getElementByRowIndex(row).getUserObject();
			pk=vo.getPartPk();
		}
		if(table instanceof ContractPriceAddFromQuoteTable){
			ContractPriceAddFromQuoteTable quoteTable=(ContractPriceAddFromQuoteTable)table;
			CPItemFromQuoteResult result=(CPItemFromQuoteResult)quoteTable.getElementByRowIndex(row).getUserObject();
			pk=new PartPK(result.getPartNumber(),result.getPartType());
		}
		
		// When a key is given and the table is a HyperElementTable, this lookup replaces any pk
		// found above.
		if(pkKey!=null&&!pkKey.isEmpty()){
			if(table instanceof HyperElementTable){
				HyperElementTable elementTable=(HyperElementTable)table;
				Object o=elementTable.getElementByRowIndex(row).getUserObject();
				try{
					// pkKey is either a PartPK property or "partNumberProperty,partTypeProperty"
					if(pkKey.indexOf(",")==-1){
						pk=(PartPK)ReflectUtil.getObjectBeanValue(o, pkKey);
					}else{
						// For example, a key of the form "a,b" reads property a as the part number
						// and property b as the part type.
						String[] texts=pkKey.split(",");
						String pn=(String)ReflectUtil.getObjectBeanValue(o, texts[0]);
						String pa=(String)ReflectUtil.getObjectBeanValue(o, texts[1]);
						pk=new PartPK(pn,pa);
					}
						
				}catch(Exception e){
					// On a reflection failure the error is shown and pk keeps its earlier value.
					ClientUtil.showException(e);
				}
			}
		}
		// A collection value is shown on the button as its joined manufacturer part numbers.
		if(value!=null&&value instanceof Collection)
			button.setText(getStringFromCollection((Collection)value));
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
	@Override
	public void cancelPerformed() {
		
	}
	@Override
	public void editPerformed() {
		Point p = table.getCellRect(row, column, true).getLocation();
		Collection c=null;
		// Captured as final so the anonymous popup below can decide which form to write back.
		final Object originalValue=this.value;
		if(this.value instanceof Collection)
			c=(Collection)this.value;
		else if(this.value instanceof String){
			c=getCollectinFromString((String)this.value);
		}
		PartMFGPopupButton ui = new PartMFGPopupButton(pk,c,table){
			public void setTableValue(Object value,JTable table){
				// A cell that started as a String gets a joined String back, while a collection or
				// null cell gets the collection itself.
				if(!(originalValue instanceof Collection)&&originalValue!=null)
					table.setValueAt(MfgPartEditor.getStringFromCollection((Collection)value), MfgPartEditor.this.row,MfgPartEditor.this.column);
				else
					table.setValueAt(value, MfgPartEditor.this.row,MfgPartEditor.this.column);	
			}
		};

		// Moves the anchor from the cell's top-left corner down by one row height so the popup
		// opens just under the cell.
		p.y += table.getRowHeight(row);
		ui.getPopupMenu().setLocation(p);
		ui.getPopupMenu().show(table, p.x, p.y);
		if(value!=null){
			if(value instanceof Collection)
				button.setText(getStringFromCollection((Collection)value));
			else
				button.setText(value.toString());
		}
	}
	@Override
	public void okPerformed() {
		
	}
	/**
	 * Splits on commas without trimming, so "A, B" gives "A" and " B"; null or empty text gives an
	 * empty list, never null.
	 */
	public static Collection getCollectinFromString(String text){
		Collection list=new ArrayList();
		if(text!=null&&!text.isEmpty()){
			String[] texts=text.split(",");
			for(String s:texts){
				list.add(s);
			}
			return list;
		}
		return list;
	}
	/**
	 * Joins manufacturer part numbers from both VO types and skips any other element. Two items
	 * "X1" and "Y2" build ",X1,Y2", and dropping the first comma gives "X1,Y2". A null or empty
	 * collection gives "".
	 */
	public static String getStringFromCollection(Collection c){
		if(c!=null&&!c.isEmpty()){
			Iterator it=c.iterator();
			String str="";
			while(it.hasNext()){
				Object item=it.next();
				if(item instanceof PartManufacturerVO){
					PartManufacturerVO mfg=(PartManufacturerVO)item;
					str=str+","+mfg.getManufacturerPartNumber();
				}
				else if(item instanceof QuoteItemManufacturerVO){
					QuoteItemManufacturerVO qimfg=(QuoteItemManufacturerVO)item;
					str=str+","+qimfg.getManufacturerPartNumber();
				}
			}
			return str.replaceFirst(",", "");
		}
		return "";
	}
}
