/*
 * Read-only panel showing the general fields of one equipment record as label/value pairs on a
 * six-column, six-row table grid. setUIData copies values from the record into the display fields,
 * formatting the date, cost, power and status. It enables each detail button only when that
 * button's id is present. The asset, manufacturer and department buttons open detail views through
 * their action managers. They use the trimmed text currently in the matching field rather than the
 * record itself, so they follow whatever setUIData last wrote.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.asset.AssetActionManager;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.addr.mfr.MfrAddressActionManager;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.WCBrowsePane;
import com.obriren.bb2.gui.swing.browserpane.EmployeeBrowserPane;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EquipmentUIGeneralPane extends JPanel{
    

    JLabel lbDescription = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Description"));
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    JLabel lbEquipmentID = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.EquipmentNumber"));
    JTextField txtEquipmentID = new DisplayTextField();
    JLabel lbManufacturer = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Manufacturer"));
    JPanel manufacturePane = new JPanel(new BorderLayout());
    JLabel lbModelNumber = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.ModelNumber"));
    JTextField txtModelNumber = new DisplayTextField();
    JLabel lbDateInstalled = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.DateInstalled"));
    JTextField txtDateInstalled = new DisplayTextField();
    JLabel lbOriginalCost = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.OriginalCost"));
    JTextField txtOriginalCost = new DisplayTextField();
    JLabel lbTotalPower = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.TotalPower")); 
    JTextField txtTotalPower = new DisplayTextField();
    JLabel lbSerialNumber = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.SerialNumber")); 
    JTextField txtSerialNumber = new DisplayTextField();
    JLabel lbDepartment = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Department")); 
    JTextField txtDepartment = new DisplayTextField();
    JLabel lbUsedby = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Usedby"));  
    /**
     * Filled from the record's maintenance-by value.
     */
    EmployeeBrowserPane txtUsedBy = new EmployeeBrowserPane(); 
    BorderLayout borderLayout5 = new BorderLayout();
    JTextField txtManufacturer = new DisplayTextField();
    JButton btnMfrDetail = new BrowserButton();
    JLabel lbAssetNumber = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.AsseNumber"));
    JLabel lbStatus = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Status"));
    JTextField txtStatus = new DisplayTextField();
    JPanel assetPane = new JPanel(new BorderLayout());
    JTextField txtAssetNumber = new DisplayTextField();
    JButton btnAssetDetail = new BrowserButton();
    JPanel equipmentPanel = new JPanel(new BorderLayout());
    JPanel departmentPanel = new JPanel(new BorderLayout());
    JButton btnDepartmentDetail = new BrowserButton();
    JLabel lbType = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Type"));   
    JTextField txtType = new DisplayTextField();
    JLabel lbWorkCenterId = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.WorkCenter"));   
    JTextField txtNotes = new DisplayTextField();
    WCBrowsePane txtWokrCenterId = new WCBrowsePane();
    /**
     * Column sizes alternate between -2.0 and -1.0, matching label columns 0, 2 and 4 and value
     * columns 1, 3 and 5 as used in init. All six rows share -2.0, and both gaps are 5 pixels.
     */
    TableLayoutEx tablelayout = new TableLayoutEx(
    new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 }, // Column
    new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 }, // Rows
    5, 5); // gaps
    
    /**
     * Any exception from building the layout is shown through ClientUtil.showException instead of
     * escaping the constructor, which can leave a partly built panel.
     */
    public EquipmentUIGeneralPane() {
        
        try {
            init();
        }
        catch(Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    /**
     * A null record is ignored and the current text stays in place.
     */
    public void setUIData(EquipmentVO vo){
        if(vo == null) return;
        txtDateInstalled.setText(ClientUtil.getDateLocalString(vo.getInstalledDate()));
        txtDepartment.setText(vo.getDepartmentId());
        txtDescription.setText(vo.getDescription());
        txtEquipmentID.setText(vo.getEquipmentId());
        txtManufacturer.setText(vo.getManufacturerId());
        txtModelNumber.setText(vo.getModel());
        // A missing cost is replaced by "0.000" before decimal formatting. The currency is
        // appended after a space in both cases, so a null cost still shows the record's currency.
        String cost = ClientUtil.getStringControlledDecimal(
                vo.getOriginalCost() == null ?"0.000":vo.getOriginalCost().toString());
        txtOriginalCost.setText(cost+" "+vo.getCostCurrency()); 
        
        txtSerialNumber.setText(vo.getSerial());
        // The unit text belongs only to the non-null branch of the conditional. A null power shows
        // "0.0000" with no unit, while a power whose toString is "7.5" shows "7.5" plus a space
        // and the localized unit.
        txtTotalPower.setText(vo.getTotalPower() == null ?"0.0000":
                vo.getTotalPower().toString()+" "+PowerUnitComboBox.getI18nString(vo.getPowerUnit()));
        txtUsedBy.setText(vo.getMaintenanceBy());
        txtAssetNumber.setText(vo.getAssetNum());
        // Spaces are removed from the status text to form a resource key, so a status printing as
        // "In Service" looks up "EquipmentStatusComboBox.InService".
        String status = ManufacturingUtil.getString("EquipmentStatusComboBox."
                +vo.getStatus().toString().replaceAll(" ", ""));
        txtStatus.setText(status);
        txtWokrCenterId.setText(vo.getWorkCenterId());
        txtType.setText(vo.getType());
        txtNotes.setText(vo.getEquipmentNotes());
        // Each detail button is enabled only when ClientUtil.isNullObject does not flag its id.
        // The state is set on every call, so one record's button state does not carry over to the
        // next.
        if(ClientUtil.isNullObject(vo.getDepartmentId()))
            btnDepartmentDetail.setEnabled(false);
        else
            btnDepartmentDetail.setEnabled(true);
        
        if(ClientUtil.isNullObject(vo.getAssetNum()))
            btnAssetDetail.setEnabled(false);
        else
            btnAssetDetail.setEnabled(true);
        
        if(ClientUtil.isNullObject(vo.getManufacturerId()))
            btnMfrDetail.setEnabled(false);
        else
            btnMfrDetail.setEnabled(true);
            
       
        
    }

    /**
     * The title border is set before the layout. Cells are addressed as "column,row" strings, with
     * labels in even columns and values in odd ones.
     */
    private void init(){
        this.setBorder(ClientUtil.createTitleBorder(
                        ManufacturingUtil.getString("EquipmentUIGeneralPane.GeneralInformation"), new Insets(3,10,10,10)));
        this.setLayout(tablelayout);
        this.add(lbEquipmentID, "0,0");
        this.add(equipmentPanel, "1,0");
        this.add(lbStatus, "2,0");
        this.add(txtStatus, "3,0");
        this.add(lbSerialNumber, "4,0");
        this.add(txtSerialNumber, "5,0");
        this.add(lbAssetNumber, "0,1");
        this.add(assetPane, "1,1");
        this.add(lbDateInstalled,"2,1");
        this.add(txtDateInstalled, "3,1");
        this.add(lbDepartment, "4,1");
        this.add(departmentPanel, "5,1");
        this.add(lbManufacturer, "0,2");
        this.add(manufacturePane, "1,2");
        this.add(lbOriginalCost, "2,2");
        this.add(txtOriginalCost, "3,2");
        this.add(lbUsedby, "4,2");
        this.add(txtUsedBy, "5,2");
        this.add(lbModelNumber, "0,3");
        this.add(txtModelNumber, "1,3");
        this.add(lbTotalPower, "2,3");
        this.add(txtTotalPower, "3,3");
        this.add(lbType, "4,3");
        this.add(txtType, "5,3");
        this.add(lbWorkCenterId, "0,4");
        this.add(txtWokrCenterId, "1,4");
        this.add(new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.EquiupmentNotes")), "2,4");
        this.add(txtNotes, "3,4");
        
        this.add(lbDescription, "0,5,l,t");
        this.add(txtDescription, "1,5,5,5");
        // The id, asset, manufacturer and department fields sit in BorderLayout wrappers so the
        // browser buttons can hang off the EAST side; the id wrapper gets no button.
        equipmentPanel.add(txtEquipmentID, BorderLayout.CENTER);
        assetPane.add(txtAssetNumber, BorderLayout.CENTER);
        assetPane.add(btnAssetDetail, BorderLayout.EAST);
        manufacturePane.add(txtManufacturer, BorderLayout.CENTER);
        manufacturePane.add(btnMfrDetail, BorderLayout.EAST);
        departmentPanel.add(txtDepartment, BorderLayout.CENTER);
        departmentPanel.add(btnDepartmentDetail, BorderLayout.EAST);

        
        // Each listener reads its field's text at click time and trims it before passing it on,
        // with this panel as the parent of the view it opens.
        btnAssetDetail.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               String assetNumber = txtAssetNumber.getText().trim();
               AssetActionManager.showAsset(EquipmentUIGeneralPane.this,assetNumber);
            }
        });
        btnMfrDetail.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               String mfrNumber = txtManufacturer.getText().trim();
               MfrAddressActionManager.showMfrDetail(EquipmentUIGeneralPane.this,mfrNumber);
            }
        });
        btnDepartmentDetail.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               String department = txtDepartment.getText().trim();
               CVAddressActionManager.showCustomerVendorAddress(EquipmentUIGeneralPane.this,department,false);
            }
        });
    }


}
