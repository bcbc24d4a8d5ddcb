/*
 * Builds the "General Information" header of the CAR detail window: a titled panel holding a
 * six-row, four-column grid of label and value pairs. The value fields are package-private, so
 * CarUI.setVO fills them directly and this class only creates and places them.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class CarUIGeneralInfoPane extends JPanel {
    BorderLayout layout = new BorderLayout();
    JPanel desciptionPane = new JPanel();
    JPanel infoPane = new JPanel();
    BorderLayout descriptionPaneLayout = new BorderLayout(5,5);
    GridLayout infoPaneLayout = new GridLayout();
    JLabel lbCarNumber = new JLabel();
    JTextField txtName = new DisplayTextField();
    JLabel lbName = new JLabel();
    AddressBrowserPane txtVendorID = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
    JLabel lbID = new JLabel();
    PartPKPane txtPartNumber = new PartPKPane();
    JLabel lbPart = new JLabel();
    JTextField txtCarNumber = new DisplayTextField();
    JLabel lbStatus = new JLabel();
    JTextField txtDueDate = new DisplayTextField();
    JLabel lbDueDate = new JLabel();
    JTextField txtEnteredDate = new DisplayTextField();
    JLabel lbEnteredDate = new JLabel();
    JTextField txtEnteredBy = new DisplayTextField();
    JTextField txtResponsibility = new DisplayTextField();
    JLabel lbEnteredby = new JLabel();
    JTextField txtStatus = new StatusTextField();
    Border border1;
    TitledBorder titledBorder1;
    Border border2;
    DisplayTextField txtDescription = new DisplayTextField();
    JLabel lbDescription = new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.PartDescription"));
    
    /**
     * Any exception from init is shown through ClientUtil.showException instead of being thrown,
     * so a layout failure leaves a partly built panel rather than stopping CarUI's construction.
     */
    public CarUIGeneralInfoPane() {
        try {
            init();
        } catch(Exception ex) {
            ClientUtil.showException(ex);
        }
    }
    
    private void init() {
        layout.setHgap(0);
        layout.setVgap(5);
        
        // -2.0: preferred size, -1.0: fill remaining space
        infoPane.setLayout(new TableLayoutEx(new double []{ -2.0, -1.0, -2.0, -1.0 }, 
                                      new double []{ -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 }, 
                                      5, 0));
        
        this.setLayout(layout);
        desciptionPane.setLayout(descriptionPaneLayout);
        infoPaneLayout.setColumns(2);
        infoPaneLayout.setHgap(10);
        infoPaneLayout.setVgap(10);
        lbCarNumber.setText(QualityUtil.getString("CarUIGeneralInfoPane.CAR"));
        lbName.setText(QualityUtil.getString("CarUIGeneralInfoPane.Name"));
        lbID.setText(QualityUtil.getString("CarUIGeneralInfoPane.ID"));
        lbPart.setText(QualityUtil.getString("CarUIGeneralInfoPane.Part"));
        lbStatus.setText(QualityUtil.getString("CarUIGeneralInfoPane.Status"));
        lbDueDate.setText(QualityUtil.getString("CarUIGeneralInfoPane.DueDate"));
        lbEnteredDate.setText(QualityUtil.getString("CarUIGeneralInfoPane.EnteredDate"));
        lbEnteredby.setText(QualityUtil.getString("CarUIGeneralInfoPane.Enteredby"));
        // The title border gets insets of 3 pixels at the top and 10 on the other sides.
        this.setBorder(ClientUtil.createTitleBorder(QualityUtil.getString("CarUIGeneralInfoPane.GeneralInformation"),new Insets(3,10,10,10)));
        
        // Constraints are "column,row": here row 0 holds the car number in columns 0–1 and the
        // status in columns 2–3, and rows 1 to 3 follow the same pattern.
        infoPane.add(lbCarNumber,"0,0");
        infoPane.add(txtCarNumber,"1,0");
        infoPane.add(lbStatus,"2,0");
        infoPane.add(txtStatus,"3,0");

        infoPane.add(lbPart,"0,1");
        infoPane.add(txtPartNumber,"1,1");
        infoPane.add(lbEnteredby,"2,1");
        infoPane.add(txtEnteredBy,"3,1");

        infoPane.add(lbID,"0,2");
        infoPane.add(txtVendorID,"1,2");
        infoPane.add(lbEnteredDate,"2,2");
        infoPane.add(txtEnteredDate,"3,2");


        infoPane.add(lbName,"0,3");
        infoPane.add(txtName,"1,3");
        infoPane.add(lbDueDate,"2,3");
        infoPane.add(txtDueDate,"3,3");
        
        infoPane.add(lbDescription,"0,4");
        // "1,4,3,4" spans columns 1 through 3 of row 4, so the description fills the full width
        // beside its label; the responsibility row below spans the same way.
        infoPane.add(txtDescription,"1,4,3,4");

        // This label is created inline and not kept as a field, because nothing changes its text
        // later.
        infoPane.add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.Responsibility")),"0,5");
        infoPane.add(txtResponsibility,"1,5,3,5");
        
        // Added at NORTH, so the grid keeps its preferred height and does not stretch to fill the
        // header.
        this.add(infoPane,BorderLayout.NORTH);
    }
}
