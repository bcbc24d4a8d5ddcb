/*
 * A picker target for engineering sharings, searched by company ID or by company name. A pair of
 * radio buttons in one ButtonGroup chooses the search field; ID is selected by default. Both the
 * page query and the count query read the same button, so the total always matches the listing.
 * The chosen sharing resolves to its company ID, or to its company name when the object was built
 * with needCompanyName.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.common.EngineeringSharingVO;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import twaver.ElementAttribute;

public class ShareCompanyTarget implements PickerTarget{

    /**
     * Holds the two search radio buttons; setupComponent places it on the left of the pane's input
     * area.
     */
    JPanel searchBy = new JPanel(new BorderLayout());
    JRadioButton rbByID = new JRadioButton(StringUtil.removeLastColon(BB2Translator.getString("ShareCompanyTarget.ID")));
    JRadioButton rbByName = new JRadioButton(StringUtil.removeLastColon(BB2Translator.getString("ShareCompanyTarget.Name")));
    /**
     * Chooses which field getResult returns: the company name when true, the company ID otherwise.
     */
    private boolean needCompanyName;
    ButtonGroup group = new ButtonGroup();
    
    public ShareCompanyTarget(){
        // By default the result is the company ID.
        this(false);
    }

    public ShareCompanyTarget(boolean needCompanyName){
        this.needCompanyName = needCompanyName;

        group.add(rbByID);
        group.add(rbByName);
        // The ButtonGroup lets only one button be selected, so preselecting ID keeps exactly one
        // of the two selected at all times.
        rbByID.setSelected(true);
        searchBy.add(rbByID,BorderLayout.WEST);
        searchBy.add(rbByName,BorderLayout.EAST);
    }

    public Collection getObjects(String input, int pageCount) throws Exception {
        if(rbByID.isSelected()){
            // Page n starts at offset n*SIZE and returns up to SIZE sharings.
            return EngServerActionManager.getInstance().findEngineeringSharingsByCompanyId(input, pageCount*SIZE, SIZE);
        }else{
            return EngServerActionManager.getInstance().findEngineeringSharingsByCompanyName(input, pageCount*SIZE, SIZE);
        }
    }

    public int getObjectsCount(String input) throws Exception {
        if(rbByID.isSelected()){
            return EngServerActionManager.getInstance().getEngineeringSharingByCompanyIdCount(input);
        }else{
            return EngServerActionManager.getInstance().getEngineeringSharingByCompanyNameCount(input);
        }
    }

    public String getWindowTitle() {
        return BB2Translator.getString("ShareCompanyTarget.ShareCompany");
    }

    public ArrayList<ElementAttribute> getColumns() {
        ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
        columns.add(PickerUI.createColumn("bb2.companyId",StringUtil.removeLastColon(BB2Translator.getString("ShareCompanyTarget.ID")),false));
        columns.add(PickerUI.createColumn("bb2.companyName",StringUtil.removeLastColon(BB2Translator.getString("ShareCompanyTarget.Name")), true));
        return columns;
    }

    /**
     * Objects that are not EngineeringSharingVO instances yield null.
     */
    public Object getResult(Object selectedObject){
        if(selectedObject instanceof EngineeringSharingVO){
            if(needCompanyName)
                return ((EngineeringSharingVO)selectedObject).getCompanyName();
            return ((EngineeringSharingVO)selectedObject).getCompanyId();
        }

        return null;
    }

    /**
     * This relies on PickerUI having already created this target's pane and put it in the map,
     * which it does before calling setupComponent.
     */
    public void setupComponent(PickerUI ui) {
        ((TargetPane)ui.getMap().get(this)).getInputPane().add(searchBy, BorderLayout.WEST);
    }
}
