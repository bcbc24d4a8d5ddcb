/*
 * Supplies action codes to a picker, filtered by a typed prefix and a module combo, and served in
 * pages. If the shared code list is empty, the constructor first loads it from XML and loads hot
 * keys from the server, then fills the combo with "ALL" and each distinct module. getObjectsCount
 * and getObjects filter the list again on every call. setupComponent places the combo in the
 * picker's input pane and resets paging when it changes. Matches are returned as copies of the
 * shared ActionCode objects.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.company.QuickActionCodeAssistUI.ActionCode;
import com.obriren.bb2.gui.swing.picker.PickerTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;
import com.obriren.bb2.gui.swing.picker.TargetPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;

import twaver.ElementAttribute;
import twaver.swing.TComboBox;

public class OperateCodeTarget implements PickerTarget {

	/**
	 * This holds the same list object as QuickActionCodeAssistUI.actionCodes, not a copy.
	 */
	private ArrayList<ActionCode> actionCodes=null;
	
	private TComboBox box=new TComboBox();
	
	public OperateCodeTarget() {
		
		if(QuickActionCodeAssistUI.actionCodes.isEmpty()){
			QuickActionCodeAssistUI.loadActionCodeMapFromXML();
			QuickActionCodeAssistUI.loadHotKeyFromServer();
		}
		
		actionCodes=QuickActionCodeAssistUI.actionCodes;
		
		ArrayList<String> modules=new ArrayList<String>();
		modules.add("ALL");
		
		Iterator<ActionCode> it=actionCodes.iterator();
		while(it.hasNext()){
			ActionCode code=it.next();
			if(!modules.contains(code.getModule()) )
				modules.add(code.getModule());
		}
		box.setModel(new DefaultComboBoxModel(modules.toArray() ));
	}
	
	public ArrayList<ElementAttribute> getColumns() {
		return OperateCodeTable.getAttributes(false);
	}

	public Collection getObjects(String input, int pageCount) throws Exception {
		ArrayList<ActionCode> list=getFilterdActionCodes(input);
		// Page pageCount covers indexes pageCount*SIZE up to the next SIZE boundary or the list
		// end. If SIZE were 10 with 25 matches, page 2 would return items 20 to 24.
		return list.subList(  pageCount*SIZE, 
				pageCount*SIZE+SIZE >list.size()? list.size():
				pageCount*SIZE+SIZE   );
	}

	public int getObjectsCount(String input) throws Exception {
		ArrayList<ActionCode> list=getFilterdActionCodes(input);
		return list.size();
	}


	private ArrayList<ActionCode> getFilterdActionCodes(String input){
		ArrayList<ActionCode> list=new ArrayList<ActionCode>();
		
		Iterator<ActionCode> it=actionCodes.iterator();
		while( it.hasNext() ){
			ActionCode code=it.next();
			// The id is compared against the fully upper-cased and fully lower-cased input. Input
			// "ab" matches ids starting "AB" or "ab", but not "Ab".
			if(code.getId().startsWith(input.toUpperCase() )
					||code.getId().startsWith(input.toLowerCase())){
				
				if(box.getSelectedItem().toString().equals("ALL")
						||code.getModule().equals(box.getSelectedItem().toString())){

					// A fresh copy is built so changes made through the picker do not reach the
					// shared list.
					ActionCode newCode=new ActionCode();
					newCode.setDescription(code.getDescription() );
					newCode.setId(code.getId());
					newCode.setModule(code.getModule());
					newCode.setShortcut(code.getShortcut());
					newCode.setType(code.getType());
					list.add(newCode);
				}
				
			}
		}
		
		return list;
	}

	/**
	 * Anything that is not an ActionCode gives null.
	 */
	public Object getResult(Object selectedObject) {
		if(selectedObject instanceof ActionCode)
			return (ActionCode)selectedObject;
		return null;
	}

	public String getWindowTitle() {
		return CompanySettingsUtil.getString("OperateCodeTarget.PickOperateCode");
	}

	/**
	 * The target pane is found in the picker's map, keyed by this target.
	 */
	public void setupComponent(final PickerUI ui) {
		((TargetPane)ui.getMap().get(this)).getInputPane().add(box,BorderLayout.EAST);
		box.addActionListener(new ActionListener(){
			// Resetting the page count before updateData makes a new module choice start from the
			// first page.
			public void actionPerformed(ActionEvent e) {
				((TargetPane)ui.getMap().get(OperateCodeTarget.this)).resetPageCount();
				((TargetPane)ui.getMap().get(OperateCodeTarget.this)).updateData();
			}
		});
	}

}
