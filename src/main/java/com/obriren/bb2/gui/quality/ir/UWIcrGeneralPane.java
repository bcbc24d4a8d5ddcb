/*
 * Shows the general header of an inspection conformance report in a grid of label/field pairs and
 * writes the edited values back into the same report object. The constructor lays out one column
 * pair at a time and then fills the fields from the report, if one is given. beforeLeave, the
 * UpdateStep exit hook, copies the editable fields back into the report. The other hooks return
 * fixed results or do nothing.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WOBrowserPane;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWIcrGeneralPane extends JPanel implements UpdateStep {
    
    /**
     * Report being edited. It stays null when the constructor receives null, and then beforeLeave
     * copies nothing but still returns true.
     */
    private InspectionConformanceReportVO vo = null;

    // components
    private JTextField txtIrNumber = new DisplayTextField();
    private POBrowserPane txtPurchaseOrderNumber = new POBrowserPane();
    private WOBrowserPane txtWorkOrderNumber = new WOBrowserPane();
    private JTextField txtLastChangeUser = new DisplayTextField();
    private JTextField txtLastChangeDate = new DisplayTextField();
    private JTextField txtIcrDate = new DisplayTextField(); 
    private JTextField txtOrigin = new DisplayTextField();
    private JTextField txtVendorId = new DisplayTextField();
    private JTextField txtVendorName = new DisplayTextField();
    private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN",
                                                                                     "IN PROGRESS",
                                                                                     "CLOSED",
                                                                                     "CANCELLED"});

    private JTextField txtClosedOutDate = new DisplayTextField();
    private JTextArea txtComments = new JTextArea(3, 3);

    /**
     * Six columns make three label/field pairs (columns 0-1, 2-3 and 4-5) over six rows. The
     * constructor fills them one column pair at a time.
     */
    private TableLayoutEx layout = new TableLayoutEx(new double[]{-2.0, -1.0, // column width
                                                                  -2.0, -1.0,
                                                                  -2.0, -1.0},
                                                     new double[]{-2.0, -2.0, // row heights
                                                                  -2.0, -2.0,
                                                                  -2.0, -2.0},
                                                     5, 5); // horizontal and vertical space between cells

    public UWIcrGeneralPane(InspectionConformanceReportVO vo) {
        
        setLayout(layout);

        // row and column act as cursors. Each field placement post-increments row, so the next
        // label lands one row lower, and both are reset at the start of each column pair.
        int row = 0;
        int column = 0;

        this.add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.IrNumber")), column + "," + row);
        this.add(txtIrNumber, (column + 1) + "," + row++);

        this.add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.PurchaseOrderNumber")), column + "," + row);
        this.add(txtPurchaseOrderNumber, (column + 1) + "," + row++);

        this.add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.WorkOrderNumber")), column + "," + row);
        this.add(txtWorkOrderNumber, (column + 1) + "," + row++);

        this.add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.IcrDate")), column + "," + row);
        this.add(txtIcrDate, (column + 1) + "," + row++);

        // After the four fields above, row is 4, so the comments label goes in column 0 of row 4.
        // The trailing l,t values set its alignment inside the cell.
        this.add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.Comments")), 
                    column + "," + row + ",l,t");
        // The comments area takes the range from column 1 to column 5 on row 4, running under all
        // three pairs instead of sitting in one cell.
        this.add (new JScrollPane(txtComments), "1,4,5,4");

        // The second pair, columns 2-3, restarts at row 0 and fills rows 0 to 3.
        row = 0;
        column = 2;
        this.add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.VendorId")), column + "," + row);
        this.add(txtVendorId, (column + 1) + "," + row++);

        this.add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.VendorName")), column + "," + row);
        this.add(txtVendorName, (column + 1) + "," + row++);

        this.add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.Status")), column + "," + row);
        this.add(txtStatus, (column + 1) + "," + row++);

        this.add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.ClosedOutDate")), column + "," + row);
        this.add(txtClosedOutDate, (column + 1) + "," + row++);

        // The third pair, columns 4-5, fills rows 0 to 2.
        row = 0;
        column = 4;
        this.add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.Origin")), column + "," + row);
        this.add(txtOrigin, (column + 1) + "," + row++);

        this.add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.LastChangeUser")), column + "," + row);
        this.add(txtLastChangeUser, (column +1) + "," + row++);

        this.add(new JLabel(QualityUtil.getString("UWIcrGeneralPane.LastChangeDate")), column + "," + row);
        this.add(txtLastChangeDate, (column + 1) + "," + row++);

        // Fields are filled only when a report is given. The dates are turned into display text
        // through ClientUtil.getDateLocalString.
        if (vo != null) {
            
            this.vo = vo;

            txtIrNumber.setText(vo.getIcrNumber());
            txtPurchaseOrderNumber.setText(vo.getPurchaseOrder());
            txtLastChangeUser.setText(vo.getLastChangeUser());
            txtLastChangeDate.setText(ClientUtil.getDateLocalString(vo.getLastChangeDate()));
            txtIcrDate.setText(ClientUtil.getDateLocalString(vo.getIcrDate())); 
            txtOrigin.setText(vo.getOrigin());
            txtClosedOutDate.setText(ClientUtil.getDateLocalString(vo.getClosedOutDate()));
            txtVendorId.setText(vo.getVendorId());
            txtVendorName.setText(vo.getVendorAddressInfo().getName());
            txtComments.setText(vo.getComments());
            txtStatus.setSelectedItem(vo.getStatus());
            txtWorkOrderNumber.setText(vo.getWorkOrder());

        }

    }
    /**
     * Copies seven fields back into the report. The three dates, the vendor name and the work
     * order are not written back. Always returns true, so this step never blocks leaving.
     */
    public boolean beforeLeave() {

        if (vo != null) {
            
            vo.setIcrNumber(txtIrNumber.getText());
            vo.setPurchaseOrder(txtPurchaseOrderNumber.getText());
            vo.setLastChangeUser(txtLastChangeUser.getText());
            vo.setOrigin(txtOrigin.getText());
            vo.setVendorId(txtVendorId.getText());
            vo.setComments(txtComments.getText());
            vo.setStatus((String)txtStatus.getSelectedItem());
        }
        return true;
    }
    /**
     * The remaining UpdateStep hooks return true without checks, and afterActive and doHelp do
     * nothing.
     */
    public boolean beforeFinish() {
        return true;
    }
    public void afterActive() {
    }
    public boolean isCancelable() {
        return true;
    }
    public boolean isFinishable() {
        return true;
    }
    public void doHelp() {
    }
}
