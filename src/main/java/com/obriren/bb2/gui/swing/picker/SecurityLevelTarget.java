/*
 * A picker target for part security levels. It pages matches for the typed ID from the engineering
 * server, shows them in an ID column and an expanding description column, and returns the chosen
 * level's ID.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.common.PartSecurityLevelVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class SecurityLevelTarget implements PickerTarget{
    public SecurityLevelTarget(){
    }

    public Collection getObjects(String input, int pageCount) throws Exception {
        // Pages are zero-based: page n asks the server for SIZE entries starting at offset n*SIZE.
        return EngServerActionManager.getInstance().findPartSecurityLevelById(input,pageCount*SIZE, SIZE);
    }

    public int getObjectsCount(String input) throws Exception {
        return EngServerActionManager.getInstance().getPartSecurityLevelByIdCount(input);
    }

    public String getWindowTitle() {
        return EngineeringUtil.getString("SecurityLevelTarget.PickSecurityLevel");
    }

    public ArrayList<ElementAttribute> getColumns() {
        ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
        columns.add(PickerUI.createColumn("bb2.levelId",CompanySettingsUtil.getString("SecurityLevelListUI.ID"),false));
        columns.add(PickerUI.createColumn("bb2.levelDescription",CompanySettingsUtil.getString("SecurityLevelListUI.Description"), true));
        return columns;
    }

    /**
     * Anything that is not a PartSecurityLevelVO yields null, which PickerUI still stores as the
     * result.
     */
    public Object getResult(Object selectedObject){
        if(selectedObject instanceof PartSecurityLevelVO)
            return ((PartSecurityLevelVO)selectedObject).getLevelId();
        return null;
    }

    /**
     * It adds no extra controls to its pane.
     */
    public void setupComponent(PickerUI ui) {

    }
}
