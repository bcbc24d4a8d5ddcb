/*
 * Form for entering a new customer-service incident, with labelled inputs for customer, part,
 * status, priority, dates, order numbers and descriptions. add() trims the text fields and checks
 * the customer ID and part. It then copies every input into a CustomerServiceIncidentVO and keeps
 * the incident the server returns in the incident field. getFollowingUI() uses that stored
 * incident to open the update wizard, so it returns a wizard only after add() has succeeded.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class IncidentAddPane extends AddActionPane {
    /**
     * Panel layout; init adds each label immediately before its field.
     */
    TableLayout layout = new TableLayout(0, 0);
    JLabel jLabel1 = new JLabel();
    JLabel partnumberLabel = new JLabel();
    JLabel parttypeLabel = new JLabel();
    JLabel partfromLabel = new JLabel();
    JLabel lbReportedBy = new JLabel();
    JLabel lbCustomerEmail = new JLabel();
    JLabel lbStatus = new JLabel();
    JLabel lbPriority = new JLabel();
    JLabel lbRevision = new JLabel();
    JLabel lbOpenDate = new JLabel();
    JLabel lbDueDate = new JLabel();
    JLabel lbClosedDate = new JLabel();
    JLabel lbWONumber = new JLabel();
    JLabel lbSONumber = new JLabel();
    JLabel lbShortDescription = new JLabel();
    JLabel lbDetailedDescription = new JLabel();
    /**
     * Customer ID picker for customer-type addresses; add() checks its text against existing
     * addresses.
     */
    AddressBrowserPickPane txtID = new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER);
    private PartFromComboBox txtPartFrom = new PartFromComboBox();
    private PartTypeComboBox txtPartType = new PartTypeComboBox();
    private JTextField txtPartNum = new JTextField();
    JTextField txtReportedBy = new JTextField();
    JTextField txtCustomerEmail = new JTextField();
    JComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN", "IN PROGRESS", "CLOSED"});
    JComboBox txtPriority = new GeneralStatusComboBox(new String[]{"NORMAL", "HIGH", "LOW"});
    JTextField txtRevision = new JTextField();
    JDatePicker txtOpenDate = new JDatePicker();
    JDatePicker txtDueDate = new JDatePicker(null);
    JDatePicker txtClosedDate = new JDatePicker(null);
    JTextField txtWONumber = new JTextField();
    JTextField txtSONumber = new JTextField();
    JTextArea txtShortDescription = new JTextArea();
    JTextArea txtDetailedDescription = new JTextArea();
    
    JButton btnPickPart = new BB2UIButton(IconStore.PICK_PN_ICON);
    /**
     * Holds the part-number field with the pick button on its east edge.
     */
    JPanel partPane = new JPanel(new BorderLayout());

    /**
     * Set only when add() succeeds; getFollowingUI reads it.
     */
    CustomerServiceIncidentVO incident;

    public IncidentAddPane() {
        init();
    }

    private void init() {
        jLabel1.setText(CustomerServiceUtil.getString("IncidentAddPane.CustomerID"));
        partnumberLabel.setText(CustomerServiceUtil.getString("IncidentAddPane.Part"));
        parttypeLabel.setText(CustomerServiceUtil.getString("IncidentAddPane.PartType"));
        partfromLabel.setText(CustomerServiceUtil.getString("IncidentAddPane.PartFrom")); 
        lbReportedBy.setText(CustomerServiceUtil.getString("IncidentAddPane.ReportedBy"));
        lbCustomerEmail.setText(CustomerServiceUtil.getString("IncidentAddPane.CustomerEmail"));
        lbStatus.setText(CustomerServiceUtil.getString("IncidentAddPane.Status"));
        lbPriority.setText(CustomerServiceUtil.getString("IncidentAddPane.Priority"));
        lbRevision.setText(CustomerServiceUtil.getString("IncidentAddPane.CustomersPartNumberRevision"));
        lbOpenDate.setText(CustomerServiceUtil.getString("IncidentAddPane.OpenDate"));
        lbDueDate.setText(CustomerServiceUtil.getString("IncidentAddPane.DueDate"));
        lbClosedDate.setText(CustomerServiceUtil.getString("IncidentAddPane.ClosedDate"));
        lbWONumber.setText(CustomerServiceUtil.getString("IncidentAddPane.OriginalWorkOrderNumber"));
        lbSONumber.setText(CustomerServiceUtil.getString("IncidentAddPane.OriginalSalesOrderNumber"));
        lbShortDescription.setText(CustomerServiceUtil.getString("IncidentAddPane.ShortIncidentDescription"));
        lbDetailedDescription.setText(CustomerServiceUtil.getString("IncidentAddPane.DetailedDescription"));
        
        // Marks customer ID and part as required; these are the only fields add() rejects when
        // blank.
        ClientUtil.setRequisiteLabel(partnumberLabel);
        ClientUtil.setRequisiteLabel(jLabel1);

        setLayout(layout);

        // Gives the short description two rows and the detailed one three; each area is wrapped in
        // a scroll pane when added.
        txtShortDescription.setRows(2);
        txtDetailedDescription.setRows(3);

        add(jLabel1, null);
        add(txtID, null);

        add(lbReportedBy); add(txtReportedBy);
        add(lbCustomerEmail); add(txtCustomerEmail);
        add(lbStatus); add(txtStatus);
        add(lbPriority); add(txtPriority);
        // With no constraint the text field goes to the BorderLayout centre, so it stretches while
        // the pick button keeps its width on the east.
        partPane.add(txtPartNum);
        partPane.add(btnPickPart, BorderLayout.EAST);
        
        add(partnumberLabel); add(partPane);
        add(parttypeLabel); add(txtPartType);
        add(partfromLabel); add(txtPartFrom);
        
        add(lbRevision); add(txtRevision);
        add(lbOpenDate); add(txtOpenDate);
        add(lbDueDate); add(txtDueDate);
        add(lbClosedDate); add(txtClosedDate);
        add(lbWONumber); add(txtWONumber);
        add(lbSONumber); add(txtSONumber);
        add(lbShortDescription); add(new JScrollPane(txtShortDescription));
        add(lbDetailedDescription); add(new JScrollPane(txtDetailedDescription));
        
        btnPickPart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pickPart_actionPerformed(e);
            }
        });
    }
    
    /**
     * Copies the picked part number into the field; a null result leaves the current text
     * unchanged.
     */
    void pickPart_actionPerformed(ActionEvent e) {
        String s = EngineeringUtil.pickPartNumber(this);
        if (s != null) {
            txtPartNum.setText(s);
        }
    }

    /**
     * On the first failed check it shows a message, focuses the offending field and returns false.
     * It returns true only after the server accepts the incident. Server errors propagate as
     * exceptions, and incident keeps its earlier value.
     */
    public boolean add() throws Exception {
        // Runs before the checks so they see the trimmed text.
        ClientUtil.trimWindowTextFields(this);
        
        String id = (String) txtID.getText();
        // An empty ID is reported as missing. A non-empty ID that is not an existing address is
        // selected and reported as invalid, with the ID named in the message.
        if (id.equals("")) {
            CommonUI.showMessage(this, CustomerServiceUtil.getString("IncidentAddPane.MissingCustomerID"));
            txtID.getTextField().requestFocus();
            return false;
        } else if (!CVAddressActionManager.isAddressExistent(id)) {
            CommonUI.showMessage(this, CustomerServiceUtil.getString("IncidentAddPane.InvalidCustomerID", id));
            txtID.getTextField().selectAll();
            txtID.getTextField().requestFocus();
            return false;
        }

        // Passes the localized part label, minus its last colon, to name the field in the
        // blank-field message; a true result stops the add.
        if (ClientUtil.isNullString(StringUtil.removeLastColon(CustomerServiceUtil.getString("IncidentAddPane.Part")), txtPartNum, this))
            return false;
        // The part must exist for the selected part type and source; a false result stops the add.
        if (!PartActionManager.isBB2PartExistent(txtPartNum, txtPartType.getSelectedItem().toString(), txtPartFrom.getSelectedItem().toString(), true))
            return false;

        // Each input feeds one VO setter: combo selections are stored as their toString text and
        // dates as each picker's selected date.
        CustomerServiceIncidentVO vo = new CustomerServiceIncidentVO();

        vo.setCustomerId(txtID.getText());
        vo.setReportBy(txtReportedBy.getText());
        vo.setCustomerEmail(txtCustomerEmail.getText());
        vo.setStatus(txtStatus.getSelectedItem().toString());
        vo.setPriority(txtPriority.getSelectedItem().toString());
        vo.setPartNumber(txtPartNum.getText());
        vo.setPartType(txtPartType.getSelectedItem().toString());
        vo.setPartFrom(txtPartFrom.getSelectedItem().toString());
        vo.setRevision(txtRevision.getText());
        vo.setOpenDate(txtOpenDate.getSelectedDate());
        vo.setDueDate(txtDueDate.getSelectedDate());
        vo.setClosedDate(txtClosedDate.getSelectedDate());
        vo.setOriginalWorkOrderNumber(txtWONumber.getText());
        vo.setOriginalSalesOrderNumber(txtSONumber.getText());
        vo.setDescription(txtShortDescription.getText());
        vo.setDetailDescription(txtDetailedDescription.getText());
        
        // The customer email field also fills the CS email.
        vo.setCsEmail(txtCustomerEmail.getText());

        // Keeps the returned incident rather than the local vo, because getFollowingUI reads its
        // incident number and the local vo never sets one.
        incident = CSServerActionManager.getInstance().addIncident(vo);
        return true;
    }

    /**
     * Returns the update wizard for the just-added incident, or null if add() has not succeeded.
     */
    public ClientUI getFollowingUI() throws Exception {
        if (incident != null)
            return IncidentActionManager.createUpdateUI(this, incident.getIncidentNumber());
        else
            return null;
    }
}
