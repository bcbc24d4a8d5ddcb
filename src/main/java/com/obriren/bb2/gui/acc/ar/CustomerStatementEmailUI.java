/*
 * Dialog that emails a statement PDF to one contact of a customer or vendor address. The statement
 * bytes become the attachment, the address's contacts fill a selectable table, and the sender
 * defaults to the current employee's email. On Send, send_mail checks the selected contact, the
 * sender and the semicolon-separated Cc list. A background thread then builds a BB2Notice and
 * calls sendARStatement while a waiting dialog is shown through invokeLater. The dialog closes on
 * success or shows the exception on failure; Refresh reloads the contacts from the server.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.BB2AttachFile;
import com.obriren.bb2.common.BB2Notice;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorContactVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.WaitingUI;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class CustomerStatementEmailUI extends ClientUI {

  String customerId = "";
  String customerName = "";
  byte[] document = null;
  JLabel lbCustomerId = new JLabel(AccountingUtil.getString("CustomerStatementUIInfoPane.BillToID"));
  AddressBrowserPane txtCustomerId = new AddressBrowserPane(Constant.CVAddressType.CUSTOMER);
  JLabel lbCustomerName = new JLabel(AccountingUtil.getString("CustomerStatementEmailUI.CustomerName"));
  JTextField txtCustomerName = new DisplayTextField ();

  JLabel lbSubject = new JLabel(AccountingUtil.getString("CustomerStatementEmailUI.Subject"));
  JTextField txtSubject = new JTextField();
  JLabel lbCc = new JLabel(AccountingUtil.getString("CustomerStatementEmailUI.Cc"));
  JTextField txtCc = new JTextField();
  JLabel lbAttatchment = new JLabel(AccountingUtil.getString("CustomerStatementEmailUI.Attachment"));
  JTextField txtAttatchment = new DisplayTextField();
  JLabel lbComments = new JLabel(AccountingUtil.getString("CustomerStatementEmailUI.Comments"));
  JLabel lbSendFrom = new JLabel(AccountingUtil.getString("CustomerStatementEmailUI.SendFrom"));
  JTextField txtSendFrom = new JTextField();
  JTextArea txtComments = new JTextArea(3,3);

  JPanel northPane = new JPanel(new BorderLayout());
  JPanel centerPane = new JPanel(new TableLayout(5,5));
  ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,close");

  /**
   * Rebuilds the rows from a collection of CustomerVendorContactVO. Only the first contact flagged
   * as accounting mail starts selected, because the set flag keeps later flagged contacts
   * unselected, so at most one row begins checked.
   */
  HyperElementTable emailtoTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/" + "CustomerVendorContactVO.xml") {
		protected void setData(Object data) {
			Iterator items = ((Collection) data).iterator();
			this.getDataBox().clear();
			CustomerVendorContactVO vo;
			BB2Node element;
			boolean set = false;
			while (items.hasNext()) {
				Object o = items.next();
				vo = (CustomerVendorContactVO) o;

				element = new BB2Node();
				element.setUserObject(vo);
				if (vo.isAccountingMail() && !set) {
					element.putClientProperty("select", true);//$NON-NLS-1$
					set = true;
				}
			  else {
          element.putClientProperty("select", false);//$NON-NLS-1$
        }

				this.getDataBox().addElement(element);
			}
		}
	};

  BB2AttachFile attachFile = new BB2AttachFile();

  JPanel mainPane = new JPanel(new BorderLayout());;

  /**
   * The statement bytes become the attachment named customerId plus "_statement.pdf", for example
   * "C100_statement.pdf". A type equal to "CUSTOMER" in any case picks the KCustomerStatement
   * subject key, any other type picks FCustomerStatement, and the customer id is appended to the
   * subject.
   */
  public CustomerStatementEmailUI(String customerId, byte[] document, String type) {
    this.customerId = customerId;
    this.document = document;
    attachFile.setFile(document);
    attachFile.setFilename(customerId + "_statement.pdf");
    txtSubject.setText(AccountingUtil.getString(type.equalsIgnoreCase("CUSTOMER") ? "CustomerStatementEmailUI.KCustomerStatement":"CustomerStatementEmailUI.FCustomerStatement") + customerId);
    init();
    ClientUtil.setupWindow(this);
  }

  private void init() {
    this.setLayout(new BorderLayout());
    this.add(mainPane);
    this.setTitle(AccountingUtil.getString("CustomerStatementEmailUI.SendMailToCustomer"));
    mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
    mainPane.add(northPane, BorderLayout.NORTH);
    mainPane.add(centerPane);
    this.add(buttonPane, BorderLayout.SOUTH);

    // The contact table's scroll pane keeps its preferred width but asks for a height of 300
    // pixels. It is then wrapped in a second JScrollPane inside the north panel.
    JScrollPane scrollPane = new JScrollPane() {
      public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        return new Dimension(size.width,300);
      }
    };
    scrollPane.getViewport().add(emailtoTable);
    northPane.add(new JScrollPane(scrollPane));
    emailtoTable.setEditable(true);

    // A single row holding the id label and field followed by the name label and field.
    JPanel pane = new JPanel(new TableLayoutEx(new double[] {-2.0,-1.0,-2.0,-1.0},new double[]{-2.0} ,5,5));
    pane.add(lbCustomerId,"0,0");
    pane.add(txtCustomerId,"1,0");
    pane.add(lbCustomerName,"2,0");
    pane.add(txtCustomerName,"3,0");
    northPane.add(pane,BorderLayout.NORTH);
    centerPane.add(lbSendFrom);
    centerPane.add(txtSendFrom);
    centerPane.add(lbSubject);
    centerPane.add(txtSubject);
    centerPane.add(lbCc);
    centerPane.add(txtCc);
    centerPane.add(lbAttatchment);
    centerPane.add(txtAttatchment);
    centerPane.add(lbComments);
    centerPane.add(txtComments);
    txtComments.setBorder(txtSubject.getBorder());

    buttonPane.getOkButton().setText(AccountingUtil.getString("CustomerStatementEmailUI.Send"));
    buttonPane.getOkButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        send_mail();
      }
    });
    // Fills the name, contacts and sender after every component is in place. The Refresh listener
    // reloads only the contact table for the same customer id.
    setData();
    buttonPane.getRefreshButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        emailtoTable.installTableData(getContactFromVendor(customerId));
      }
    });
    ClientUtil.setRequisiteLabel(lbSendFrom);
 }

  /**
   * Server errors are shown but do not stop loading. If the name lookup fails the name field stays
   * empty, and the sender is filled only when an employee record comes back.
   */
  private void setData() {
    txtCustomerId.setText(customerId.toUpperCase());

    try {
      customerName = AddressServerActionManager.getInstance().getCustomerVendorAddressById(
                      customerId).getName();
      txtCustomerName.setText(customerName);
    }
    catch (ServerActionException e) {
      ClientUtil.showException(e);
    }
    txtAttatchment.setText(customerId + "statement.pdf");
    emailtoTable.installTableData(getContactFromVendor(customerId));

    try {
      EmployeeCardVO vo = HRServerActionManager.getInstance().getEmployeeSelf();
      if (vo != null) {
        txtSendFrom.setText(vo.getEmail());
      }
    }
    catch (ServerActionException e) {
      ClientUtil.showException(e);
    }
  }

  /**
   * Returns the address's contact set, or null after showing the error when the server call fails.
   */
  private Set getContactFromVendor(String addressId) {
    try {
      CustomerVendorAddressVO vo = AddressServerActionManager.getInstance().getCustomerVendorAddressById(addressId);
      return vo.getContacts();
    }
    catch (ServerActionException e) {
      ClientUtil.showException(e);
    }
    return null;
  }

  /**
   * Rows are scanned in order, and the first row whose "select" property is Boolean.TRUE decides
   * the result: its "bb2.email" value is returned if valid. Otherwise a message names the contact
   * and null is returned without checking later rows. With no row selected the user is prompted
   * and null is returned. send_mail calls this as a check and getBB2Notice calls it again for the
   * recipient.
   */
  private String getSelectedEmail() {
    for (int i = 0; i < emailtoTable.getRowCount(); i++) {
      if (Boolean.TRUE.equals( (emailtoTable.getElementByRowIndex(i).getClientProperty("select")))) {
        String email = (String) emailtoTable.getElementByRowIndex(i).getClientProperty("bb2.email");
        if (StringUtil.isValidEmailAddress(email)) {
          return email;
        }
        else {
          ClientUtil.showMessage(
              this,
              "\""
              + (String) emailtoTable.getElementByRowIndex(i).getClientProperty("bb2." + PurchasingUtil.getString("EmailUI." + "name")) +
              PurchasingUtil.getString("EmailUI." + "hasnolegalemailaddress"));
          return null;
        }
      }
    }
    ClientUtil.showMessage(
        this,
        PurchasingUtil.getString("EmailUI." + "Pleaseselectcontacttosendemail"));
    return null;
  }

  /**
   * The Cc text is split on ';' as it stands, since send_mail has already rewritten it into a
   * cleaned list. The customer id goes into the order number, and the attachment list holds only
   * the statement file.
   */
  private BB2Notice getBB2Notice() {
    //build BB2Notice
   BB2Notice notice = new BB2Notice();
   notice.setNeedReply(true);
   if (!ClientUtil.isNullObject(txtCc.getText())) {
     notice.setCopyTo(txtCc.getText().split(";"));
   }
   notice.setNoticeText(txtComments.getText());
   notice.setSentTo(new String[] {getSelectedEmail()});
   notice.setHostName(ClientContext.getServer());
   notice.setSubject(txtSubject.getText());
   notice.setOrderNumber(customerId);
   notice.setSendFrom(txtSendFrom.getText());
   ArrayList<BB2AttachFile> attachFile = new ArrayList<BB2AttachFile>();
   attachFile.add(this.attachFile);
   notice.setAttach(attachFile);
   return notice;
 }

	private void send_mail() {
    if (getSelectedEmail() == null) {
      return;
    }

		String sendFrom = txtSendFrom.getText();
		if (!StringUtil.isValidEmailAddress(sendFrom, this)) {
			txtSendFrom.requestFocus();
			txtSendFrom.selectAll();
			return;
		}
		String CCEmail = "";
		if (!ClientUtil.isNullObject(txtCc.getText())) {
			for (String eMail : txtCc.getText().split(";")) {
				if (!ClientUtil.isNullObject(eMail.trim())) {
					if (!StringUtil.isValidEmailAddress(eMail.trim(), this)) {
						txtCc.requestFocus();
						return;
					}
					CCEmail = CCEmail + eMail.trim() + ";";
				}
			}
		}
		// The trailing ';' is dropped, and the cleaned list is written back so getBB2Notice splits
		// the same addresses that were checked.
		if (!ClientUtil.isNullObject(CCEmail)) {
		  CCEmail = CCEmail.substring(0, CCEmail.length() - 1);
		  txtCc.setText(CCEmail);
		}

    // The server call runs off the event thread so the waiting dialog can appear and repaint.
    // Every UI change is posted with invokeLater, and these runnables run on the event thread in
    // the order they were posted.
    Thread thread = new Thread() {
      public void run() {

    	  try {
            //Set BB2Notice
            final BB2Notice notice = getBB2Notice();

    		SwingUtilities.invokeLater(new Runnable() {
    			public void run() {
    				WaitingUI.getInstance().setHeadTitle(PurchasingUtil.getString("EmailUI." + "Sendingemail"));
    				WaitingUI.getInstance().setVisible(true);
    			}
    		});

    		CompanySettingServerActionManager.getInstance().sendARStatement(notice);

    		SwingUtilities.invokeLater(new Runnable() {
    			public void run() {
    				WaitingUI.getInstance().setHeadTitle(PurchasingUtil.getString("EmailUI." + "Savenewcommentstodatabase"));

    			}
    		});

    		SwingUtilities.invokeLater(new Runnable() {
    			public void run() {
    				WaitingUI.getInstance().setVisible(false);
    				CommonUI.showMessage(CustomerStatementEmailUI.this, PurchasingUtil.getString("EmailUI." + "SendEmailsuccess"));
    				CustomerStatementEmailUI.this.dispose();
    			}
    		});
    	} catch (final Exception ex) {
    		// Any exception from building the notice or sending it hides the waiting dialog and
    		// shows the error. The email dialog stays open, so the user can correct the fields and
    		// send again.
    		SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    WaitingUI.getInstance().setVisible(false);
                    ClientUtil.showException(CustomerStatementEmailUI.this, ex);
                }
            });
    	}
      }
    };
    thread.start();
    
  }
}
