/*
 * Builds a home-page pane that finds a single work instruction from a set ID and a part's number,
 * type and source, then opens it in a WorkInstructionUI. The constructor lays out four labelled
 * inputs, and getSearchResultUI reads them back by index, so the two index orders must stay in
 * step. An empty part number, or a lookup that finds nothing, shows a message, focuses the part
 * field and returns null instead of a UI.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class WorkInstructionHomePageLookUpPane extends HomePageMultiRowSearchPane
{
    public WorkInstructionHomePageLookUpPane()
    {
        // Labels and components are parallel arrays: index 0 set ID (default "01"), 1 part number,
        // 2 part type, 3 part source.
        super(
            new String[]{ 
                ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.SetID"), 
                ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Part"), 
                ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Type"), 
                ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.PartFrom") 
            }, 
            new JComponent[]{
                new JTextField("01"), 
                new PartNumberBrowsePane(), 
                new PartTypeComboBox(), 
                new PartFromComboBox()
            },
            ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.2LookUpWI")
        );
    }

    public ClientUI getSearchResultUI() throws ServerActionException 
    {
        // Each cast must match the component created at the same index in the constructor, or a
        // ClassCastException is thrown.
        String id = ((JTextField)getInputComponent(0)).getText().trim();
        String partNumber = ((PartNumberBrowsePane)getInputComponent(1)).getText().trim();
        String partType = ((PartTypeComboBox)getInputComponent(2)).getSelectedItem().toString();
        String partFrom = ((PartFromComboBox)getInputComponent(3)).getSelectedItem().toString();
        // The part number is the only checked field; a blank or all-space entry is trimmed to ""
        // and stops here before any server call.
        if (partNumber.equals("")) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Partrequired"));
            getInputComponent(1).requestFocus();
            return null;
        }
        // The part number, type and source are wrapped in a BB2Part and sent with the set ID, for
        // example part "A100" with set "01".
        WorkInstructionVO vo = ManServerActionManager.getInstance().getWorkInstructionByPart(
            new BB2Part(partNumber, partType, partFrom), id);
        // When nothing matches, the message is formatted with the part number and focus returns to
        // the part field for correction.
        if (vo == null) {
            CommonUI.showMessage(this, 
                    ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.NoWorkInstructionwithid0found", partNumber));
            getInputComponent(1).requestFocus();
            return null;
        }
        WorkInstructionUI ui = new WorkInstructionUI();
        ui.setVO(vo);
        return ui;
    }
}
