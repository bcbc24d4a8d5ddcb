/*
 * Shows and edits the header fields of one preventive action request value object (PAR number,
 * department, status, entered-by, dates, part and part description) as a step that implements
 * UpdateStep. The constructor builds the layout through init and then copies the object's values
 * into the fields. The same object is kept in vo and is written back only in beforeLeave, which
 * checks the department and the part first and returns false to keep the user on the step when a
 * check fails. When built with a null object the fields stay empty and beforeLeave writes nothing.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWParGeneralPane extends JPanel implements UpdateStep
{
    BorderLayout layout=new BorderLayout();
    JLabel lbPar=new JLabel();
    JTextField txtParNumber=new DisplayTextField();
    JLabel lbPart=new JLabel();
    PartEditBrowersPane txtPart=new PartEditBrowersPane();
    JLabel lbPartDescription = new JLabel();
    JLabel lbDepartment = new JLabel();
    JTextField txtID = new JTextField();
    JLabel lbEnteredby = new JLabel();
    JTextField txtEnteredBy = new DisplayTextField();
    JLabel lbDateEntered = new JLabel();
    DisplayTextField txtDateEntered=new DisplayTextField();
    JLabel lbDueDate = new JLabel();
    JDatePicker txtDueDate = new JDatePicker();
    JLabel lbStatus = new JLabel();
    /**
     * Only OPEN and CLOSED can be chosen. Because the combo is not editable, setSelectedItem with
     * any other status leaves the current selection in place, which starts as OPEN, and
     * beforeLeave then stores that selection.
     */
    JComboBox txtStatus = new JComboBox(new String[]{"OPEN","CLOSED"});
    JTextAreaLabel txtPartDescription = new JTextAreaLabel();
    JButton btnShowDescription = new BrowserButton();
    PreventiveActionRequestVO vo=null;
    GridLayout layout1 = new GridLayout(1, 2);
    TableLayout layout2 = new TableLayout(22, 5);
    TableLayout layout3 = new TableLayout();

    /**
     * init runs before any value is loaded, so every field and listener already exists when the
     * object's values are set into them.
     */
    public UWParGeneralPane(PreventiveActionRequestVO vo)
    {
        init();
        txtPart.bindParentComponent(txtPartDescription);
        this.vo = vo;
        if (vo != null)
        {
            txtParNumber.setText(vo.getParNumber());
            txtPartDescription.setText(vo.getDescription());
            txtDueDate.setSelectedDate(vo.getDueDate());
            txtEnteredBy.setText(vo.getEnteredBy());
            txtDateEntered.setText(vo.getDateEntered());
            txtID.setText(vo.getDepartmentId());
            // The part picker is filled from three separate object fields (number, type and from),
            // and beforeLeave splits them back the same way.
            txtPart.setBB2Part(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()));
            txtStatus.setSelectedItem(vo.getStatus());
        }
    }

    private void init()
    {
        lbPar.setText(QualityUtil.getString("UWParGeneralPane.PAR"));
        lbPart.setText(QualityUtil.getString("UWParGeneralPane.Part"));
        lbPartDescription.setText(QualityUtil.getString("UWParGeneralPane.PartDescription"));
        lbDepartment.setText(QualityUtil.getString("UWParGeneralPane.DepartmentID"));
        lbEnteredby.setText(QualityUtil.getString("UWParGeneralPane.Enteredby"));
        lbDateEntered.setText(QualityUtil.getString("UWParGeneralPane.DateEntered"));
        lbDueDate.setText(QualityUtil.getString("UWParGeneralPane.DueDate"));
        lbStatus.setText(QualityUtil.getString("UWParGeneralPane.Status"));
        // The listener only forwards to btnShowDescription_actionPerformed, which opens the
        // description area in a larger text view.
        btnShowDescription.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnShowDescription_actionPerformed(e);
            }
        });
        // Four columns and five rows: label, field, label, field. In TableLayoutEx -2.0 is the
        // preferred size and -1.0 fills the space left.
        setLayout(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0},
                                    new double[]{-2.0, -2.0, -2.0, -2.0, -2.0}, 5, 5));

        JPanel partDescriptionPane = new JPanel();
        partDescriptionPane.setLayout(new BorderLayout());
        partDescriptionPane.add(txtPartDescription);
        partDescriptionPane.add(btnShowDescription, BorderLayout.EAST);

        JPanel departmentPane = new JPanel();
        departmentPane.setLayout(new BorderLayout());
        departmentPane.add(txtID, BorderLayout.CENTER);
        BrowserButton btBrowser = new BrowserButton();
        // A department id that is null, empty or only whitespace shows a message and returns focus
        // to the id field instead of opening the address view. For example, "   " trims to length
        // 0 and takes the message branch.
        btBrowser.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String departmenID = txtID.getText();
                if (departmenID == null || departmenID.trim().length() == 0)
                {
                    CommonUI.showMessage(UWParGeneralPane.this, QualityUtil.getString("UWParGeneralPane.MissingDepartmentID"));
                    txtID.grabFocus();
                } else
                {
                    CVAddressActionManager.showCustomerVendorAddress(UWParGeneralPane.this, departmenID, false);
                }
            }
        });
        departmentPane.add(btBrowser, BorderLayout.EAST);

        // Constraints read as column then row, so "3,0" is the fourth column of the first row.
        add(lbPar, "0,0");
        add(txtParNumber, "1,0");
        add(lbDepartment, "2,0");
        add(departmentPane, "3,0");
        add(lbStatus, "0,1");
        add(txtStatus, "1,1");
        add(lbEnteredby, "2,1");
        add(txtEnteredBy, "3,1");

        add(lbPart, "0,2,l,t");
        // The part picker spans rows 2 and 3 of column 1, so row 3 only has the due date pair on
        // the right.
        add(txtPart, "1,2,1,3");
        add(lbDateEntered, "2,2");
        add(txtDateEntered, "3,2");

        add(lbDueDate, "2,3,l,t");
        add(txtDueDate, "3,3,l,t");

        add(lbPartDescription, "0,4,l,t");
        // The description panel spans columns 1 to 3 of the last row, taking the full width beside
        // its label.
        add(partDescriptionPane, "1,4,3,4");
    }

    void btnShowDescription_actionPerformed(ActionEvent e)
    {
        CommonUI.showTextArea(txtPartDescription);
    }

    public void afterActive()
    {
    }

    /**
     * Only a YES answer allows the cancel. Any other answer, including closing the dialog, returns
     * false and keeps the step open.
     */
    public boolean beforeCancel()
    {
        int answer = CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.YES_OPTION)
        {
            return true;
        }
        return false;
    }

    public boolean beforeFinish()
    {
        return true;
    }

    /**
     * The header text comes from a resource pattern that takes the PAR number as its argument.
     */
    public String getDescription()
    {
        return QualityUtil.getString("UWParGeneralPane.HeaderDescription", vo.getParNumber());
    }

    public String getTitle()
    {
        return QualityUtil.getString("UWParGeneralPane.ReturnText");
    }

    public void doHelp()
    {
    }

    public boolean isCancelable()
    {
        return true;
    }

    public boolean isFinishable()
    {
        return true;
    }

    /**
     * Fields are trimmed first, so the lookups below read the trimmed text. The department lookup
     * fails before anything is written to vo, but a failing part check comes after the department
     * values have already been stored.
     */
    public boolean beforeLeave()
    {
        ClientUtil.trimWindowTextFields(this);
        if (vo != null)
        {
            // A non-empty id must resolve to a name. A null name returns false and the id stays
            // unsaved. An empty id clears both the id and the name to "".
            if (txtID.getText() != null && !"".equals(txtID.getText())) {
                String name = CVAddressActionManager.getName(this, txtID.getText());
                if (name == null) {
                    return false;
                }

                vo.setDepartmentId(txtID.getText());
                vo.setDepartmentName(name);
            } else {
                vo.setDepartmentId("");
                vo.setDepartmentName("");
            }

            // The existence check runs only when a part number is entered. If a part is entered
            // but not found, the method returns false and the part fields and the rest of vo are
            // left as they were.
            if ((ClientUtil.isNullObject(txtPart.getPartNumber()) == false) && (PartActionManager.isBB2PartExistent(txtPart.getTxtPartNumber(), txtPart.getPartType(), txtPart.getPartFrom(), true) == false))
            {
                return false;
            }
            vo.setPartNumber(txtPart.getPartNumber());
            vo.setPartType(txtPart.getPartType());
            vo.setPartFrom(txtPart.getPartFrom());
            // The selection is always one of the two fixed strings, so toString gives OPEN or
            // CLOSED.
            vo.setStatus(txtStatus.getSelectedItem().toString());
            vo.setEnteredBy(txtEnteredBy.getText());
            vo.setDueDate(txtDueDate.getSelectedDate());
            vo.setDescription(txtPartDescription.getText());
        }
        return true;
    }

}
