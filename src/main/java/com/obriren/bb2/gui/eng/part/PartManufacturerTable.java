/*
 * Shows the manufacturer assignments of a part or tool as BB2Node rows, one column per client
 * property, with an optional leading check-box column for choosing rows. The constructor builds
 * the columns from the editable and checkable flags. It then installs a listener that rejects an
 * empty manufacturer part number by putting the old value back. setData unwraps a PartVO or ToolVO
 * into its manufacturer list. getChosenMfrs and setChosenMfrs turn the checked rows into a
 * comma-separated string of manufacturer item numbers and back, so a string from one can be fed to
 * the other.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartManufacturerPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RadioCellEditor;
import com.obriren.bb2.gui.swing.RadioCellRenderer;
import com.obriren.bb2.gui.swing.renderer.MfrRenderer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import twaver.ElementAttribute;
import twaver.TWaverUtil;

/**
 * component that represents the manufacturer assignments for a part
 */
public class PartManufacturerTable extends HyperElementTable {
	/**
	 * Re-entry guard for the property listener: restoring an old value fires another property
	 * change, and that nested call must return at once instead of being checked again.
	 */
	private boolean isUpdate = false;

    public PartManufacturerTable(boolean isEditable,boolean isCheckable) {
    	
        // When isCheckable is true this list is replaced, not appended to, by one that already
        // holds the selection column, so the columns below always come after it.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        
        //The beginning column which is used as check box
        if(isCheckable)
        {
        	 attributes = getSelectableAttributes(PurchasingUtil.getString("WorkSheetUIMfrPane.MFG"), true, false);
        }
        
        attributes.add(HyperElementTable.createClientProperty("bb2.manufacturerId", EngineeringUtil.getString("PartManufacturerTable.Column.ID"), false, new MfrRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.qualityCode", EngineeringUtil.getString("PartManufacturerTable.Column.Q"), isEditable, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.ratingCode", EngineeringUtil.getString("PartManufacturerTable.Column.R"), isEditable, new CenteredRenderer()));
        // Editable tables get radio-button editors for the preferred PO and SO flags, while
        // read-only tables only render the Boolean values.
        if(isEditable)
        {
        	attributes.add(HyperElementTable.createClientProperty("bb2.preferredPo", EngineeringUtil.getString("PartManufacturerTable.Column.P"), true, Boolean.class, new RadioCellRenderer(), RadioCellEditor.class.getName()));
        	attributes.add(HyperElementTable.createClientProperty("bb2.preferredSo", EngineeringUtil.getString("PartManufacturerTable.Column.S"), true, Boolean.class, new RadioCellRenderer(), RadioCellEditor.class.getName()));
        }
        else
        {
        	attributes.add(HyperElementTable.createClientProperty("bb2.preferredPo", EngineeringUtil.getString("PartManufacturerTable.Column.P"), false, new BooleanRenderer()));
        	attributes.add(HyperElementTable.createClientProperty("bb2.preferredSo", EngineeringUtil.getString("PartManufacturerTable.Column.S"), false, new BooleanRenderer()));
        }
        attributes.add(HyperElementTable.createClientProperty("bb2.manufacturerName", EngineeringUtil.getString("PartManufacturerTable.Column.Name"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.manufacturerPartNumber", EngineeringUtil.getString("PartManufacturerTable.Column.Mfr_PartNumber"), isEditable, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.manufacturerPartRev", EngineeringUtil.getString("PartManufacturerTable.Column.Mfr_Rev"), isEditable, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.remarks", EngineeringUtil.getString("PartManufacturerTable.Column.Remark"), isEditable, true));
        

        // The table must be editable whenever rows can be checked, even if no data cell is, or the
        // check boxes could not be toggled.
        setEditable(isEditable||isCheckable);
        
        registerElementClassAttributes(BB2Node.class, attributes);

        initExtendColumn();
		
        PropertyChangeListener changeListner = new PropertyChangeListener(){
        	
            @SuppressWarnings("deprecation")
			public void propertyChange(final PropertyChangeEvent evt)  {
            	if(isUpdate == true){
            		return;
            	}
            	isUpdate = true;
            	String propertyName = TWaverUtil.getPropertyName(evt);
            	BB2Node node = (BB2Node)evt.getSource();
            	//The manufacturer part number must not be empty; restore the old value if it is.
        		if(propertyName.equalsIgnoreCase("bb2.manufacturerPartNumber") && 
        				(evt.getNewValue() == null || evt.getNewValue().toString().isEmpty())){
        			CommonUI.showMessage(PartManufacturerTable.this,EngineeringUtil.getString("PartManufacturerTable.ManufacturerPartNumbercantbeempty"));
        			// Writing the old value back fires this listener again, and the isUpdate flag
        			// set above makes that nested call return without a second message.
        			node.putClientProperty(propertyName, evt.getOldValue());
        		}
        		isUpdate = false;
            }
        };

        
        getDataBox().addElementPropertyChangeListener(changeListner);

    }
    

    @Override
	public void setData(Object data) {
    	// A PartVO or ToolVO supplies only its manufacturer collection; any other object goes to
    	// the base class unchanged.
    	if (data instanceof PartVO) {
    		PartVO vo = (PartVO)data;
    		super.setData(vo.getManufacturers());
    	}else if (data instanceof ToolVO) {
    		ToolVO vo = (ToolVO)data;
    		super.setData(vo.getManufacturers());
    	}else{
    		super.setData(data);
    	}
    }


	//Returns the selected manufacturer items as a comma-separated list of two-digit numbers
	public String getChosenMfrs(){
		String mfrs = "";
		Iterator iterator = getDataBox().iterator();
		boolean find = false;
		while(iterator.hasNext()){
			BB2Node node = (BB2Node)iterator.next();
			if(Boolean.TRUE.equals(node.getClientProperty("HyperElementTable.Select"))){
				find = true;
				PartManufacturerPK pk = (PartManufacturerPK)node.getClientProperty("bb2.pk");
				// Items below 10 get a leading zero, so every entry has at least two digits:
				// checked items 3 and 12 in row order give "03,12,".
				if(pk.getManufacturerItem() >9){
					mfrs += pk.getManufacturerItem()+",";
				}else{
					mfrs += "0"+pk.getManufacturerItem()+",";
				}
			}
		}
		// Drops the trailing comma, turning "03,12," into "03,12"; when nothing is checked the
		// empty string is returned as it is.
		if(find){
			mfrs = mfrs.substring(0,mfrs.length()-1);
		}
		return mfrs;
	}
	
	/**
	 * Checks the row whose manufacturer item equals each number in the comma-separated id, so
	 * "03,12" checks items 3 and 12. It only sets checks and never clears existing ones. A null or
	 * empty id, or a table with no rows, changes nothing.
	 */
	public void setChosenMfrs(String id){
		if(id == null || "".equalsIgnoreCase(id) || this.getRowCount() == 0){
			return;
		}
		String[] ids = id.split(",");
		for(String item : ids){
			Iterator iterator = getDataBox().iterator();
			while(iterator.hasNext()){
				BB2Node node = (BB2Node)iterator.next();
				PartManufacturerPK pk = (PartManufacturerPK)node.getClientProperty("bb2.pk");
				// new Byte parses the padded text, so "03" matches item 3, and a part that is not
				// a number in byte range throws NumberFormatException. The inner loop stops at the
				// first matching row.
				if(pk.getManufacturerItem().equals(new Byte(item))){
					node.putClientProperty("HyperElementTable.Select", true);
					break;
				}
			}
		}
	}
}
