/*
 * Builds a dialog that emails a request for quote to one contact of a vendor address, then sends
 * it in the background. The constructor fills the form from the order, message, validation code
 * and address ID, and looks up the sender's own email. It lays out the form in jinit and loads the
 * address's contacts into a tickable table. Send checks the ticked contact and the Cc list. A
 * worker thread then builds a BB2Notice from the form, the parent's new comments and the ticked
 * attachments, sends it, saves the comments unless the parent's status is PENDING, and closes the
 * windows on the Swing thread.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.BB2AttachFile;
import com.obriren.bb2.common.BB2Notice;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.PartDwfAgent;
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
import com.obriren.bb2.gui.pur.po.BB2POPartDwfListPane;
import com.obriren.bb2.gui.pur.po.POMessageUI;
import com.obriren.bb2.gui.pur.po.POSendMailTable;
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

public class RfqEmailUI extends ClientUI {
	/**
	 * Used for the subject line, the notice and the lookup of the RFQ items' drawings.
	 */
	private String orderNumber = null;
	private String validateCode=null;
	/**
	 * Goes into the notice and is the key under which saveRfqMessage stores the new comments.
	 */
	private String messageNumber=null;
	/**
	 * Vendor address whose contacts fill the table; refreshContact reloads from this same ID.
	 */
	private String addressID=null;
	JLabel lbID=new JLabel();
	JTextField txtID=new JTextField();
	BrowserPane vendorPane=new BrowserPane();
	JTextField txtMessageID=new JTextField();
	CancelButton btnCancel = new CancelButton();
	JTextArea txtComment=new JTextArea();
	JTextField txtSubject=new JTextField();
	JLabel lbSendFrom = new JLabel(PurchasingUtil.getString("EmailUI.SendFrom"));
    JTextField txtSendFrom=new JTextField();
	JTextField txtCc=new JTextField();
	BorderLayout layout=new BorderLayout();
	JPanel mainPane= new JPanel();
	/**
	 * The OK button is relabelled Send in jinit and does not close the window itself; the window
	 * is disposed only on the success path of doEmail.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,cancel");
	BB2UIButton btnOK = (BB2UIButton)buttonPane.getOkButton();
	BB2UIButton btnRefreshContact = (BB2UIButton)buttonPane.getRefreshButton();
	
	JPanel tableOprationPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 0));
	BB2UIButton btnRefVendor = new BB2UIButton();
	BrowserButton btnVendor = new BrowserButton();
	/**
	 * Source of the new comments, read through a cast to RfqMessageUI, and closed after a
	 * successful send.
	 */
	ClientUI parent=null;
	/**
	 * Last contact set loaded; null after a failed lookup, in which case the table keeps its
	 * previous rows.
	 */
	Set vendorContact;

	BB2UIButton btnShowAllDwf=new BB2UIButton();
	BB2UIButton btnAddDoc=new BB2UIButton();
	JPanel attachButtonPane=new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	/**
	 * Rows are BB2Node objects carrying name, extension, size and the file bytes under drawing;
	 * the drawing pane opened by Show all DWF is given this table so it can add rows too.
	 */
	POSendMailTable attachmentTable=new POSendMailTable();
	HyperElementTable emailtoTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/CustomerVendorContactVO.xml"){
		// Replaces the rows with one node per contact, each starting with select false, so nothing
		// is ticked until the user picks a contact.
		protected void setData(Object data) {
			Iterator items = ((Collection)data).iterator();
			// Clearing first makes a refresh replace the contact list instead of appending to it.
			getDataBox().clear();
			while(items.hasNext()){
				Object vo = items.next();
				BB2Node element = new BB2Node();
				element.setUserObject(vo);
				element.putClientProperty("select", false);
				getDataBox().addElement(element);
			}
		}
	};

	/**
	 * Fields are stored before jinit runs, and contacts are loaded only after the table is laid
	 * out.
	 */
	public RfqEmailUI(ClientUI parent,String orderNumber,String messageNumber,String validateCode,String addressID) {
		setTitle(PurchasingUtil.getString("EmailUI.SendRFQtoVendor"));
	    lbID.setText(PurchasingUtil.getString("EmailUI.RFQ"));
	    this.parent=parent;
		this.orderNumber=orderNumber;
		this.messageNumber=messageNumber;
		this.validateCode = validateCode;
		this.addressID=addressID;
		txtID.setText(orderNumber);
		txtMessageID.setText(messageNumber);
		txtMessageID.setEditable(false);
		vendorPane.setText(addressID);
		txtSubject.setText(PurchasingUtil.getString("RfqEmailUI.RequestingForQuote")+" "+orderNumber);
		try {
			// A null employee card or a server error leaves Send From empty; the error is shown
			// and construction still continues.
			EmployeeCardVO vo = HRServerActionManager.getInstance().getEmployeeSelf();
			if(vo != null)
				txtSendFrom.setText(vo.getEmail());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		ClientUtil.setRequisiteLabel(lbSendFrom);
		jinit();
		vendorContact = getContactFromVendor(addressID);
		if (vendorContact != null)
			emailtoTable.installTableData(vendorContact);

	}
	/**
	 * Returns the address's contact set; on a server error it shows the error and returns null,
	 * which callers treat as nothing to load.
	 */
	private Set getContactFromVendor(String addressId){
		try {
			CustomerVendorAddressVO vo = AddressServerActionManager.getInstance().getCustomerVendorAddressById(addressId);
			return vo.getContacts();
		} catch (ServerActionException e) {
			CommonUI.showException(this,e);
			return null;
		}
	}
	/**
	 * Called once from the constructor; it builds the whole layout and wires every button's
	 * listener.
	 */
	private  void jinit(){
		txtID.setEditable(false);
		vendorPane.getTextField().setEditable(false);
		vendorPane.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				String vendorID = vendorPane.getText();
				// Blank vendor IDs are ignored, so pressing the browser field with no vendor opens
				// nothing.
				if(vendorID!= null && !vendorID.trim().equals(""))CVAddressActionManager.showCustomerVendorAddress(RfqEmailUI.this , vendorID, false);

			}});
		setLayout(layout);
		setLayout(new BorderLayout());
		add(mainPane,BorderLayout.CENTER);
		add(buttonPane,BorderLayout.SOUTH);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		emailtoTable.setEditable(true);
		attachmentTable.setEditable(true);
		btnShowAllDwf.setText(PurchasingUtil.getString("EmailUI.ShowAllDWF"));
		btnAddDoc.setText(PurchasingUtil.getString("EmailUI.AddotherDocuments"));
		attachButtonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		attachButtonPane.add(btnShowAllDwf);
		attachButtonPane.add(btnAddDoc);
		JPanel attachmentPane = new JPanel(new BorderLayout());
		attachmentPane.add(attachButtonPane,BorderLayout.SOUTH);
		JScrollPane tablePane=new JScrollPane(emailtoTable);
		txtComment.setLineWrap(true);
		txtComment.setWrapStyleWord(false);

		JScrollPane CommentPane = new JScrollPane(txtComment);
		JPanel vendoePane=new JPanel(new BorderLayout());
		vendoePane.add(vendorPane,BorderLayout.CENTER);
		vendoePane.add(btnVendor,BorderLayout.EAST);
		btnRefreshContact.setText(PurchasingUtil.getString("EmailUI.RefreshContact"));
		btnRefreshContact.setMnemonic('R');
		btnRefreshContact.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				refreshContact();

			}

		});

		// -2 = preferred size, -1 = fill
		double r[] = new double[] {-2, -2};
		// Three label/field pairs on one row: each label takes its preferred width and the three
		// fields share the rest.
		double c[] = new double[] {-2, -1, -2, -1, -2, -1};
		TableLayoutEx l = new TableLayoutEx(c, r);
		l.setVGap(5);
		JScrollPane attachmentTablePane = new JScrollPane(){
			// Keeps the width but fixes the preferred height at 100 pixels, so a long attachment
			// list scrolls instead of growing the form.
			public Dimension getPreferredSize() {
				Dimension size = super.getPreferredSize();
				return new Dimension(size.width, 100);
			}

		};
		attachmentPane.add(attachmentTablePane);
		attachmentTablePane.getViewport().add(attachmentTable);
		JPanel topPane = new JPanel(l);
		topPane.add(lbID, "0,0");
		topPane.add(txtID, "1,0");
		topPane.add(new JLabel(PurchasingUtil.getString("EmailUI.MessageID")), "2,0");
		topPane.add(txtMessageID, "3,0");
		topPane.add(new JLabel(PurchasingUtil.getString("EmailUI.VendorID")), "4,0");
		topPane.add(vendorPane, "5,0");
		// Rows are top fields, prompt, contact table, subject block, comment label and comment
		// area; the two fill rows, the contact table and the comments, share any extra height.
		double r2[] = new double[] {-2, -2, -1, -2, -2, -1};
		double c2[] = new double[] {-1};
		TableLayoutEx layout = new TableLayoutEx(c2, r2);
		mainPane.setLayout(layout);
		mainPane.add(topPane,"0,0");
		mainPane.add(new JLabel(PurchasingUtil.getString("EmailUI.Pleasepickacontacttosend")),"0,1");
		mainPane.add(tablePane,"0,2");
		// Two columns of label and field over four rows: Send From, Subject, Cc and Attachment.
		JPanel subjectAndCcPane=new JPanel(new TableLayoutEx(new double[]{-2, -1},new double[]{-2, -2, -2, -2},5,5));
		subjectAndCcPane.add(lbSendFrom,"0,0");
        subjectAndCcPane.add(txtSendFrom,"1,0");
		subjectAndCcPane.add(new JLabel(PurchasingUtil.getString("EmailUI.Subject")),"0,1");
		subjectAndCcPane.add(txtSubject,"1,1");
		subjectAndCcPane.add(new JLabel(PurchasingUtil.getString("EmailUI.Cc")),"0,2");
		subjectAndCcPane.add(txtCc,"1,2");
		subjectAndCcPane.add(new JLabel(PurchasingUtil.getString("RfqEmailUI.Attachment")),"0,3");
		subjectAndCcPane.add(attachmentPane,"1,3");
		mainPane.add(subjectAndCcPane,"0,3");

		mainPane.add(new JLabel(PurchasingUtil.getString("EmailUI.Inputcomments")),"0,4");
		mainPane.add(CommentPane,"0,5");
		btnVendor.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				CVAddressActionManager.showCustomerVendorAddress(RfqEmailUI.this , vendorPane.getText().trim(), false);

			}

		});
		btnOK.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				doEmail();

			}

		});
		btnShowAllDwf.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				String title = PurchasingUtil.getString("BB2POPartDwfListPane.AllRFQItemsMFGDrawing");
				BB2POPartDwfListPane dwfPane=new BB2POPartDwfListPane(RfqEmailUI.this,attachmentTable,title);
				try {
					// Fetches the drawings of every item on this RFQ; on a server error the error
					// is shown and no tab opens.
					Collection<PartDwfAgent> collecVO = PurchasingServerActionManager.getInstance().getRfqOrderItemDwf(orderNumber);
					dwfPane.setVO(collecVO);
					MainUI.getInstance().showTab(dwfPane);
				} catch (ServerActionException ex) {
					ClientUtil.showException(ex);
				}

			}

		});
		btnAddDoc.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The chosen file is read fully into memory and added as an attachment row with no
				// select property. It is sent only once the user ticks it. A read error shows the
				// exception and adds no row.
				File fs = FileChooserManager.getSelectedFile(RfqEmailUI.this);
				if(fs != null)
				{
					String name=fs.getName();
					long len=fs.length();
					BB2Node node=new BB2Node();
					node.putClientProperty("name",name );
					node.putClientProperty("extension", ClientUtil.getFileExtension(fs));
					node.putClientProperty("size",Long.valueOf(len));
					try {
						FileInputStream fin=new FileInputStream(fs);
						byte[] content=new byte[fin.available()];
						fin.read(content);
						fin.close();
						// These bytes, with name as the file name, are what getBB2Notice attaches.
						node.putClientProperty("drawing",content );
						attachmentTable.getDataBox().addElement(node);
					} catch (IOException ioe) {
						ClientUtil.showException(ioe);
					}
				}

			}

		});
		btnOK.setText(PurchasingUtil.getString("EmailUI.Send"));
		btnOK.setMnemonic('s');
		ClientUtil.setupWindow(this);
	}
	/**
	 * Reads the current form state and runs on the worker thread started by doEmail.
	 */
	private BB2Notice getBB2Notice ()throws Exception{
		    BB2Notice notice = new BB2Notice();
			notice.setNeedReply(true);
			notice.setOrderNumber(orderNumber);
			notice.setMessageNumber(this.messageNumber);
			notice.setValidateCode(this.validateCode);
		    // Send From
		    notice.setSendFrom(txtSendFrom.getText());
			// By now doEmail has rewritten Cc as trimmed addresses joined by semicolons, so the
			// split yields one clean address per part.
			if(!ClientUtil.isNullObject(txtCc.getText())){
				notice.setCopyTo(txtCc.getText().split(";"));
			}
			String notes=null;
			notes = getNewComments("wrote");
			// Trimmed comment plus, when the parent has new comments, a break and those comments
			// with each newline turned into a break; for example "Please quote" and "line1\nline2"
			// give "Please quote<br>line1<br>line2".
			notice.setNoticeText(txtComment.getText().trim()+(notes == null?"":("<br>"+notes.replaceAll("\n", "<br>"))));
			// Exactly one recipient: the first ticked contact, found by a second call to
			// getSelectedEmail.
			notice.setSentTo(new String[]{getSelectedEmail()});
			ArrayList<BB2AttachFile> attachments = new ArrayList();
			for(Object o : attachmentTable.getDataBox().getAllElements()){
				BB2Node node = (BB2Node)o;
				// A row that never had this property set counts as unticked.
				if(Boolean.TRUE.equals(node.getClientProperty("HyperElementTable.Select"))){
					BB2AttachFile file = new BB2AttachFile();
					byte[] content = (byte[])node.getClientProperty("drawing");
					String name = (String)node.getClientProperty("name");
					file.setFile(content);
					file.setFilename(name);
					attachments.add(file);
				}
			}
			notice.setAttach(attachments);

			notice.setHostName(ClientContext.getServer());
			notice.setSubject(txtSubject.getText());
			return notice;
	}

	/**
	 * Both comment lookups go to the parent as an RfqMessageUI and are called with "wrote" here.
	 */
	private String getNewComments(String type){
		return ((RfqMessageUI)parent).getNewComments(type);
	}
	private Hashtable getItemNewComments(String type) {
		return ((RfqMessageUI)parent).getItemNewComments(type);
	}
	/**
	 * Runs on the Swing thread; every check returns early and leaves the dialog open, and only the
	 * sending moves to a background thread.
	 */
	protected void doEmail() {
		if(this.getSelectedEmail()==null)return;
		//check email validation
		String ccEmail = "";
		// Empty parts are dropped and valid ones are trimmed and rejoined; for example " A ; ;B"
		// becomes "A;B;", then "A;B" once the trailing semicolon is cut and the text is written
		// back.
		if(!ClientUtil.isNullObject(txtCc.getText())){
			for(String email : txtCc.getText().split(";")){
				if(!ClientUtil.isNullObject(email.trim())){
					// The first invalid address stops the send and moves focus to the Cc field.
					if(!StringUtil.isValidEmailAddress(email.trim(), this)){
						txtCc.requestFocus();
						return;
					}else
						ccEmail += email.trim() + ";";
				}
			}
		}
		if(!ClientUtil.isNullObject(ccEmail)){
			ccEmail = ccEmail.substring(0, ccEmail.length()-1);
			txtCc.setText(ccEmail);
		}
		Thread thread = new Thread(){
			public void run(){
				try {
					// The notice is built before the waiting dialog appears, so a failure while
					// building goes straight to the catch below.
					final BB2Notice notice = getBB2Notice();
					SwingUtilities.invokeLater(new Runnable(){
						public void run() {
							WaitingUI.getInstance().setHeadTitle(PurchasingUtil.getString("EmailUI.Sendingemail"));
							WaitingUI.getInstance().setVisible(true);
						}
					});
					CompanySettingServerActionManager.getInstance().sendRfqNotice(notice);
					SwingUtilities.invokeLater(new Runnable(){
						public void run() {
							WaitingUI.getInstance().setHeadTitle(PurchasingUtil.getString("EmailUI.Savenewcommentstodatabase"));
						}
					});
					//if the status is pending ,don't need to save.
					if(!((RfqMessageUI)parent).txtStatus.getText().equals("PENDING"))PurchasingServerActionManager.getInstance().saveRfqMessage(messageNumber, getNewComments("wrote"),getItemNewComments("wrote"));
					// On success the waiting dialog hides, a message confirms, and this window
					// closes; an RfqMessageUI or POMessageUI parent is also disposed and asked to
					// refresh its own parent.
					SwingUtilities.invokeLater(new Runnable(){
						public void run() {
							WaitingUI.getInstance().setVisible(false);
							CommonUI.showMessage(RfqEmailUI.this,PurchasingUtil.getString("EmailUI.SendEmailsuccess"));
							dispose();
							if(parent instanceof RfqMessageUI) {
								parent.dispose();
								((RfqMessageUI)parent).refreshParent();
							}
							if(parent instanceof POMessageUI){
								parent.dispose();
								((POMessageUI)parent).refreshParent();
								
							}

						}});

				} catch (final Exception ex) {
					// A failure in building, sending or saving hides the waiting dialog and shows
					// the error, but this window stays open so the user can send again.
					SwingUtilities.invokeLater(new Runnable(){
						public void run() {
							WaitingUI.getInstance().setVisible(false);
							ClientUtil.showException(RfqEmailUI.this, ex);
						}});
				}
			}
		};
		thread.start();

	}
	/**
	 * Scans rows from the top, and the first ticked row decides the result. Its bb2.email is
	 * returned if it matches the pattern; otherwise a message names the contact and null is
	 * returned without looking at later ticked rows. With no ticked row it prompts the user and
	 * returns null.
	 */
	private String getSelectedEmail() {
		for (int i=0;i<emailtoTable.getRowCount();i++){
			if(Boolean.TRUE.equals(emailtoTable.getElementByRowIndex(i).getClientProperty("select"))){
				String email = (String)emailtoTable.getElementByRowIndex(i).getClientProperty("bb2.email");
				if(email != null && email.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"))
					return email;
				else{
					ClientUtil.showMessage(this,"\""+(String)emailtoTable.getElementByRowIndex(i).getClientProperty("bb2."+PurchasingUtil.getString("EmailUI.name"))+PurchasingUtil.getString("EmailUI.hasnolegalemailaddress"));
					return null;
				}
			}
		}
		ClientUtil.showMessage(this,PurchasingUtil.getString("EmailUI.Pleaseselectcontacttosendemail"));
		return null;

	}

	/**
	 * Joins the addresses with semicolons: three entries A, B, C give "A;B;C", one entry gives
	 * itself, and an empty array gives null.
	 */
	String getEmailAddr(String[] emails) {
		if(emails.length<1)return null;
		String result=emails[0];
		for(int i=1;i<emails.length;i++){
			result += ";";
			result+=emails[i];
		}
		return result;
	}
	/**
	 * Reloads the same address, and setData resets every row to unticked, so the user must pick a
	 * contact again.
	 */
	private void refreshContact(){
		vendorContact = getContactFromVendor(addressID);
		if (vendorContact != null)
			emailtoTable.installTableData(vendorContact);
	}
}
