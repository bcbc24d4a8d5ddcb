/*
 * Shows a read-only summary of one part's bill record and, when enabled, lets the user approve
 * that bill. The constructor decides once, through init, whether the approval widgets are laid
 * out. setVO later copies each value of a BillWithPartInfoResult into the display fields and keeps
 * the record in vo. The sales BOM button reads the part key back from partPkPane, and a status
 * pane action runs approve_action against the bill key in vo. No values are shown until setVO is
 * given a non-null record.
 */
package com.obriren.bb2.gui.eng;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.DWGBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.TracabelBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WIBrowserPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PartGeneralInfoPane extends JPanel {
    JLabel lbDrawing = new JLabel();
    JLabel lbPart = new JLabel();
    PartPKPane partPkPane = new PartPKPane();
    JTextField txtUnit = new DisplayTextField();
    JLabel lbTrace = new JLabel();
    JLabel lbWI = new JLabel();
    JTextField txtTrace = new DisplayTextField();
    WIBrowserPane textWI = new WIBrowserPane();
    TracabelBrowserPane txtTrac = new TracabelBrowserPane();
    JTextField txtWI = new DisplayTextField();
    JLabel lbUnit = new JLabel();
    JLabel lbDescription = new JLabel();
    JTextField txtDescription = new DisplayTextField();
    DWGBrowserPane txtDrawing = new DWGBrowserPane();
    JLabel lbRevision = new JLabel();
    BorderLayout borderLayout3 = new BorderLayout();
    /**
     * The four browser panes (work instruction, traceable, drawing, revision) each get the part
     * key together with their own value in setVO, unlike the plain display fields.
     */
    RevisionBrowserPane txtRevision = new RevisionBrowserPane();

    JLabel lbWeightUnit = new JLabel();
    DisplayTextField txtWeightUnit = new DisplayTextField();
    JLabel lbSalesBom = new JLabel();
    BrowserButton btnSalesBom = new BrowserButton();
    BooleanTextField txtSalesBom = new BooleanTextField();
    /**
     * Puts the sales BOM flag in its centre and the browse button on its east edge, so both share
     * one grid cell.
     */
    JPanel SalesBomPane = new JPanel(new BorderLayout());

    JLabel lbCreateUser = new JLabel(EngineeringUtil.getString("PartGeneralInfoPane.CreateUser"));
    DisplayTextField txtCreateUser = new DisplayTextField();
    JLabel lbCreateDate = new JLabel(EngineeringUtil.getString("PartUI.CreateDate"));
    JTextField txtCreateDate = new DisplayTextField();
    JLabel lbLastChangeDate = new JLabel(EngineeringUtil.getString("BillWithPartInfoResult.LastDate") + ":");
    JTextField txtLastChangeDate = new DisplayTextField();
    JLabel lbLastChangeUser = new JLabel(EngineeringUtil.getString("BillWithPartInfoResult.LastUser") + ":");
    JTextField txtLastChangeUser = new DisplayTextField();

    JLabel lbStatus = new JLabel(EngineeringUtil.getString("BillWithPartInfoResult.status"));
    /**
     * Public, unlike the other widgets; its action event, wired in init, starts bill approval.
     */
    public StatusPane statusPane = new StatusPane();

    JLabel lbApprovedBy = new JLabel(EngineeringUtil.getString("BillWithPartInfoResult.ApprovedBy"));
    JTextField txtApprovedBy = new DisplayTextField();
    JLabel lbApprovedDate = new JLabel(EngineeringUtil.getString("BillWithPartInfoResult.ApprovedDate"));
    JTextField txtApprovedDate = new DisplayTextField();

    /**
     * Read only by init, so it must be assigned before init runs; the two-argument constructor
     * does this in that order.
     */
    boolean needShowApproval = false;

    public PartGeneralInfoPane() {
        this(false);
    }

    /**
     * Last record accepted by setVO; approve_action does nothing while this is still null.
     */
    BillWithPartInfoResult vo = null;

    /**
     * A null record is ignored and leaves the previous values and vo unchanged. The approval
     * fields are filled even when init left them out of the layout.
     */
    public void setVO(BillWithPartInfoResult vo) {
        if (vo != null) {
            this.vo = vo;
            partPkPane.setPK(vo.getPartPk());
            txtTrac.setPartPK(vo.getPartPk(), vo.getTraceable());
            textWI.setBB2Part(new BB2Part(vo.getPartPk(), "INVENTORY"), vo.getWi());
            txtRevision.setPartPK(vo.getPartPk(), vo.getRevision());
            txtDrawing.setPartPK(vo.getPartPk(), vo.getDrawing());
            // Shows true when ClientUtil.isNullObject reports the saleable value as not null.
            txtSalesBom.setValue(!ClientUtil.isNullObject(vo.getSaleable()));
            txtUnit.setText(vo.getPartUnit());
            txtDescription.setText(vo.getDescription());
            // Example: weight 2.5 with unit kg gives "2.5 kg"; a null unit gives "2.5 " with the
            // trailing space kept.
            txtWeightUnit.setText(vo.getWeight() + " " + (vo.getWeightUnit() == null ? "" : vo.getWeightUnit()));
            txtCreateUser.setText(vo.getOrigin());
            txtCreateDate.setText(ClientUtil.getTimeLocalString(vo.getCreatedDate(), false));
            txtLastChangeDate.setText(ClientUtil.getTimeLocalString(vo.getLastChangeDate(), false));
            txtLastChangeUser.setText(vo.getLastChangeUser());
            statusPane.setText(vo.getStatus());


            txtApprovedBy.setText(vo.getApprovedBy());
            txtApprovedDate.setText(ClientUtil.getTimeLocalString(vo.getApprovedDate(), false));

        }
    }


    public PartGeneralInfoPane(boolean needShowApproval) {
        this.needShowApproval = needShowApproval;
        init();
    }

    private void init() {
        // Approval widgets appear only when both the company setting and the constructor flag are
        // true. The first size array gives eight columns, four label/value pairs. The second gives
        // the rows: five with approval and four without, matching the highest row index used
        // below.
        boolean useApprovalBom = CompanySettingsUtil.isUseBomApproval(this) && needShowApproval;
        // -2.0 = preferred size, -1.0 = fill
        this.setLayout(new TableLayoutEx(new double[]{-2.0, -1.0,
                        -2.0, -1.0,
                        -2.0, -1.0,
                        -2.0, -1.0,

                }, useApprovalBom ? new double[]{-2.0, -2.0, -2.0, -2.0, -2.0
                } : new double[]{-2.0, -2.0, -2.0, -2.0
                }, 5, 5)
        );
        lbDrawing.setText(EngineeringUtil.getString("PartGeneralInfoPane.Drawing"));
        lbPart.setText(EngineeringUtil.getString("PartGeneralInfoPane.PartNumber"));
        lbUnit.setText(EngineeringUtil.getString("PartGeneralInfoPane.Unit"));
        lbDescription.setText(EngineeringUtil.getString("PartGeneralInfoPane.Description"));

        lbTrace.setText(EngineeringUtil.getString("PartGeneralInfoPane.Traceable"));
        lbWI.setText(EngineeringUtil.getString("PartGeneralInfoPane.WI"));
        lbSalesBom.setText(EngineeringUtil.getString("PartGeneralInfoPane.SalesBOM"));
        txtUnit.setHorizontalAlignment(SwingConstants.CENTER);
        btnSalesBom.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Reads the part key at click time, so it opens the sales BOM of the part last set
                // by setVO.
                BomActionManager.showSalesBOMUI(PartGeneralInfoPane.this, new BillPK(partPkPane.getPartPK()));
            }
        });
        lbRevision.setText(EngineeringUtil.getString("PartGeneralInfoPane.Revision"));
        lbWeightUnit.setText(EngineeringUtil.getString("PartGeneralInfoPane.WTUnit"));
        txtRevision.setEnabled(true);
        txtRevision.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
        SalesBomPane.add(btnSalesBom, BorderLayout.EAST);
        SalesBomPane.add(txtSalesBom, BorderLayout.CENTER);
        // Constraints read as column,row; each label sits in an even column with its value in the
        // odd column to its right.
        this.add(lbPart, "0,0");
        this.add(partPkPane, "1,0");
        this.add(lbRevision, "0,1");
        this.add(txtRevision, "1,1");
        this.add(lbDrawing, "4,0");
        this.add(txtDrawing, "5,0");
        this.add(lbTrace, "2,1");
        this.add(txtTrac, "3,1");
        this.add(lbWI, "4,1");
        this.add(textWI, "5,1");
        this.add(lbSalesBom, "2,0");
        this.add(SalesBomPane, "3,0");
        this.add(lbCreateDate, "0,2");
        this.add(txtCreateDate, "1,2");
        this.add(lbCreateUser, "2,2");
        this.add(txtCreateUser, "3,2");
        this.add(lbLastChangeDate, "4,2");
        this.add(txtLastChangeDate, "5,2");
        // With approval, column pair 6-7 holds status, approver and approval date, so unit, weight
        // and last change user move down to row 3 and the description to row 4.
        if (useApprovalBom) {
            this.add(lbStatus, "6,0");
            this.add(statusPane, "7,0");
            this.add(lbApprovedBy, "6,1");
            this.add(txtApprovedBy, "7,1");
            this.add(lbApprovedDate, "6,2");
            this.add(txtApprovedDate, "7,2");


            this.add(lbUnit, "0,3");
            this.add(txtUnit, "1,3");
            this.add(lbWeightUnit, "2,3");
            this.add(txtWeightUnit, "3,3");
            this.add(lbLastChangeUser, "4,3");
            this.add(txtLastChangeUser, "5,3");
            // Spans columns 1 through 7 of the last row; the label is pinned left and top so it
            // lines up with the start of the description.
            this.add(lbDescription, "0,4,l,t");
            this.add(txtDescription, "1,4,7,4");
        } else {
            this.add(lbUnit, "6,0");
            this.add(txtUnit, "7,0");
            this.add(lbWeightUnit, "6,1");
            this.add(txtWeightUnit, "7,1");
            this.add(lbLastChangeUser, "6,2");
            this.add(txtLastChangeUser, "7,2");
            this.add(lbDescription, "0,3,l,t");
            this.add(txtDescription, "1,3,7,3");
        }

        // Every action from the status pane starts an approval, with no confirmation step in this
        // class.
        statusPane.addActionListener(new ActionListener() {


            @Override
            public void actionPerformed(ActionEvent e) {
                approve_action();
            }
        });
    }

    /**
     * Reloads the full bill by the key in vo, approves it, then opens the BOM detail for the same
     * key. If either server call throws ServerActionException, the detail is not shown and the
     * error is reported instead.
     */
    private void approve_action() {
        try {
            if (this.vo != null) {
                BillVO billVO = EngServerActionManager.getInstance().getBill(this.vo.getBillPk());
                EngServerActionManager.getInstance().approvalBill(billVO);
                BomActionManager.showBomDetail(this, this.vo.getBillPk());
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }
}
