/*
 * Dialog that emails a purchase order message to one vendor contact and then records the message's
 * comments on the server. The constructor stores the order, message, status, validation code and
 * vendor address IDs, builds the form in jinit, and loads the vendor's contacts into the recipient
 * table. Attachments are table rows that carry their file bytes; they come from the order's
 * drawing list or from local files the user picks. On send, doEmail checks the recipient, sender
 * and Cc fields on the event thread. A worker thread then builds the notice with getBB2Notice,
 * tests the SMTP server, sends the mail, and saves, refuses or accepts the message according to
 * messageStatus.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2AttachFile;
import com.obriren.bb2.common.BB2Notice;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorContactVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.common.SmtpServerVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.WaitingUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class POEmailUI extends ClientUI {
	public String orderNumber = null;
	private String validateCode = null;
	private String messageNumber = null;
	private String addressID = null;
	/**
	 * Chooses which comments go into the mail and which server action follows the send: "PENDING"
	 * means refuse, "NEW" or "WAITING" means save, "VENDOR APPROVED" means accept, and any other
	 * value sends the mail with neither.
	 */
	private String messageStatus = null; 


	JLabel lbID = new JLabel();
	JTextField txtID = new JTextField();
	JLabel lbSendFrom = new JLabel(PurchasingUtil.getString("EmailUI.SendFrom"));
	JTextField txtSendFrom = new JTextField();
	BrowserPane vendorPane = new BrowserPane();
	JTextField txtMessageID = new JTextField();
	JTextField txtValidateCode = new JTextField();
	CancelButton btnCancel = new CancelButton();
	JTextArea txtComment = new JTextArea();

	JTextField txtSubject = new JTextField();

	JTextField txtCc = new JTextField();

	JPanel attachmentPane = new JPanel();
	JPanel attachButtonPane = new JPanel();
	
	BB2UIButton btnShowAllDwf = new BB2UIButton();
	BB2UIButton btnAddDoc = new BB2UIButton();

	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane(
	"help,refresh|okWithoutClose,cancel");
	/**
	 * The send button is the pane's OK-without-close button, which jinit relabels as Send; this
	 * dialog closes only after a successful send.
	 */
	BB2UIButton btnOK = (BB2UIButton) buttonPane.getOkButton();
	BB2UIButton btnRefreshContact = new BB2UIButton();

	JPanel tableOprationPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,10,0));

	BB2UIButton btnRefVendor = new BB2UIButton();
	BrowserButton btnVendor = new BrowserButton();
	/**
	 * The dialog that opened this one; the comment lookups and the refresh after sending cast it
	 * to POMessageUI.
	 */
	ClientUI parent = null;

	File selectedFile = null;

	/**
	 * Contacts from the most recent vendor address lookup, or null if that lookup failed.
	 */
	Set vendorContact;


	/**
	 * Rows added by the Add Document button carry "name", "extension", "size" and the file bytes
	 * under "drawing"; getBB2Notice reads the name and bytes of the ticked rows.
	 */
	POSendMailTable attachmentTable = new POSendMailTable();

	/**
	 * Recipient table; setData replaces all rows with one node per contact, and the "select"
	 * property it sets is what getSelectedEmail reads back.
	 */
	HyperElementTable emailtoTable = new HyperElementTable(
	"/com/obriren/bb2/gui/conf/resource/CustomerVendorContactVO.xml"){
		protected void setData(Object data) {
			Collection contacts = (Collection) data;
			Iterator it = contacts.iterator();
			getDataBox().clear();
			boolean set = false;
			// preselect the first contact flagged for PO mail
			while (it.hasNext()) {
				Object o = it.next();
				CustomerVendorContactVO vo = (CustomerVendorContactVO) o;
				BB2Node element = new BB2Node();
				element.setUserObject(vo);
				// Only the first contact with the PO-mail flag starts out selected; for contacts A
				// (no flag), B (flag) and C (flag), only B is selected.
				if(vo.isPoMail() && !set){
					element.putClientProperty("select", true);
					set = true;
				}else{
					element.putClientProperty("select", false);
				}
				getDataBox().addElement(element);
			}
		}
	};

	/**
	*	define the required components and add actionlisteners
	*/
	public POEmailUI(ClientUI parent, String orderNumber, String messageNumber,String messageStatus, String validateCode, String addressID) {
		setTitle(PurchasingUtil.getString("EmailUI.MailPOtoVendor"));
		lbID.setText(PurchasingUtil.getString("EmailUI.PO"));
		this.parent = parent;
		this.orderNumber = orderNumber;
		this.messageNumber = messageNumber;
		this.validateCode = validateCode;
		this.addressID = addressID;
		this.messageStatus = messageStatus;

		txtValidateCode.setText(validateCode);
		txtValidateCode.setEditable(false);

		txtID.setText(orderNumber);
		txtMessageID.setText(messageNumber);
		txtMessageID.setEditable(false);
		vendorPane.setText(addressID);
		txtSubject.setText(PurchasingUtil.getString("EmailUI.PurchaseOrder")+" "
		+orderNumber);

		jinit();
		vendorContact = getContactFromVendor(addressID);
		// A failed lookup has already shown its error and returned null, so the table is left
		// empty.
		if(vendorContact != null)
			emailtoTable.installTableData(vendorContact);
	}

	/**
	 * Fetches the vendor address record by ID and returns its contact set; on a server error it
	 * shows the exception in this dialog and returns null.
	 */
	private Set getContactFromVendor(String addressId){
		try {
			CustomerVendorAddressVO vo = AddressServerActionManager
					.getInstance().getCustomerVendorAddressById(addressId);
			return vo.getContacts();
		} catch (ServerActionException ex) {
			CommonUI.showException(this, ex);
			return null;
		}
	}

	/**
	*	builds the layout and wires up the listeners
	*/
	private void jinit() {
		txtID.setEditable(false);
		vendorPane.getTextField().setEditable(false);
		// Opens the vendor address record for the shown ID and does nothing when the field is
		// blank.
		vendorPane.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				String vendorID = vendorPane.getText();
				if (vendorID != null && !vendorID.trim().equals("")) {
					CVAddressActionManager.showCustomerVendorAddress(POEmailUI.this,
					vendorID, false);
				}

			}
		});


		setLayout(layout);
		setLayout(new BorderLayout());
		add(mainPane,"Center");
		buttonPane.getLeftButtonPane().add(btnRefreshContact);
		add(buttonPane, "South");
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		emailtoTable.setEditable(true);

		attachmentTable.setEditable(true);

		JScrollPane tablePane = new JScrollPane(emailtoTable);

		// Fixes the attachment list's preferred height at 100 pixels but keeps the width the
		// scroll pane computes, so a long list scrolls instead of growing the dialog.
		JScrollPane attachmentTablePane = new JScrollPane(){
			public Dimension getPreferredSize(){
				Dimension size = super.getPreferredSize();
				return new Dimension(size.width, 100);
			}
		};
		attachmentTablePane.getViewport().add(attachmentTable);



		txtComment.setLineWrap(true);
		txtComment.setWrapStyleWord(false);
		JPanel commentPane = new JPanel(new BorderLayout());
		commentPane.add(new JLabel(PurchasingUtil
		.getString("EmailUI.Inputcomments")), BorderLayout.NORTH);
		commentPane.add(new JScrollPane(txtComment));


		JPanel vendoePane = new JPanel(new BorderLayout());
		vendoePane.add(vendorPane,BorderLayout.CENTER);
		vendoePane.add(btnVendor,BorderLayout.EAST);

		btnRefreshContact.setText(PurchasingUtil.getString("EmailUI.RefreshContact"));
		btnRefreshContact.setMnemonic('R');
		btnRefreshContact.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				refreshContact();
			}
		});

		// table layout for the top pane (-2.0 = preferred, -1.0 = fill)

		double[] r = { -2.0, -2.0 }; // rows
		// Three label/field pairs across the top row, with labels at preferred width and fields
		// sharing the spare width; on the second row the validation code field spans columns 1 to
		// 5.
		double[] c = { -2.0, -1.0,
		-2.0, -1.0, -2.0,
		-1.0 }; // columns

		TableLayoutEx l = new TableLayoutEx(c, r);
		l.setVGap(5);

		// the mainpane's top panel uses table layout
		JPanel topPane = new JPanel(l);

		// add components in this pane
		topPane.add(lbID, "0,0");
		topPane.add(txtID, "1,0");

		topPane.add(new JLabel(PurchasingUtil
		.getString("EmailUI.MessageID")), "2,0");
		topPane.add(txtMessageID, "3,0");
		topPane.add(new JLabel(PurchasingUtil
		.getString("EmailUI.VendorID")), "4,0");
		topPane.add(vendorPane, "5,0");

		topPane.add(new JLabel(PurchasingUtil
		.getString("EmailUI.ValidateCode")), "0,1");
		topPane.add(txtValidateCode, "1,1,5,1");

		// The contact table (row 2) and the comment area (row 5) share the spare height; the other
		// rows take their preferred height.
		double[] rows = { -2.0, -2.0, -1.0,
		-2.0, -2.0,
		-1.0 };
		double[] columns = { -1.0 }; // columns

		TableLayoutEx layout = new TableLayoutEx(columns, rows);

		mainPane.setLayout(layout);

		mainPane.add(topPane, "0,0");

		mainPane.add(new JLabel(PurchasingUtil
		.getString("EmailUI.Pleasepickacontacttosend")), "0,1");
		mainPane.add(tablePane, "0,2");

		// Label column at preferred width, field column filling the rest; the sender label is
		// marked as required to match the check in doEmail.
		JPanel subjectAndCcPane = new JPanel(new TableLayoutEx(new double[] {
		-2.0, -1.0 },
		new double[] { -2.0, -2.0,
		-2.0, -2.0,
		-2.0 }, 5, 5));
		subjectAndCcPane.add(lbSendFrom,"0,0");
		ClientUtil.setRequisiteLabel(lbSendFrom);
		subjectAndCcPane.add(txtSendFrom,"1,0");

		subjectAndCcPane.add(new JLabel(PurchasingUtil
		.getString("EmailUI.Subject")), "0,1");
		subjectAndCcPane.add(txtSubject, "1,1");

		subjectAndCcPane.add(new JLabel(PurchasingUtil
		.getString("EmailUI.Cc")), "0,2");
		subjectAndCcPane.add(txtCc, "1,2");
		
		subjectAndCcPane.add(new JLabel(PurchasingUtil
		.getString("EmailUI.Attachment")), "0,3,l,t");
		subjectAndCcPane.add(attachmentPane, "1,3");

		attachmentPane.setLayout(new BorderLayout());
		btnShowAllDwf.setText(PurchasingUtil.getString("EmailUI.ShowAllDWF"));
		btnAddDoc.setText(PurchasingUtil.getString("EmailUI.AddotherDocuments"));
		attachButtonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		attachButtonPane.add(btnShowAllDwf);
		attachButtonPane.add(btnAddDoc);
		attachmentPane.add(attachButtonPane,BorderLayout.SOUTH);
		attachmentPane.add(attachmentTablePane,BorderLayout.CENTER);

		mainPane.add(subjectAndCcPane, "0,4");

		mainPane.add(commentPane, "0,5");

		btnVendor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CVAddressActionManager.showCustomerVendorAddress(POEmailUI.this,
						vendorPane.getText().trim(),false);
			}
		});

		btnOK.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				doEmail();
			}
		});

		// Fetches the drawing files of the order's items and opens them in a new tab. The tab
		// receives this dialog's attachmentTable, which getBB2Notice later reads.
		btnShowAllDwf.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				BB2POPartDwfListPane dwfPane = new BB2POPartDwfListPane(POEmailUI.this, attachmentTable);
				try {
					Collection<PartDwfAgent> collecVO = PurchasingServerActionManager
							.getInstance().getPurchaseOrderItemDwf(orderNumber);
					dwfPane.setVO(collecVO);
					MainUI.getInstance().showTab(dwfPane);
				} catch (ServerActionException ex) {
					ClientUtil.showException(ex);
				}
			}
		});

		btnAddDoc.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// The chosen file is stored in selectedFile and read whole into memory, and its
				// bytes go under "drawing", the key getBB2Notice reads. If the read fails, the
				// error is shown and no row is added.
				selectedFile = FileChooserManager.getSelectedFile(POEmailUI.this);
				if(selectedFile != null){
					String fileName = selectedFile.getName();
					long fileSize = selectedFile.length();
					BB2Node node = new BB2Node();
					node.putClientProperty("name", fileName);
					node.putClientProperty("extension", ClientUtil.getFileExtension(selectedFile));
					node.putClientProperty("size", fileSize);
					try{
						FileInputStream fin = new FileInputStream(selectedFile);
						byte[] content = new byte[fin.available()];
						fin.read(content);
						fin.close();
						node.putClientProperty("drawing", content);
						attachmentTable.getDataBox().addElement(node);
					}catch(IOException ioe){
						ClientUtil.showException(ioe);
					}
				}
			}
		});

		btnOK.setText(PurchasingUtil.getString("EmailUI.Send"));
		btnOK.setMnemonic('s');
		ClientUtil.setupWindow(this);

		// Fills in the sender with the current employee's email; a lookup error is shown, and the
		// field is then left empty for the user to type in.
		try {
			EmployeeCardVO vo = HRServerActionManager.getInstance().getEmployeeSelf();
			if(vo != null){ //preset the From address
				txtSendFrom.setText(vo.getEmail());
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}

	}

	/**
	 * Builds the notice to send from the dialog's fields and the selected attachments.
	 */
	private  BB2Notice getBB2Notice() throws Exception{
		BB2Notice notice  = new BB2Notice();
		notice.setNeedReply(true);
		notice.setOrderNumber(orderNumber);
		notice.setMessageNumber(messageNumber);
		notice.setValidateCode(validateCode);
		notice.setSendFrom(txtSendFrom.getText());
		if(!ClientUtil.isNullObject(txtCc.getText())){
			notice.setCopyTo(txtCc.getText().split(";"));
		}
		// The parent's comments for the current status are appended after the typed text with
		// newlines turned into HTML breaks; under "PENDING" a refuse note "ok\nship" is sent as
		// "<br>ok<br>ship".
		String notes = null;
		if(messageStatus.equals("PENDING"))
			notes = getNewComments("refuse");
		if(messageStatus.equals("NEW") ||messageStatus.equals("WAITING"))
			notes = getNewComments("wrote");
		if(messageStatus.equals("VENDOR APPROVED"))
			notes = getNewComments("accept");
		notice.setNoticeText(txtComment.getText().trim()+ (notes ==null?"":("<br>"+notes.replaceAll("\n","<br>"))));
		// Only one recipient is used: the first checked contact, provided its address is valid.
		notice.setSentTo(new String[]{getSelectedEmail()});
		notice.setHostName(ClientContext.getServer());
		notice.setSubject(txtSubject.getText());
		ArrayList<BB2AttachFile> attachFile = new ArrayList<BB2AttachFile>();

		// Only rows ticked in the table are attached, each as its file name and the bytes stored
		// under "drawing".
		for (Object o : attachmentTable.getDataBox().getAllElements()) {
			BB2Node node = (BB2Node) o;
			if ((Boolean) node.getClientProperty("HyperElementTable.Select")){
				BB2AttachFile file = new BB2AttachFile();
				byte[] content = (byte[])node.getClientProperty("drawing");
				String name = (String)node.getClientProperty("name");
				file.setFile(content);
				file.setFilename(name);
				attachFile.add(file);
			}
		}
		notice.setAttach(attachFile);
		return notice;
	}

	/**
	 * Both comment helpers delegate to the parent dialog; this class passes "refuse", "wrote" or
	 * "accept" as the type.
	 */
	private String getNewComments(String type){
		return ((POMessageUI)parent).getNewComments(type);
	}

		private Hashtable getItemNewComments(String type){
	return ((POMessageUI)parent).getItemNewComments(type);
	}


	/**
	 * Checks run on the event thread and stop at the first failure: no valid selected contact, an
	 * empty or malformed sender, or a malformed Cc entry, which puts focus back on its field.
	 * Sending and saving then run on a new thread so the dialog stays responsive.
	 */
	protected void doEmail(){
		if(getSelectedEmail() == null) return;
		if (!CommonUI.showInputRequired(new JTextField[]{txtSendFrom},
		new String[]{PurchasingUtil.getString("EmailUI.SendFrom")})) {
			txtSendFrom.requestFocus();
			return;
		}
		if(!StringUtil.isValidEmailAddress(txtSendFrom,this))
			return;

		String ccEmail = "";
		if(!ClientUtil.isNullObject(txtCc.getText())){
			for(String email:txtCc.getText().split(";")){
				if(!ClientUtil.isNullObject(email.trim())){
					if(StringUtil.isValidEmailAddress(email.trim(), this)){
						ccEmail += email.trim()+";";
					}else{
						txtCc.requestFocus();
						return;
					}
				}
			}
		}
		if(!ClientUtil.isNullObject(ccEmail)){
			ccEmail = ccEmail.substring(0,ccEmail.length()-1);
			txtCc.setText(ccEmail);
		}
		Thread thread =  new Thread(){
			public void run(){
				try{
					// Any exception from here on goes to the catch below, which hides the waiting
					// window and shows the error.
					final BB2Notice notice  = getBB2Notice();
					SwingUtilities.invokeLater(new Runnable(){
						public void run(){
							WaitingUI.getInstance().setHeadTitle(PurchasingUtil.getString("EmailUI.Sendingemail"));
							WaitingUI.getInstance().setVisible(true);
						}
					});
					SmtpServerVO vo = CompanySettingServerActionManager.getInstance().getSmtpServer();
					// The company SMTP settings are tested before sending; if the test fails,
					// nothing is sent or saved and the user is asked to check the mail settings.
					boolean smtpConnect = CompanySettingServerActionManager.getInstance().testSmtpConnect(vo.getHost(),vo.getPort(),vo.isRequireAuth(),vo.getUserName(),vo.getPassword());
					if(!smtpConnect){
						 WaitingUI.getInstance().dispose();
						 CommonUI.showWarning(POEmailUI.this,PurchasingUtil.getString("POEmailUI.pleasecheckmailsetting"));
						 return;
					}
					CompanySettingServerActionManager.getInstance().sendPoNotice(notice);
					SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						WaitingUI.getInstance().setHeadTitle(PurchasingUtil.getString("EmailUI.Savenewcommentstodatabase"));
					}
					});
					// The server action matches the status used for the notice text, and each call
					// passes the message and per-item comments of that type. These calls run only
					// after sendPoNotice returns, so when it throws none of them run.
					if(messageStatus.equals("PENDING"))
						PurchasingServerActionManager.getInstance().refusePoMessage(
							messageNumber,getNewComments("refuse"),getItemNewComments("refuse"), false);
					if(messageStatus.equals("NEW") ||messageStatus.equals("WAITING"))
						PurchasingServerActionManager.getInstance().savePoMessage(
							messageNumber,getNewComments("wrote"),getItemNewComments("wrote"));
					if(messageStatus.equals("VENDOR APPROVED"))
						PurchasingServerActionManager.getInstance().acceptPoMessage(
							messageNumber,getNewComments("accept"),getItemNewComments("accept"));
					// On success the confirmation is shown and this dialog is closed; a
					// POMessageUI parent is also closed and told to refresh its own parent.
					SwingUtilities.invokeLater(new Runnable(){
						public void run(){
							WaitingUI.getInstance().setVisible(false);
							CommonUI.showMessage(POEmailUI.this,PurchasingUtil.getString("EmailUI.SendEmailsuccess"));
							POEmailUI.this.dispose();
							if(parent instanceof POMessageUI){
								parent.dispose();
								((POMessageUI)parent).refreshParent();
							}
						}
					});

				}catch(final Exception ex){
					SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						WaitingUI.getInstance().setVisible(false);
						ClientUtil.showException(POEmailUI.this,ex);
					}
					});
				}

			}
		};
		thread.start();


	}

	

	/**
	 * Scans rows from the top and acts on the first whose "select" property is true. If its
	 * "bb2.email" value matches the address pattern it is returned; otherwise the contact is named
	 * in a message and null is returned without trying later rows. With no row selected, it asks
	 * the user to pick a contact and returns null.
	 */
	private String getSelectedEmail(){
		for (int i = 0; i < emailtoTable.getRowCount(); i++) {
			if (Boolean.TRUE.equals(emailtoTable.getElementByRowIndex(i).getClientProperty("select"))) {
				String email = (String) emailtoTable.getElementByRowIndex(i).getClientProperty("bb2.email");

				 if (email != null && email.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")){
					return email;
				 }else {
						ClientUtil.showMessage(this,"\""+
						(String) emailtoTable.getElementByRowIndex(i).getClientProperty("bb2."+(PurchasingUtil.getString("EmailUI.name")))
						+PurchasingUtil.getString("EmailUI.hasnolegalemailaddress"));
						return null;
					}
			}
		}
		ClientUtil.showMessage(this,PurchasingUtil.getString("EmailUI.Pleaseselectcontacttosendemail"));
		return null;

	}

	String getEmailAddr(String[] emails){
		if(emails.length < 1) return null;
		String result = emails[0];
		for(int i = 1; i < emails.length; i++){
			result +=";";
			result += emails[i];
		}
		return result;
	}

	/**
	 * Reloads the contacts from the server and reinstalls them, which resets the selection to the
	 * first PO-mail contact.
	 */
	private void refreshContact(){
		vendorContact = getContactFromVendor(addressID);
		emailtoTable.installTableData(vendorContact);
	}

}
