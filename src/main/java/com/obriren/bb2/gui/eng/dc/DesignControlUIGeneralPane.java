/*
 * Shows a design control's header fields in a grid of label/value pairs across six columns and six
 * rows, with the part description spanning the last row. The fields are package-private so that
 * DesignControlUI.setVO can fill them and enable the three browse buttons. Each browse button
 * reads its neighbouring text field when clicked, trims it, and opens the ECN, work order or sales
 * order with that number, using this pane as the parent component.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.ecn.EcnActionManager;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * General information Pane for Design Control UI
  * 
 */
public class DesignControlUIGeneralPane extends JPanel{
    JTextField txtDCNumber = new DisplayTextField();
    /**
     * Despite its name, this field sits under the OpenDate label and setVO fills it with the open
     * date.
     */
    JTextField txtCreateDate = new DisplayTextField();
    StatusTextField txtStatus = new StatusTextField();
    JTextField txtDueDate = new DisplayTextField();
    /**
     * This field sits under the CreateDate label and setVO fills it with the record's date.
     */
    JTextField txtDCDate = new DisplayTextField();
    JTextField txtProjectClass = new DisplayTextField();
    JTextField txtCloseDate = new DisplayTextField();
    JTextField txtSONumber = new DisplayTextField();

    /**
     * Each of the sub-panes soPane, woPane and ecnPane pairs a number field in its centre with a
     * browse button on its east side, so both fit in one grid cell.
     */
    JPanel soPane = new JPanel();
    /**
     * Enabled by DesignControlUI.setVO only when a sales order number is present.
     */
    BrowserButton btnSONumber = new BrowserButton();

    JPanel woPane = new JPanel();
    BrowserButton btnWONumber = new BrowserButton();

    JTextField txtWONumber = new DisplayTextField();

    BrowserButton btnEcnNumber = new BrowserButton();
    JPanel ecnPane = new JPanel();
    /**
     * The field name is spelled this way, and setVO refers to it by that spelling.
     */
    JTextField txtEcnNumer = new DisplayTextField();
    JTextField txtProjectTeam = new DisplayTextField();
    PartPKPane partPKPane = new PartPKPane();
    BorderLayout departmentBorderlayout = new BorderLayout();
    JTextField txtDepartment = new DisplayTextField();
    BorderLayout projectEngineerPaneLayout = new BorderLayout();
    JPanel projectEngineerPane = new JPanel();
    JTextField txtProjectEngineer = new DisplayTextField();
    /**
     * The label text is read from a DesignControlUIDescriptionPane resource key, not from a key of
     * this pane.
     */
    JLabel lbPartDesc = new JLabel(EngineeringUtil.getString("DesignControlUIDescriptionPane.PartDescription"));
    JTextArea txtPartDescription = new JTextAreaLabel();

    /**
     * Constructor
     *
     */
    public DesignControlUIGeneralPane() {
        init();
        // The DC number field is highlighted once the grid has been built.
        ClientUtil.setHighlightComponent(txtDCNumber);
    }

    /**
     * initilaization method
     */
    private void init() {
        // The titled border has 5-pixel insets top and bottom and 10-pixel insets on each side.
        // The table layout below alternates label columns sized to their preferred width with
        // value columns that fill the space, uses six rows at preferred height, and leaves 5-pixel
        // gaps.
        this.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("DesignControlUIGeneralPane.GeneralInformation"),
                 new Insets(5,10,5,10)));
        // -2.0 = preferred size, -1.0 = fill
        this.setLayout(new TableLayoutEx(new double[]{-2.0,-1.0,-2.0,-1.0,-2.0,-1.0},
                new double[]{-2.0,-2.0,-2.0,-2.0,-2.0,-2.0},5,5));
        soPane.setLayout(new BorderLayout());
        woPane.setLayout(new BorderLayout());
        ecnPane.setLayout(new BorderLayout());
        // Each browse button forwards its click to a package-private handler.
        btnEcnNumber.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                btnEcnNumber_actionPerformed(e);
            }
        });

        btnWONumber.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                btnWONumber_actionPerformed(e);
            }
        });
        btnSONumber.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                btnSONumber_actionPerformed(e);
            }
        });
        // A two-part constraint "column,row" places one component in one cell: labels go in
        // columns 0, 2 and 4, and their values go in the column to the right.
        this.add(new JLabel(EngineeringUtil.getString("DesignControlUIGeneralPane.DC")),"0,0");
        this.add(this.txtDCNumber, "1,0");
        this.add(new JLabel(EngineeringUtil.getString("DesignControlUIGeneralPane.Status")),"2,0");
        this.add(this.txtStatus, "3,0");
        this.add(new JLabel(EngineeringUtil.getString("DesignControlUIGeneralPane.CreateDate")),"4,0");
        this.add(this.txtDCDate, "5,0");
        this.add(new JLabel(EngineeringUtil.getString("DesignControlUIGeneralPane.OpenDate")),"0,1");
        this.add(this.txtCreateDate, "1,1");
        this.add(new JLabel(EngineeringUtil.getString("DesignControlUIGeneralPane.Department")),"2,1");
        this.add(this.txtDepartment,"3,1");
        this.add(new JLabel(EngineeringUtil.getString("DesignControlUIGeneralPane.ECN")),"4,1");
        this.add(ecnPane, "5,1");
        this.add(new JLabel(EngineeringUtil.getString("DesignControlUIGeneralPane.DueDate")),"0,2");
        this.add(this.txtDueDate, "1,2");
        this.add(new JLabel(EngineeringUtil.getString("DesignControlUIGeneralPane.ProjectEngineer")),"2,2");
        this.add(this.txtProjectEngineer,"3,2");
        this.add(new JLabel(EngineeringUtil.getString("DesignControlUIGeneralPane.WO")),"4,2");
        this.add(this.woPane,"5,2");
        this.add(new JLabel(EngineeringUtil.getString("DesignControlUIGeneralPane.CloseDate")),"0,3");
        this.add(this.txtCloseDate, "1,3");
        this.add(new JLabel(EngineeringUtil.getString("DesignControlUIGeneralPane.ProjectTeam")),"2,3");
        this.add(this.txtProjectTeam, "3,3");
        this.add(new JLabel(EngineeringUtil.getString("DesignControlUIGeneralPane.SO")),"4,3");
        this.add(this.soPane,"5,3");
        this.add(new JLabel(EngineeringUtil.getString("DesignControlUIGeneralPane.PartNumber")),"0,4");
        this.add(this.partPKPane,"1,4");
        this.add(new JLabel(EngineeringUtil.getString("DesignControlUIGeneralPane.ProjectClass")),"2,4");
        this.add(this.txtProjectClass,"3,4");
        
        // The label is aligned left and top in its cell, so it lines up with the first line of the
        // description.
        this.add(this.lbPartDesc,"0,5,l,t");
        // The constraint "1,5,5,5" makes the description run from column 1 through column 5 of the
        // last row.
        this.add(txtPartDescription,"1,5,5,5");
        // The sub-panes are filled after being placed in the grid, and they lay out their children
        // when the grid is shown.
        this.ecnPane.add(txtEcnNumer,BorderLayout.CENTER);
        this.ecnPane.add(btnEcnNumber,BorderLayout.EAST);
        this.woPane.add(txtWONumber,BorderLayout.CENTER);
        this.woPane.add(btnWONumber,BorderLayout.EAST);
        this.soPane.add(txtSONumber,BorderLayout.CENTER);
        this.soPane.add(btnSONumber,BorderLayout.EAST);
    }


    void btnEcnNumber_actionPerformed(ActionEvent e) {
        // Surrounding spaces are trimmed before the number is looked up; for example, " E12 "
        // opens E12.
        String ecnNumber = this.txtEcnNumer.getText().trim();
       EcnActionManager.showEngineeringChange(this,ecnNumber);
    }

    void btnWONumber_actionPerformed(ActionEvent e) {
        // The work order is opened from the trimmed field text, as with the ECN.
        String woNumber = this.txtWONumber.getText().trim();
        WorkOrderActionManager.showWorkOrder(this,woNumber);
    }

    void btnSONumber_actionPerformed(ActionEvent e) {
        // The sales order is opened the same way, from the trimmed text of its own field.
        String soNumber = this.txtSONumber.getText().trim();
        SalesOrderActionManager.showSalesOrder(this,soNumber);
    }

}
