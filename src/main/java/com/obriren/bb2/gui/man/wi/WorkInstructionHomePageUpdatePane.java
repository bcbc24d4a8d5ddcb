/*
 * Builds a home-page pane that finds one work instruction by set ID and part, then opens it in an
 * UpdateWorkInstructionUI for editing. It uses the same four labelled inputs as the look-up pane,
 * and getSearchResultUI reads them back by index, so the constructor order must stay in step. An
 * empty part number, or a lookup that finds nothing, shows a message, focuses the part field and
 * returns null. The search button shows the update icon.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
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

public class WorkInstructionHomePageUpdatePane extends HomePageMultiRowSearchPane
{
    public WorkInstructionHomePageUpdatePane()
    {
        // Index 0 is the set ID (default "01"), 1 the part number, 2 the part type and 3 the part
        // source; the casts below rely on this order.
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
            ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.2UpdateWI")
        );
        // Only the button icon changes; the button label comes from the 2UpdateWI key passed
        // above.
        getSearchButton().setIcon(IconStore.UPDATE_ICON);
    }

    public ClientUI getSearchResultUI() throws ServerActionException 
    {
        String id = ((JTextField)getInputComponent(0)).getText().trim();
        String partNumber = ((PartNumberBrowsePane)getInputComponent(1)).getText().trim();
        String partType = ((PartTypeComboBox)getInputComponent(2)).getSelectedItem().toString();
        String partFrom = ((PartFromComboBox)getInputComponent(3)).getSelectedItem().toString();
        // A trimmed empty part number ends the action before any server call, with focus on the
        // part field.
        if (partNumber.equals("")) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Partrequired"));
            getInputComponent(1).requestFocus();
            return null;
        }
        // Finds the instruction for the part triple and set ID; null means nothing matched.
        WorkInstructionVO vo = ManServerActionManager.getInstance().getWorkInstructionByPart(
            new BB2Part(partNumber, partType, partFrom), id);
        if (vo == null) {
            CommonUI.showMessage(this, 
                    ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.NoWorkInstructionwithid0found", partNumber));
            getInputComponent(1).requestFocus();
            return null;
        }
        // Unlike the look-up pane, the result loads into an update UI through setUIData.
        UpdateWorkInstructionUI ui = new UpdateWorkInstructionUI();
        ui.setUIData(vo);
        return ui;
    }
}
