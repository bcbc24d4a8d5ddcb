/*
 * Builds a home-page pane for a broader work instruction search over set ID, part number, type,
 * source, status and a revision-mismatch flag. getSearchResultUI returns a WorkInstructionListUI
 * subclass that reads the six criteria with getValue by row index and sends them to
 * ManServerActionManager for both the count and each page. Quick search is removed from this list.
 * The header title is built on demand and names only the set ID, part and type/source criteria
 * that are filled in.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.base.PartFromTextField;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class WorkInstructionHomePageSearchPane extends HomePageMultiRowSearchPane
{
    public WorkInstructionHomePageSearchPane()
    {
        // Six rows whose indexes 0 to 5 are read back by the getters below: set ID, part number,
        // part type (with an "all" choice), part source, status, and the mismatch check box.
        super(
            new String[]{
                ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.SetID"), 
                ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Part"), 
                ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Type"), 
                ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.PartFrom"), 
                ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Status"),
                ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.OnlyShowRevMismatchedItem") 
            },  
            new JComponent[] {
                new JTextField("01"), 
                new PartNumberBrowsePane(), 
                new PartTypeWithAllComboBox(), 
                new PartFromComboBox(), 
                new GeneralStatusComboBox(new String[]{"ALL", "NOT APPROVED", "APPROVED", "HOLD", "DO NOT USE"}), 
                new JCheckBox()
            },
            ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.2SearchWI")
        );
        // Index 5 is the check box; making it non-opaque lets the pane's background show through
        // it instead of a filled box.
        getInputComponent(5).setOpaque(false);
    }

    public ClientUI getSearchResultUI() throws ServerActionException 
    {
        WorkInstructionListUI ui = new WorkInstructionListUI()
        {
            { //hide quick search
                // The instance initializer removes quick search, since this list overrides no
                // quick-search queries.
                getOperationPane().deleteQuickSearchPane(); 
            }
            
            // Each getter reads getValue at the row index fixed by the constructor, so reordering
            // rows means changing these indexes too.
            private String getSetID()
            {
                return (String)getValue(0);
            }
            private String getPartNumber()
            {
                return (String)getValue(1);
            }
            private String getPartType()
            {
                return (String)getValue(2);
            }
            private String getPartFrom()
            {
                return (String)getValue(3);
            }
            private String getStatus()
            {
                return (String)getValue(4);
            }
            // A null Boolean from getValue is treated as false, so the mismatch filter is off
            // unless the box supplies TRUE.
            private boolean getRevMismath()
            {
                Boolean result = (Boolean)getValue(5);
                if (result != null) return result.booleanValue();
                return false;
            }

            // The count and the page query pass the same six criteria in the same order, so the
            // total matches the pages built from firstIndex and length.
            public int getTotalCount() throws ServerActionException
            {
                return ManServerActionManager.getInstance().getWorkInstructionsCountByPartLike(
                    getPartNumber(), getPartType(), getPartFrom(), getSetID(), getStatus(), getRevMismath());
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findWorkInstructionsByPartLike(
                    getPartNumber(), getPartType(), getPartFrom(), getSetID(), getStatus(), getRevMismath(), firstIndex, length);
            }
            
            // Starts with the list label and appends a label/value pair for each criterion
            // ClientUtil.isNullObject does not reject; for set "01" and part "A100" with empty
            // type and source it gives "<WIList> <SetID> 01 <Part> A100". Status and the mismatch
            // flag never appear.
            public String getHeaderTitle()
            {
                String title = ManufacturingUtil.getString("WorkInstructionHomePageSearchPane.WIList");
                if (!ClientUtil.isNullObject(getSetID())) {
                    title += " "+ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.SetID")+" "+getSetID();
                }
                if (!ClientUtil.isNullObject(getPartNumber())) {
                    title += " "+ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Part")+" "+getPartNumber();
                }
                if (!ClientUtil.isNullObject(getPartType())) {
                    title += " "+ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Type")+" "+getPartType();
                }
                if (!ClientUtil.isNullObject(getPartFrom())) {
                    // The part source is shown through PartFromTextField.getI18nString rather than
                    // as the raw value.
                    title += " "+ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.PartFrom")+" "+PartFromTextField.getI18nString(getPartFrom());
                }
                return title;
            }
        };
        return ui;
    }
}
