/*
 * An editable combo box preloaded with unit names fetched from the server, so the user may also
 * type a unit that is not in the list.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.UnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * <pre>
 * This combo box is used to edit or select the unit.
 * </pre> 
 */
public class PartUnitComboBox extends JComboBox {
	public PartUnitComboBox() {
		super();
		init();
	}

	private void init() {
		 String[] options = getUnits(); 
	        DefaultComboBoxModel model = new DefaultComboBoxModel(options);
	        setModel(model);	        
	        setEditable(true);
	}
	
	//for unit
    public static String[] getUnits(){
        String[] result = new String[0];
        try {
			Collection unitVOs = EngServerActionManager.getInstance().findUnit("", 0, Integer.MAX_VALUE);
			if(unitVOs != null && !unitVOs.isEmpty()){
				result = new String[unitVOs.size()];				
				int i = 0;
				for(Iterator it = unitVOs.iterator(); it.hasNext(); ){
					UnitVO vo = (UnitVO)it.next();
					result[i] = vo.getUnitName();
					i++;
				}
				return result;
			} 
			return result;
		} catch(ServerActionException se) {
			ClientUtil.showException(se);
			return result;
		}
    }
}
