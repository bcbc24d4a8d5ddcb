/*
 * Lays out an ICR's header fields as label and value pairs in three pairs of columns, then fills
 * them from an InspectionConformanceReportVO. The constructor puts each label in an even column
 * and its field in the next column, moving down the rows with a post-increment counter. setVO
 * copies the record's values into the display fields and formats the three dates through
 * ClientUtil before showing them.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WOBrowserPane;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IcrGeneralPane extends JPanel {

    private JTextField txtIrNumber = new DisplayTextField();

    /**
     * The purchase order, work order and vendor id use browser panes instead of plain display
     * fields, but setVO sets their text the same way.
     */
    private POBrowserPane txtPurchaseOrderNumber = new POBrowserPane();

    private JTextField txtLastChangeUser = new DisplayTextField();

    private JTextField txtLastChangeDate = new DisplayTextField();

    private JTextField txtIcrDate = new DisplayTextField();

    private JTextField txtOrigin = new DisplayTextField();

    private AddressBrowserPane txtVendorId = new AddressBrowserPane();

    private JTextField txtVendorName = new DisplayTextField();

    private JTextField txtComments = new DisplayTextField();

    private StatusTextField txtStatus = new StatusTextField();

    private WOBrowserPane txtWorkOrderNumber = new WOBrowserPane();

    private JTextField txtClosedOutDate = new DisplayTextField();

    // -2.0 = preferred size, -1.0 = fill remaining space
    private TableLayoutEx layout = new TableLayoutEx(new double[] { -2.0, -1.0, -2.0,
            -1.0, -2.0, -1.0 }, new double[] { -2.0,
            -2.0, -2.0, -2.0, -2.0, -2.0 },5, 5);

    public IcrGeneralPane() {
        super();
        setLayout(layout);
        // Constraints are "column,row" strings. At column 0, row 0 the label goes to "0,0" and its
        // field to "1,0", then row++ moves on to row 1.
        int row = 0, column = 0;
        add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.IrNumber")), column + "," + row);
        add(txtIrNumber, (column + 1) + "," + row++);
        add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.PurchaseOrderNumber")), column + "," + row);
        add(txtPurchaseOrderNumber, (column + 1) + "," + row++);
        add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.WorkOrderNumber")), column + "," + row);
        add(txtWorkOrderNumber, (column + 1) + "," + row++);
        add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.IcrDate")), column + "," + row);
        add(txtIcrDate, (column + 1) + "," + row++);

        add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.Comments")), column + "," + row);
        // "1,4,5,4" spans columns 1 to 5 on row 4, so the comments field fills the width to the
        // right of its label. It sits below all three column groups, which use rows 0 to 3 at
        // most.
        add(txtComments, "1,4,5,4");

        // The second pair of columns starts again at row 0, placing vendor, status and closed-out
        // date beside the first group.
        column = 2;
        row = 0;
        add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.VendorId")), column + "," + row);
        add(txtVendorId, (column + 1) + "," + row++);
        add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.VendorName")), column + "," + row);
        add(txtVendorName, (column + 1) + "," + row++);
        add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.Status")), column + "," + row);
        add(txtStatus, (column + 1) + "," + row++);
        add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.ClosedOutDate")), column + "," + row);
        add(txtClosedOutDate, (column + 1) + "," + row++);

        // The third pair holds origin and the last-change details in rows 0 to 2; row 5 of the six
        // defined rows gets no component.
        column = 4;
        row = 0;
        add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.Origin")), column + "," + row);
        add(txtOrigin, (column + 1) + "," + row++);
        add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.LastChangeUser")), column + "," + row);
        add(txtLastChangeUser, (column + 1) + "," + row++);
        add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.LastChangeDate")), column + "," + row);
        add(txtLastChangeDate, (column + 1) + "," + row++);

        setBorder(ClientUtil.createGeneralTitleBorder());
    }

    public void setVO(InspectionConformanceReportVO vo) {
        // A null record leaves every field as it was.
        if (vo != null) {
            txtIrNumber.setText(vo.getIcrNumber());
            txtPurchaseOrderNumber.setText(vo.getPurchaseOrder());
            txtLastChangeUser.setText(vo.getLastChangeUser());
            // Each date is passed through ClientUtil.getDateLocalString before it is displayed.
            txtLastChangeDate.setText(ClientUtil.getDateLocalString(vo.getLastChangeDate()));
            txtIcrDate.setText(ClientUtil.getDateLocalString(vo.getIcrDate()));
            txtOrigin.setText(vo.getOrigin());
            txtClosedOutDate.setText(ClientUtil.getDateLocalString(vo.getClosedOutDate()));
            txtVendorId.setText(vo.getVendorId());
            // The vendor name comes from the record's vendor address info rather than from a field
            // of its own.
            txtVendorName.setText(vo.getVendorAddressInfo().getName());
            txtComments.setText(vo.getComments());
            txtStatus.setText(vo.getStatus());
            txtWorkOrderNumber.setText(vo.getWorkOrder());
        }
    }
}
