/*
 * A wizard step for the general fields of a corrective action request: CAR number, status, entry
 * details, responsibility, due date, department and part. The constructor builds a four-column
 * grid with init and fills it from the shared CorrectiveActionRequestVO. beforeLeave checks a
 * changed department ID through CVAddressActionManager, which also supplies its name, and checks
 * the part through PartActionManager. It refuses to leave if either check fails; otherwise it
 * copies the form into the VO. With a null VO the fields start empty and beforeLeave performs no
 * check or copy.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWCarGeneralPane extends JPanel implements UpdateStep{

    /**
     * The CAR number is display-only. beforeLeave never writes it back to the VO.
     */
    private JTextField txtCarNumber = new DisplayTextField();
    private PartEditBrowersPane txtPart = new PartEditBrowersPane();
    private AddressBrowserAndPickPane txtDepartmentID =
            new AddressBrowserAndPickPane(true, Constant.CVAddressType.VENDOR);
    private DisplayTextField txtEnteredBy = new DisplayTextField();
    private JDatePicker txtDateEntered = new JDatePicker();
    private JDatePicker txtDueDate = new JDatePicker();
    /**
     * Offers OPEN or CLOSED. beforeLeave stores the string form of the selected item as the VO
     * status.
     */
    private JComboBox txtStatus =
            new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED"});
    private JTextArea txtPartDescription = new JTextArea();
    private DisplayTextField txtDepartmentName = new DisplayTextField();
    private JTextField txtResponsibility = new JTextField();

    private CorrectiveActionRequestVO vo = null;

    public UWCarGeneralPane(CorrectiveActionRequestVO vo) {

        init();
        this.vo = vo;
        if (vo != null) {
            txtCarNumber.setText(vo.getCarNumber());
            txtPartDescription.setText(vo.getDescription());
            txtDueDate.setSelectedDate(vo.getDueDate());
            txtEnteredBy.setText(vo.getEnteredBy());
            txtDateEntered.setSelectedDate(vo.getDateEntered());
            txtDepartmentID.setText(vo.getDepartmentId());
            txtDepartmentName.setText(vo.getDepartName());
            // The part editor receives a BB2Part built from the VO's part number, type and source.
            // beforeLeave reads those three back one by one.
            txtPart.setBB2Part(new BB2Part(vo.getPartNumber(), vo.getPartType(),vo.getPartFrom()));
            txtStatus.setSelectedItem(vo.getStatus());
            txtResponsibility.setText((vo.getResponsibility()));
        }

    }

    private void init() {

        txtPartDescription.setRows(3);
        txtPartDescription.setWrapStyleWord(true);
        txtPartDescription.setLineWrap(true);
        txtPart.bindParentComponent(txtPartDescription);

        this.setLayout(new BorderLayout());
        // four columns, six rows
        JPanel mainPanel = new JPanel(new TableLayoutEx(
            new double[]{-2.0, -1.0,
            -2.0, -1.0},
            new double[]{-2.0, -2.0,
            -2.0, -2.0, -2.0,
            -2.0},
             5, 0));
        // Each constraint string names a column and then a row, so "3,5" places the description
        // scroll pane in the fourth column of the sixth row.
        this.add(mainPanel);
        //line 0: CAR #/status
        mainPanel.add(new JLabel(QualityUtil.getString(
            "UWCarGeneralPane.CAR")), "0,0");
        mainPanel.add(txtCarNumber, "1,0");    
        mainPanel.add(new JLabel(QualityUtil.getString("UWCarGeneralPane.Status")), "2,0");
        mainPanel.add(txtStatus, "3,0");
        //line 1: entered by/entered on
        mainPanel.add(new JLabel(QualityUtil.getString("UWCarGeneralPane.Enteredby")),"0,1");
        mainPanel.add(txtEnteredBy, "1,1");
        mainPanel.add(new JLabel(QualityUtil.getString("UWCarGeneralPane.DateEntered")), "2,1");
        mainPanel.add(txtDateEntered, "3,1");
        //line 2: responsibility\Due date
        mainPanel.add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.Responsibility")),"0,2");
        mainPanel.add(txtResponsibility, "1,2");  
        mainPanel.add(new JLabel(QualityUtil.getString("UWCarGeneralPane.DueDate")),"2,2");
        mainPanel.add(txtDueDate, "3,2");

        // line 3: department id
        mainPanel.add(new JLabel(QualityUtil.getString("UWCarGeneralPane.DepartmentID")),"0,3");
        mainPanel.add(txtDepartmentID,"1,3");
        // line 4: department name
        mainPanel.add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.Name")),"0,4"); 
        mainPanel.add(txtDepartmentName, "1,4");
        // line 5: part#
         mainPanel.add(new JLabel(ClientUtil.getRequisiteLabelString(QualityUtil.getString("UWCarGeneralPane.Part"))),"0,5,l,t");
        mainPanel.add(txtPart,"1,5");

        // line 5: part description
        mainPanel.add(new JLabel(QualityUtil.getString("UWCarGeneralPane.PartDescription")), "2,5,l,t");
        mainPanel.add(new JScrollPane(txtPartDescription), "3,5");
    }


    public void afterActive() {
    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        return QualityUtil.getString("UWCarGeneralPane.HeaderDescription", vo.getCarNumber());
    }

    public String getTitle() {
        return QualityUtil.getString("UWCarGeneralPane.ReturnText");
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    /**
     * Returns false, which stops beforeLeave, in two cases: when ClientUtil.isNullString flags the
     * typed part number (this pane is passed to it), or when PartActionManager finds no part with
     * that number, type and source. Returns true only when both checks pass.
     */
    private boolean isPartExist() {

        if (ClientUtil.isNullString(QualityUtil.getString("UWCarGeneralPane.Part"),
                txtPart.getTxtPartNumber(), this)) {
            return false;
        }
        if (!PartActionManager.isBB2PartExistent(
                txtPart.getTxtPartNumber(),
                txtPart.getPartType(), txtPart.getPartFrom(), true)) {
            return false;
        }

        return true;
    }

    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            // The lookup runs only for a non-empty ID that differs from the VO's value, ignoring
            // case. If the VO holds "V100" and the field holds "v100", no lookup happens and the
            // VO keeps "V100". A null name blocks leaving and returns focus to the ID field. A
            // found name updates the VO's ID and name and the name display.
            if (!ClientUtil.isNullObject(txtDepartmentID.getText()) &&
                !txtDepartmentID.getText().equalsIgnoreCase(vo.getDepartmentId())) {
                String name = CVAddressActionManager.getName(this, txtDepartmentID.getText());
                if (name == null) {
                    txtDepartmentID.requestFocus();
                    return false;
                } else {
                    vo.setDepartmentId(txtDepartmentID.getText());
                    vo.setDepartName(name);
                    txtDepartmentName.setText(name);
                }
            }

            // The department fields above are already written to the VO when this check runs. A
            // failing part check therefore keeps those changes but leaves every other VO field as
            // it was.
            if (!isPartExist()) {
                return false;
            }
            vo.setPartNumber(txtPart.getPartNumber());
            vo.setPartType(txtPart.getPartType());
            vo.setPartFrom(txtPart.getPartFrom());

            vo.setDateEntered(txtDateEntered.getSelectedDate());
            vo.setStatus(txtStatus.getSelectedItem().toString());

            vo.setEnteredBy(txtEnteredBy.getText());
            vo.setDueDate(txtDueDate.getSelectedDate());

            vo.setDescription(txtPartDescription.getText());
            vo.setResponsibility(txtResponsibility.getText());
        }
        return true;
    }
}
