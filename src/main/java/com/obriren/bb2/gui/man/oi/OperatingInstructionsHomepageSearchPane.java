/*
 * Multi-field search for operating instructions. Nine labelled inputs are built as parallel
 * arrays, and the result list reads them back by index to call the server's filtered count and
 * find methods. The list UI reads the inputs again on each call and passes them in the order the
 * server methods expect; the page query adds only firstItem and count. Values are cast to String,
 * except the type, which is reduced to its id, and the status, which is one of the combo's fixed
 * codes.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.OperatingInstructionsTypeVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.oi.type.OperatingInstructionsTypeComboBox;
import com.obriren.bb2.gui.security.user.UserPickPane;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class OperatingInstructionsHomepageSearchPane extends HomePageMultiRowSearchPane {

    public OperatingInstructionsHomepageSearchPane() {
        // Labels and components must keep the same length and order, because the getters below
        // read values by these positions. The inspection report label reuses a key from the
        // inspection report search pane.
        super(
                new String[] {ManufacturingUtil.getString("OperatingInstructionsHomepageSearchPane.OperatingInstruction"),
                        ManufacturingUtil.getString("OperatingInstructionsHomepageSearchPane.WO"),
                        ManufacturingUtil.getString("OperatingInstructionsHomepageSearchPane.OperatingInstructionType"),
                        ManufacturingUtil.getString("OperatingInstructionsHomepageSearchPane.Responsibility"),
                        ManufacturingUtil.getString("OperatingInstructionsHomepageSearchPane.Project"),
                        ManufacturingUtil.getString("OperatingInstructionsHomepageSearchPane.Serial"),
                        ManufacturingUtil.getString("OperatingInstructionsHomepageSearchPane.Staff"),
                        ManufacturingUtil.getString("InspectionReportHomepageSearchPane.InspectionReportNumber"),
                        ManufacturingUtil.getString("OperatingInstructionsHomepageSearchPane.Status")},
                new JComponent[]{
                        new JTextField(),
                        new JTextField(),
                        new OperatingInstructionsTypeComboBox(),
                        new JTextField(),
                        new JTextField(),
                        new JTextField(),
                        new UserPickPane(true),
                        new JTextField(),
                        new GeneralStatusComboBox(new String[]{"ALL","OPEN", "PAUSE","FINISHED","REQUESTINSPECTION","FINISHINSPECTION","CLOSED","CANCELLED"})},
                ManufacturingUtil.getString("OperatingInstructionsHomepageSearchPane.SearchOperatingInstruction"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        return new OperatingInstructionsListUI() {
            // Indexes 0 to 8 follow the label order above, so inserting a field means renumbering
            // every getter after it.
            private String getOiNumber() {
                return (String)getValue(0);
            }
            private String getWoAndItemNumber() {
                return (String)getValue(1);
            }
            private String getType() {
                // A selected type becomes its ii value as text; for example, ii 12 gives "12".
                // With no selection, or no ii, the type filter is null.
                OperatingInstructionsTypeVO vo = (OperatingInstructionsTypeVO)getValue(2);
                return vo != null && vo.getIi() != null ? ""+vo.getIi() : null;
            }
            private String getResponsibility() {
                return (String)getValue(3);
            }
            private String getProject() {
                return (String)getValue(4);
            }
            private String getSerial() {
                return (String)getValue(5);
            }
            private String getStaff() {
                return (String)getValue(6);
            }
            private String getIrNumber(){return (String)getValue(7);}
            // The status value is one of the combo's fixed codes, ALL included.
            private String getStatus(){return (String)getValue(8);}

            public int getTotalCount() throws ServerActionException {
                // Status is passed before the inspection report number here, the reverse of the
                // input order. The find call below keeps this same argument order.
                return ManServerActionManager.getInstance().getOperatingInstructionsCount(getOiNumber(), getWoAndItemNumber(), getType(), getResponsibility(), getProject(), getSerial(), getStaff(), getStatus(),getIrNumber());
            }

            public Collection queryFromServer(int firstItem, int count) throws ServerActionException {
                return ManServerActionManager.getInstance().findOperatingInstructions(getOiNumber(), getWoAndItemNumber(), getType(), getResponsibility(), getProject(), getSerial(), getStaff(), getStatus(), getIrNumber(), firstItem, count);
            }


        };
    }

}
