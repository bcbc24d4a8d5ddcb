/*
 * Collects an employee id, a goods id and a put date for a custom goods record, and refuses to
 * leave the step until both ids are filled in and known to the server. The constructor loads the
 * fields from the given CustomGoodsRecordVO. beforeLeave checks in a fixed order (employee empty,
 * goods empty, employee exists, goods exists) and stops at the first failure, so the user sees one
 * message at a time. Only when every check passes are the values copied into that same object.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomGoodsRecordVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWCustomGoodsRecordPane extends JPanel implements UpdateStep {

    CustomGoodsRecordVO vo = null;

    private JTextField txtEmployeeId = new JTextField();

    private JTextField txtGoodsId = new JTextField();

    private JDatePicker txtPutDate = new JDatePicker();

    public UWCustomGoodsRecordPane(CustomGoodsRecordVO vo) {
        setLayout(new TableLayout(5, 5));
        // The two id labels go through getRequisiteLabelString, matching the two fields
        // beforeLeave insists on; the put date label does not, and the date is never checked.
        add(new JLabel(ClientUtil.getRequisiteLabelString(HumanResourceUtil.getString("UWCustomGoodsRecordPane.EmployeeId"))));
        add(txtEmployeeId);

        add(new JLabel(ClientUtil.getRequisiteLabelString(HumanResourceUtil.getString("UWCustomGoodsRecordPane.GoodsId"))));
        add(txtGoodsId);

        add(new JLabel(HumanResourceUtil.getString("UWCustomGoodsRecordPane.PutDate")));
        add(txtPutDate);

        if (vo != null) {
            this.vo = vo;
            txtEmployeeId.setText(vo.getEmployeeId());
            txtGoodsId.setText(vo.getGoodsId());
            txtPutDate.setSelectedDate(vo.getPutDate());
        }

    }

    public boolean beforeLeave() {
        try {
            String employeeId = txtEmployeeId.getText();
            String goodsId = txtGoodsId.getText();

            if (ClientUtil.isNullString(HumanResourceUtil.getString("UWCustomGoodsRecordPane.EmployeeId"), txtEmployeeId, this)) {
                return false;
            }
            if (ClientUtil.isNullString(HumanResourceUtil.getString("UWCustomGoodsRecordPane.GoodsId"), txtGoodsId, this)) {
                return false;
            }

            // Asks the server through the HRServerActionManager singleton. An exception from here
            // lands in the catch below, which shows it and returns false so the user stays on the
            // step.
            boolean b = HRServerActionManager.getInstance().isCustomEmployeeExist(employeeId);

            if (b == false) {
                CommonUI.showNotExist(this, HumanResourceUtil.getString("UWCustomGoodsRecordPane.EmployeeId"));
                txtEmployeeId.requestFocus();
                return false;
            }

            b = HRServerActionManager.getInstance().isCustomGoodsBreedExist(goodsId);
            if (b == false) {
                CommonUI.showNotExist(this, HumanResourceUtil.getString("UWCustomGoodsRecordPane.GoodsId"));
                txtGoodsId.requestFocus();
                return false;
            }

            // With a null vo the checks still run, but nothing is stored.
            if (this.vo != null) {
                this.vo.setEmployeeId(txtEmployeeId.getText());
                this.vo.setGoodsId(txtGoodsId.getText());
                this.vo.setPutDate(txtPutDate.getDate());
            }

            return true;
        } catch (Exception e) {
            ClientUtil.showException(e);
            return false;
        }

    }

    public boolean beforeFinish() {
        return true;
    }

    public void afterActive() {
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

}
