/*
 * Shows the maintenance part of an equipment record. Three read-only fields for the period and the
 * last and next maintenance dates run across the top, with a scrolling table of maintenance items
 * below. setUIData formats the dates and period from the record and reloads the table. init only
 * builds the layout and leaves the fields empty.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class EquipmentUIMaintenancePane extends JPanel{

   
    BorderLayout layout = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JTextField txtPeriod = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtLastMaintenance = new JTextField();
    JLabel lable = new JLabel();
    JTextField txtNextMaintenance = new JTextField();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel jLabel3 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Columns are configured from the MaintenanceItemVO.xml resource, and setUIData fills the
     * rows.
     */
    HyperElementTable table = 
            new HyperElementTable("/com/obriren/bb2/gui/conf/resource/MaintenanceItemVO.xml");

    public EquipmentUIMaintenancePane() {
        
        init();
     }

    /**
     * A null record is ignored. A null period shows "0" with no unit; otherwise the period's text
     * and its localized unit are joined by a space, so 3 with a unit gives "3 " plus the unit
     * text. packColumns runs after installTableData so it acts on the newly installed rows.
     */
    public void setUIData(EquipmentVO vo){
        if(vo == null) return;
        txtLastMaintenance.setText(ClientUtil.getDateLocalString(vo.getLastMaintenanceDate()));
        txtNextMaintenance.setText(ClientUtil.getDateLocalString(vo.getNextScheduledMaintenanceDate()));
        txtPeriod.setText(vo.getMaintencePeriod() == null ?"0":
            vo.getMaintencePeriod().toString()
                +" "+DatePeriodComboBox.getI18nString(vo.getPeriodUnit()));
        table.installTableData(vo.getMaintenanceItems());
        table.packColumns();
        
    }

    /**
     * jPanel1 uses a no-argument GridLayout, which means one row with a column per child. The
     * three label/field panels therefore sit side by side with 10-pixel gaps, each keeping its
     * label at WEST and stretching its field in CENTER.
     */
    private void init(){
        this.setLayout(layout);
        jPanel1.setLayout(gridLayout1);
        jPanel3.setLayout(borderLayout1);
        jPanel5.setLayout(borderLayout2);
        jPanel4.setLayout(borderLayout3);
        gridLayout1.setHgap(10);
        borderLayout1.setHgap(10);
        borderLayout2.setHgap(10);
        borderLayout3.setHgap(10);
        jLabel1.setText(ManufacturingUtil.getString("EquipmentUIMaintenancePane.PeriodUnit"));
        jLabel2.setText(ManufacturingUtil.getString("EquipmentUIMaintenancePane.LastMaintenance"));
        lable.setText(ManufacturingUtil.getString("EquipmentUIMaintenancePane.NextMaintenance"));
        txtPeriod.setEditable(false);
        txtPeriod.setText("");
        txtLastMaintenance.setEditable(false);
        txtLastMaintenance.setText("");
        txtNextMaintenance.setEditable(false);
        txtNextMaintenance.setText("");
        layout.setVgap(5);
        jPanel2.setLayout(borderLayout4);
        jLabel3.setText(ManufacturingUtil.getString("EquipmentUIMaintenancePane.MaintenanceRecords"));
        borderLayout4.setVgap(5);
        this.setBorder(ClientUtil.createTitleBorder(
                ManufacturingUtil.getString("EquipmentUIMaintenancePane.MaintenanceInformation"), new Insets(3,10,10,10)));
        this.add(jPanel1,BorderLayout.NORTH);
        this.add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jLabel3, BorderLayout.NORTH);
        jPanel2.add(jScrollPane1, BorderLayout.CENTER);
        // The table goes into the scroll pane's viewport, so a long list of maintenance items
        // scrolls instead of growing the panel.
        jScrollPane1.getViewport().add(table, null);
        jPanel1.add(jPanel3, null);
        jPanel3.add(jLabel1, BorderLayout.WEST);
        jPanel3.add(txtPeriod, BorderLayout.CENTER);
        jPanel1.add(jPanel5, null);
        jPanel5.add(jLabel2, BorderLayout.WEST);
        jPanel5.add(txtLastMaintenance, BorderLayout.CENTER);
        jPanel1.add(jPanel4, null);
        jPanel4.add(lable,BorderLayout.WEST);
        jPanel4.add(txtNextMaintenance, BorderLayout.CENTER);
    }

}
