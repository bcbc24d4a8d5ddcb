/*
 * Read-only panel for equipment run hours. setUIData writes only the total run hours, formatted by
 * ClientUtil.getNumberString. The last-month and since-last-maintenance fields are emptied in init
 * and not filled anywhere here.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EquipmentUIRunPane extends JPanel{

   
    GridLayout layout = new GridLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JTextField txtLastMonth = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtTotalHours = new JTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtSinceLastMonth = new JTextField();

    /**
     * Exceptions raised while building are shown with ClientUtil.showException rather than thrown
     * to the caller.
     */
    public EquipmentUIRunPane() {
        
        try {
            init();
        } catch(Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    public void setUIData(EquipmentVO vo){
        // A null record is ignored and the previous value stays.
        if(vo == null) return;
        txtTotalHours.setText(ClientUtil.getNumberString(vo.getCurrentRunHours()));   
    }

    /**
     * The pane's GridLayout is created without arguments, so its children are placed in a single
     * row. Each child panel holds a label at WEST and a non-editable field in CENTER, with a
     * 10-pixel gap.
     */
    private void init(){
        layout.setHgap(10);
        this.setLayout(layout);
        jPanel1.setLayout(borderLayout1);
        jPanel3.setLayout(borderLayout2);
        jPanel2.setLayout(borderLayout3);
        
        borderLayout1.setHgap(10);
        borderLayout2.setHgap(10);
        borderLayout3.setHgap(10);
        jLabel1.setText(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.LastMonth"));
        jLabel2.setText(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.TotalHours"));
        jLabel3.setText(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.SinceLastMaintenance"));
        txtLastMonth.setEditable(false);
        txtLastMonth.setText("");
        txtTotalHours.setEditable(false);
        txtTotalHours.setText("");
        txtSinceLastMonth.setEditable(false);
        txtSinceLastMonth.setText("");
        this.setBorder(ClientUtil.createTitleBorder(
                 ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.RunInformation"), new Insets(3,10,10,10)));
        jPanel1.add(jLabel1, BorderLayout.WEST);
        jPanel1.add(txtLastMonth, BorderLayout.CENTER);
        // jPanel3 holds the total-hours field, which is the field setUIData updates.
        this.add(jPanel3, null);
        jPanel3.add(jLabel2, BorderLayout.WEST);
        jPanel3.add(txtTotalHours, BorderLayout.CENTER);
        jPanel2.add(jLabel3, BorderLayout.WEST);
        jPanel2.add(txtSinceLastMonth, BorderLayout.CENTER);
        
        
    }

}
