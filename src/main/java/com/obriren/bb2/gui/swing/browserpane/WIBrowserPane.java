/*
 * Opens the work instructions for the part held by the pane when the pane's action fires. It first
 * asks the server how many instructions match the part's number, type and source. With none it
 * shows a no-data message, and with one it opens that instruction directly. With several it opens
 * a search pane, fills it with the part's details and runs the search. setBB2Part supplies the
 * part, and any server error is passed to ClientUtil.showException.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.man.wi.WorkInstructionActionManager;
import com.obriren.bb2.gui.man.wi.WorkInstructionHomePageSearchPane;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * <code>WIBrowserPane</code>
 * <p/>
 * This is a panel for holding a WI and details button.
 */
public class WIBrowserPane extends BrowserPane {

    /**
     * Set only through setBB2Part, so it is null until then, and a null part makes the action show
     * the null-part-number message instead of querying.
     */
    private BB2Part part;

    public WIBrowserPane() {
        super();
        this.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnWorkInstructureDetail_actionPerformed();
            }
        });
    }

    private void btnWorkInstructureDetail_actionPerformed() {
        if (part == null) {
            EngineeringUtil.showNullPartNumber(this);
        } else {
            try {
                // see how many items are in the BB2
                int instructions = ManServerActionManager.getInstance().getWorkInstructionsCountByPartLike(
                        part.getPartNumber(),
                        part.getPartType(),
                        part.getPartFrom(),
                        "",
                        "",
                        false
                );
                // The three checks are separate ifs, but a count can satisfy only one of them; for
                // example, a count of 3 skips the first two and opens the search pane.
                if (instructions == 0) {
                    // nothing found
                    CommonUI.showNoData(this);
                }
                // With exactly one match, the part's primary key is used directly, and the
                // tool-room flag is true only when the part's source equals "TOOL ROOM" ignoring
                // case.
                if (instructions == 1) {
                    // get the part and display it in the WI viewer
                    WorkInstructionActionManager.showDefaultWorkInstruction(this, part.getPartPk(), "TOOL ROOM".equalsIgnoreCase(part.getPartFrom()));
                }
                // The casts on inputs 0 to 3 rely on the search pane's input order: text field,
                // part number browser, type combo, then source combo.
                if (instructions > 1) {
                    // switch to work instruction panel
                    WorkInstructionHomePageSearchPane searchPane = new WorkInstructionHomePageSearchPane();
                    ((JTextField) searchPane.getInputComponent(0)).setText("");
                    ((PartNumberBrowsePane) searchPane.getInputComponent(1)).setText(part.getPartNumber());
                    ((JComboBox) searchPane.getInputComponent(2)).setSelectedItem(part.getPartType());
                    ((JComboBox) searchPane.getInputComponent(3)).setSelectedItem(part.getPartFrom());

                    // trigger search
                    searchPane.getSearchButton().doClick();
                }
            } catch (ServerActionException e) {
                // Covers failures from both the count query and the single-instruction view.
                ClientUtil.showException(this, e);
            }
        }
    }

    /**
     * Stores the part for later lookups and shows wiRef as the pane's value; the two are set
     * independently, so the shown text need not belong to the part.
     */
    public void setBB2Part(BB2Part part, String wiRef){
        this.part = part;
        setValue(wiRef);
    }
}
