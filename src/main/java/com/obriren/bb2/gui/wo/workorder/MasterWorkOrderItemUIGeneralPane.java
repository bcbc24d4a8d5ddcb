/*
 * Shows the general header of one work order item as read-only fields in a titled panel. The
 * constructor lays out a three-row grid of label and value pairs once. setVO then fills all ten
 * value fields from a WorkOrderItemVO, and it can be called again to show another item.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MasterWorkOrderItemUIGeneralPane
    extends JPanel {

    private DisplayTextField txtWoNumber = new DisplayTextField();
    private DisplayTextField txtWoiNumber = new DisplayTextField();
    private DisplayTextField txtStartDate = new DisplayTextField();
    private DisplayTextField txtDateReq = new DisplayTextField();
    private DisplayTextField txtQty = new DisplayTextField();
    private DisplayTextField txtUnit = new DisplayTextField();
    private DisplayTextField txtStatus = new DisplayTextField();
    private DisplayTextField txtMfgStatus = new DisplayTextField();
    private PartPKPane txtPartPK = new PartPKPane();
    private DisplayTextField txtPartDescription = new DisplayTextField();

    public MasterWorkOrderItemUIGeneralPane() {
        init();
    }

    private void init() {
        // The item keys and the dates, quantity and status sit in rows 0 and 1, and the part with
        // its description sits in row 2.
        double[] rows = new double[] {TableLayoutEx.PREFERRED, TableLayoutEx.PREFERRED, TableLayoutEx.PREFERRED};
        // The columns alternate a PREFERRED label column with a FILL value column, giving four
        // label/value pairs across: even indices hold labels and odd indices hold fields.
        double[] columns = new double[] {TableLayoutEx.PREFERRED, TableLayoutEx.FILL, TableLayoutEx.PREFERRED,
            TableLayoutEx.FILL, TableLayoutEx.PREFERRED, TableLayoutEx.FILL, TableLayoutEx.PREFERRED,
            TableLayoutEx.FILL};
        setBorder(ClientUtil.createTitleBorder(WorkOrderUtil.getString("MasterWorkOrderItemUIGeneralPane.GeneralInformation")));
        TableLayoutEx layout = new TableLayoutEx(columns, rows, 5, 0);
        setLayout(layout);

        // Constraint strings are "column,row", so "0,0" is the first label column of the first
        // row.
        this.add(new JLabel(WorkOrderUtil.getString("MasterWorkOrderItemUIGeneralPane.WorkOrder")), "0,0");
        this.add(txtWoNumber, "1,0");

        this.add(new JLabel(WorkOrderUtil.getString("MasterWorkOrderItemUIGeneralPane.WorkOrderItem")), "0,1");
        this.add(txtWoiNumber, "1,1");

        this.add(new JLabel(WorkOrderUtil.getString("MasterWorkOrderItemUIGeneralPane.StartDate")), "2,0");
        this.add(txtStartDate, "3,0");

        this.add(new JLabel(WorkOrderUtil.getString("MasterWorkOrderItemUIGeneralPane.DateRequired")), "2,1");
        this.add(txtDateReq, "3,1");

        this.add(new JLabel(WorkOrderUtil.getString("MasterWorkOrderItemUIGeneralPane.Qty")), "4,0");
        this.add(txtQty, "5,0");

        this.add(new JLabel(WorkOrderUtil.getString("MasterWorkOrderItemUIGeneralPane.Unit")), "4,1");
        this.add(txtUnit, "5,1");

        this.add(new JLabel(WorkOrderUtil.getString("MasterWorkOrderItemUIGeneralPane.Status")), "6,0");
        this.add(txtStatus, "7,0");

        this.add(new JLabel(WorkOrderUtil.getString("MasterWorkOrderItemUIGeneralPane.MfgStatus")), "6,1");
        this.add(txtMfgStatus, "7,1");

        this.add(new JLabel(WorkOrderUtil.getString("MasterWorkOrderItemUIGeneralPane.Part")), "0,2");
        this.add(txtPartPK, "1,2");

        this.add(new JLabel(WorkOrderUtil.getString("MasterWorkOrderItemUIGeneralPane.PartDescription")), "2,2");
        // "3,2,7,2" spans columns 3 through 7 of row 2, so the description takes the whole rest of
        // the last row.
        this.add(txtPartDescription, "3,2,7,2");
    }

    public void setVO(WorkOrderItemVO vo) {
        // A null VO leaves every field showing what it held before; nothing is cleared.
        if (vo == null) {
            return;
        }
        txtDateReq.setText(ClientUtil.getDateLocalString(vo.getDateRequired()));
        txtMfgStatus.setText(vo.getMfgStatus());
        txtPartDescription.setText(vo.getDescription());
        // The part pane gets number, type and origin separately rather than as one key object.
        txtPartPK.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
        // A missing quantity is shown as "0.000" rather than left empty.
        txtQty.setText(vo.getQuantity() == null ? "0.000" : vo.getQuantity().toString());
        txtStartDate.setText(ClientUtil.getDateLocalString(vo.getStartDate()));
        txtStatus.setText(vo.getStatus());
        txtUnit.setText(vo.getUnit());
        // Both key numbers come from the VO's primary key, so a VO without a key cannot be
        // displayed.
        txtWoiNumber.setText(vo.getPk().getWorkOrderItemNumber());
        txtWoNumber.setText(vo.getPk().getWorkOrderNumber());
    }

}
