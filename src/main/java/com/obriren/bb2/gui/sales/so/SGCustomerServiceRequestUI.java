/*
 * Shows one customer service request as a display form. The constructor runs init, which stacks
 * three bordered panels (general, part-related and approval-related) in the centre and places a
 * help, edit and close button pane at the bottom. Each panel places labels and values on a grid
 * using "column,row" constraints. setVO stores the value object, sets the title and copies every
 * value into its widget, formatting the four dates through ClientUtil. The update button reads the
 * stored object's CSR number to open an update form through SGCustomerServiceRequestActionManager,
 * so setVO must run before that button is used.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.SGCustomerServiceRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.EmailBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SGCustomerServiceRequestUI extends ClientUI {
    /**
     * Label texts below come from SalesUtil under the UWSGCustomerServiceRequestUI prefix, while
     * the titles set in init and setVO use the SGCustomerServiceRequestUI prefix.
     */
    JLabel lbCSRNumber = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.CSRNumber")); //NOI18N
    JTextField txtCSRNumber = new DisplayTextField();
    JLabel lbServiceType = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.ServiceType")); //NOI18N
    JTextField txtServiceType = new DisplayTextField();
    JLabel lbPriority = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Priority")); //NOI18N
    JTextField txtPriority = new DisplayTextField();
    JLabel lbCustomerID = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.CustomerID")); //NOI18N
    /**
     * The customer ID is shown in an AddressBrowserPane fixed to the customer address type rather
     * than in a plain field.
     */
    AddressBrowserPane txtCustomerID = new AddressBrowserPane(Constant.CVAddressType.CUSTOMER);
    JLabel lbStatus = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Status")); //NOI18N
    JTextField txtStatus = new DisplayTextField();
    JLabel lbLastChangeUser = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.LastChangeUser")); //NOI18N
    JTextField txtLastChangeUser = new DisplayTextField();
    JLabel lbLastChangeDate = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.LastChangeDate")); //NOI18N
    JTextField txtLastChangeDate = new DisplayTextField();
    JLabel lbCSRDate = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.CSRDate")); //NOI18N
    JTextField txtCSRDate = new DisplayTextField();
    JLabel lbRequestor = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Requestor")); //NOI18N
    JTextField txtRequestor = new DisplayTextField();
    JLabel lbPartNumber =new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.PartNumber")); //NOI18N
    /**
     * The part number uses a PartPKPane, which setVO fills with the part number, type and partFrom
     * together through setBB2Part.
     */
    PartPKPane txtPartNumber = new PartPKPane();
    JLabel lbRevsion = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Revision")); //NOI18N
    JTextField txtRevision = new DisplayTextField();
    JLabel lbDescription = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Description")); //NOI18N
    /**
     * This plain JTextArea gets three rows, a text-field border and editing turned off in init;
     * txtReqDescription and txtDisposalDescription are set up the same way.
     */
    JTextArea txtDescription = new JTextArea();
    JLabel lbSONumber = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.SONumber")); //NOI18N
    /**
     * The sales order number is shown in an SOBrowserPane, and setVO fills it with setText like
     * the plain fields.
     */
    SOBrowserPane txtSONumber = new SOBrowserPane();
    JLabel lbSOItemNumber = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.SOItemNumber")); //NOI18N
    JTextField txtSOItemNumber = new DisplayTextField();
    JLabel lbSerial = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Serial")); //NOI18N
    JTextField txtSerial = new DisplayTextField();
    JLabel lbEquipCondition = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.EquipmentCondition")); //NOI18N
    JTextField txtEquipCondition = new DisplayTextField();
    JLabel lbReqDescription = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.RequireDescription")); //NOI18N
    JTextArea txtReqDescription = new JTextArea();
    JLabel lbRequireDate = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.RequierDate")); //NOI18N
    JTextField txtRequireDate = new DisplayTextField();
    JLabel lbLocation = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Location")); //NOI18N
    JTextField txtLocation = new DisplayTextField();
    JLabel lbContact = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Contact")); //NOI18N
    JTextField txtContact = new DisplayTextField();
    JLabel lbPhone = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Phone")); //NOI18N
    JTextField txtPhone = new DisplayTextField();
    JLabel lbEmail = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Email")); //NOI18N
    EmailBrowserPane txtEmail = new EmailBrowserPane();
    JLabel lbDisposalDescription = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.DisposalDescription")); //NOI18N
    JTextArea txtDisposalDescription = new JTextArea();
    JLabel lbDisposalBy = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.DisposalBy")); //NOI18N
    JTextField txtDisposalBy = new DisplayTextField();
    JLabel lbApproved = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.Approved")); //NOI18N
    JTextField txtApproved = new DisplayTextField();
    JLabel lbApprovedBy = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.ApprovedBy")); //NOI18N
    JTextField txtApprovedBy = new DisplayTextField();
    JLabel lbCSINumber = new JLabel(SalesUtil.getString("UWSGCustomerServiceRequestUI.CSINumber")); //NOI18N
    JTextField txtCSINumber = new DisplayTextField();

    /**
     * This is the button layout spec; init attaches a listener only to getUpdateButton, so no
     * other button is wired by this class.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,edit|close");
    // -2.0: preferred size, -1.0: fill remaining space
    TableLayoutEx tablelayout = new TableLayoutEx(new double[] {
            -2.0, -1.0, -2.0, -1.0,
            -2.0, -1.0
    }, new double[] {
            -2.0, -2.0, -2.0, -2.0,
            -2.0
    }, 5, 5);
    /**
     * This grid has four columns (label, value, label, value) and five rows at preferred height,
     * and it is used by both partPane and approvePane. The mainPane grid above has six columns,
     * three label/value pairs, and five rows, which matches init's constraints reaching column 5
     * and row 4.
     */
    TableLayoutEx tablelayout1 = new TableLayoutEx(new double[] {
            -2.0, -1.0, -2.0, -1.0
    }, new double[] {
            -2.0, -2.0, -2.0, -2.0,
            -2.0
    }, 5, 5);
    /**
     * mainPane holds the general fields on the six-column grid, while partPane and approvePane
     * hold the part and approval fields on the four-column one.
     */
    JPanel mainPane = new JPanel(tablelayout);
    JPanel partPane = new JPanel(tablelayout1);
    JPanel approvePane = new JPanel(tablelayout1);
    /**
     * mPane stacks the three panels top to bottom in the order init adds them.
     */
    JPanel mPane = new JPanel(new VerticalLayout(5));

    /**
     * This holds the last value object passed to setVO. It is null until then, and the update
     * button listener reads it at click time.
     */
    SGCustomerServiceRequestVO vo = null;
    
    /**
     * The whole layout is built at construction, but no request data is shown until setVO is
     * called.
     */
    public SGCustomerServiceRequestUI() {
        init();
    }

    /**
     * Lays out every widget and wires the update button; it runs once, from the constructor only.
     */
    private void init() {
        this.setLayout(new BorderLayout());
        // Added without a constraint, mPane goes to BorderLayout's centre, which leaves the south
        // edge for the button pane.
        this.add(mPane);
        
        mPane.add(mainPane);
        mPane.add(partPane);
        mPane.add(approvePane);
        this.add(buttonPane, BorderLayout.SOUTH);

        // The general panel gets the default title border, and the other two get titled borders
        // from SalesUtil resources with 5-pixel insets.
        mainPane.setBorder(ClientUtil.createGeneralTitleBorder());
        partPane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("SGCustomerServiceRequestUI.PartRelativeInfomation"), new Insets(5, 5, 5, 5))); //NOI18N
        approvePane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("SGCustomerServiceRequestUI.ApproveRelativeInfomation"), new Insets(5, 5, 5, 5))); //NOI18N

        // Constraints read "column,row". Columns 0/1, 2/3 and 4/5 are label/value pairs over rows
        // 0 to 3, so lbRequireDate at "4,3" sits beside txtRequireDate at "5,3".
        mainPane.add(lbCSRNumber, "0,0"); //NOI18N
        mainPane.add(txtCSRNumber, "1,0"); //NOI18N
        mainPane.add(lbCSRDate, "0,1"); //NOI18N
        mainPane.add(txtCSRDate, "1,1"); //NOI18N
        mainPane.add(lbServiceType, "0,2"); //NOI18N
        mainPane.add(txtServiceType, "1,2"); //NOI18N
        mainPane.add(lbRequestor, "0,3"); //NOI18N
        mainPane.add(txtRequestor, "1,3"); //NOI18N
        mainPane.add(lbCustomerID, "2,0"); //NOI18N
        mainPane.add(txtCustomerID, "3,0"); //NOI18N
        mainPane.add(lbContact, "2,1"); //NOI18N
        mainPane.add(txtContact, "3,1"); //NOI18N
        mainPane.add(lbPhone, "2,2"); //NOI18N
        mainPane.add(txtPhone, "3,2"); //NOI18N
        mainPane.add(lbEmail, "2,3"); //NOI18N
        mainPane.add(txtEmail, "3,3"); //NOI18N
        mainPane.add(lbStatus, "4,0"); //NOI18N
        mainPane.add(txtStatus, "5,0"); //NOI18N
        mainPane.add(lbPriority, "4,1"); //NOI18N
        mainPane.add(txtPriority, "5,1"); //NOI18N
        mainPane.add(lbCSINumber, "4,2"); //NOI18N
        mainPane.add(txtCSINumber, "5,2"); //NOI18N
        mainPane.add(lbRequireDate, "4,3"); //NOI18N
        mainPane.add(txtRequireDate, "5,3"); //NOI18N
        // The extra "l,t" aligns the label left and to the top, so it stays level with the first
        // line of the three-row text area beside it.
        mainPane.add(lbReqDescription, "0,4,l,t"); //NOI18N
        txtReqDescription.setRows(3);
        // Taking a fresh JTextField's border frames the text area like the display fields around
        // it.
        txtReqDescription.setBorder(new JTextField().getBorder());
        txtReqDescription.setEditable(false);
        // "1,4,5,4" gives a start and an end cell, so the area spans columns 1 through 5 of row 4,
        // the full width after its label.
        mainPane.add(txtReqDescription, "1,4,5,4"); //NOI18N

        // In the part panel, columns 0/1 and 2/3 are label/value pairs. Rows 0 to 2 hold the short
        // fields, row 3 holds the description and row 4 holds the equipment condition.
        partPane.add(lbPartNumber, "0,0"); //NOI18N
        partPane.add(txtPartNumber, "1,0"); //NOI18N
        partPane.add(lbRevsion,"0,1"); //NOI18N
        partPane.add(txtRevision, "1,1"); //NOI18N
        partPane.add(lbSerial, "0,2"); //NOI18N
        partPane.add(txtSerial, "1,2"); //NOI18N
        partPane.add(lbEquipCondition, "0,4"); //NOI18N
        // The equipment condition spans columns 1 to 3 of row 4, the last row of the grid.
        partPane.add(txtEquipCondition, "1,4,3,4"); //NOI18N
        partPane.add(lbLocation, "2,0"); //NOI18N
        partPane.add(txtLocation, "3,0"); //NOI18N
        partPane.add(lbSONumber, "2,1"); //NOI18N
        partPane.add(txtSONumber, "3,1"); //NOI18N
        partPane.add(lbSOItemNumber, "2,2"); //NOI18N
        partPane.add(txtSOItemNumber, "3,2"); //NOI18N
        partPane.add(lbDescription, "0,3,l,t"); //NOI18N
        txtDescription.setBorder(new JTextField().getBorder());
        txtDescription.setRows(3);
        txtDescription.setEditable(false);
        partPane.add(txtDescription, "1,3,3,3"); //NOI18N
        
        // The approval panel puts the approver, approval date and disposer on the left over rows 0
        // to 2, and the last change user and date on the right over rows 0 and 1. The disposal
        // description spans row 3.
        approvePane.add(lbApprovedBy, "0,0"); //NOI18N
        approvePane.add(txtApprovedBy, "1,0"); //NOI18N
        approvePane.add(lbApproved, "0,1"); //NOI18N
        approvePane.add(txtApproved, "1,1"); //NOI18N
        approvePane.add(lbDisposalBy, "0,2"); //NOI18N
        approvePane.add(txtDisposalBy, "1,2"); //NOI18N
        approvePane.add(lbLastChangeUser, "2,0"); //NOI18N
        approvePane.add(txtLastChangeUser, "3,0"); //NOI18N
        approvePane.add(lbLastChangeDate, "2,1"); //NOI18N
        approvePane.add(txtLastChangeDate, "3,1"); //NOI18N
        approvePane.add(lbDisposalDescription,"0,3,l,t"); //NOI18N
        txtDisposalDescription.setBorder(new JTextField().getBorder());
        txtDisposalDescription.setRows(3);
        txtDisposalDescription.setEditable(false);
        approvePane.add(txtDisposalDescription, "1,3,3,3"); //NOI18N
        
        // Opens the update form for the shown request's CSR number, with this view as the first
        // argument. vo is read only when the button is clicked, so it must be set through setVO
        // beforehand.
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SGCustomerServiceRequestActionManager.createUpdateUI(SGCustomerServiceRequestUI.this,vo.getCsrNumber()).setVisible();
            }
        });
    }

    /**
     * Stores vo and copies each of its values into the matching widget. vo must be non-null
     * because it is dereferenced right after being stored. Calling this again replaces the stored
     * object and overwrites every widget.
     */
    public void setVO(SGCustomerServiceRequestVO vo) {
        this.vo = vo;
        // The title is the localized label, two spaces, then the CSR number; for a CSR number
        // "1001" it reads label + "  " + "1001".
        setTitle(SalesUtil.getString("SGCustomerServiceRequestUI.SGCustomerserviceRuquest") + "  " + vo.getCsrNumber());//NOI18N
        // The four dates (approved, CSR date, last change date and required date) are formatted by
        // ClientUtil.getDateLocalString, and all other values are set as they are.
        txtApproved.setText(ClientUtil.getDateLocalString(vo.getApproved()));
        txtApprovedBy.setText(vo.getApprovedBy());
        txtContact.setText(vo.getContact());
        txtCSINumber.setText(vo.getCsiNumber());
        txtCSRDate.setText(ClientUtil.getDateLocalString(vo.getCsrDate()));
        txtCSRNumber.setText(vo.getCsrNumber());
        txtCustomerID.setText(vo.getCustID());
        txtDescription.setText(vo.getDescription());
        txtDisposalBy.setText(vo.getDisposalBy());
        txtDisposalDescription.setText(vo.getDisposalDescription());
        txtEmail.setText(vo.getEmail());
        txtEquipCondition.setText(vo.getEquipCondition());
        txtLastChangeDate.setText(ClientUtil.getDateLocalString(vo.getLastChangeDate()));
        txtLastChangeUser.setText(vo.getLastChangeUser());
        txtLocation.setText(vo.getLocation());
        // The part number, type and partFrom go to the pane together rather than as text.
        txtPartNumber.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
        txtPhone.setText(vo.getPhone());
        txtPriority.setText(vo.getPriority());
        txtReqDescription.setText(vo.getReqDescription());
        txtRequestor.setText(vo.getRequestor());
        txtRequireDate.setText(ClientUtil.getDateLocalString(vo.getRequireDate()));
        // The revision comes from getRevsion, which is the VO's own spelling.
        txtRevision.setText(vo.getRevsion());
        txtSerial.setText(vo.getSerial());
        txtServiceType.setText(vo.getServiceType());
        txtSOItemNumber.setText(vo.getSalesOrderItemNumber());
        txtSONumber.setText(vo.getSalesOrderNumber());
        txtStatus.setText(vo.getStatus());
    }
}
