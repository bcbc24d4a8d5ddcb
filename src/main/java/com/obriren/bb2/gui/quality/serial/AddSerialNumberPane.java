/*
 * Dialog pane that records a new serial-number certificate for a part. It validates the typed
 * serial number and part, checks that the serial is not already used as a serial or certificate
 * number, and sends a PartCertificateVO to the quality server. When built from an existing record,
 * it prefills the part, revision, comments and the work, purchase and sales order fields,
 * splitting each stored "order.item" value into its two fields. Each refresh button looks up an
 * order line on the matching server and copies that line's part number and type into the form. A
 * successful add() stores the returned key in pk, and getFollowingUI() then uses it to open the
 * update screen.
 */
package com.obriren.bb2.gui.quality.serial;

import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SerialNumberPK;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class AddSerialNumberPane extends AddActionPane {
	JPanel mainPane = new JPanel(new TableLayout(10, 5, true));

	JLabel jLabel1 = new JLabel();

	JTextField txtSerialNumber = new JTextField();

	JLabel jLabel2 = new JLabel();

	PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();

	JLabel jLabel3 = new JLabel();

	PartTypeComboBox txtPartType = new PartTypeComboBox();

	JLabel jLabel4 = new JLabel();

	JTextField txtRevision = new JTextField();

	JLabel jLabel5 = new JLabel();

	JDatePicker txtDate = new JDatePicker();

	JLabel jLabel6 = new JLabel();

	JTextField txtWONumber = new JTextField();

	JLabel jLabel7 = new JLabel();

	JTextField txtPONumber = new JTextField();

	JLabel jLabel8 = new JLabel();

	JTextField txtSONumber = new JTextField();

	JLabel jLabel9 = new JLabel();

	JTextField txtRefNumber = new JTextField();

	JLabel jLabel10 = new JLabel();

	JTextField txtCertificateDescription = new JTextField();

	JLabel jLabel11 = new JLabel();

	JScrollPane jScrollPane1 = new JScrollPane();

	JTextArea txtComments = new JTextArea();

	JLabel lbFrom = new JLabel();

	PartFromComboBox txtPartFrom = new PartFromComboBox();
	
	BB2UIButton btnRefreshFromWO = new BB2UIButton(IconStore.REFRESH_ICON);
	BB2UIButton btnRefreshFromPO = new BB2UIButton(IconStore.REFRESH_ICON);
	BB2UIButton btnRefreshFromSO = new BB2UIButton(IconStore.REFRESH_ICON);
	
	JLabel lbWOItem = new JLabel(QualityUtil.getString("Serialdetail.Item"), JLabel.CENTER);
	JLabel lbPOItem = new JLabel(QualityUtil.getString("Serialdetail.Item"), JLabel.CENTER);
	JLabel lbSOItem = new JLabel(QualityUtil.getString("Serialdetail.Item"), JLabel.CENTER);
	JTextField txtWOItem = new JTextField();
	JTextField txtPOItem = new JTextField();
	JTextField txtSOItem = new JTextField();

	/**
	 * Key returned by the last successful add(). It stays null until then, and getFollowingUI()
	 * opens no follow-up screen while it is null.
	 */
	SerialNumberPK pk = null;
	/**
	 * Record the pane was built from. The no-argument constructor keeps this blank VO, so add()
	 * can still pass its certificate number to the server.
	 */
	PartCertificateVO oldVo = new PartCertificateVO();
	
	public AddSerialNumberPane() {
		init();
	}
	
	/**
	 * Prefills from an existing record after init() has built the form; passing null leaves the
	 * form blank. Part number, revision, comments and the three order fields are copied, but
	 * serial number, date, reference number, part type and part-from are not.
	 */
	public AddSerialNumberPane(PartCertificateVO oldVo) {
		this.oldVo = oldVo;
		
		init();
		
		if (oldVo != null) {
			this.txtPartNumber.setText(oldVo.getPartNumber());
			this.txtRevision.setText(oldVo.getRevision());
			this.txtComments.setText(oldVo.getComments());
			// order numbers are stored as "order.item"
			String woAll = oldVo.getWorkerOrderNumber();
			// split drops trailing empty strings. So "WO100.3" gives two parts (number WO100, item
			// 3), "WO100" gives one part and sets only the number, and ".3" gives an empty number
			// with item 3. A value with two or more dots gives three or more parts and leaves both
			// fields unchanged.
			String[] woItem = woAll.split("\\.");
			if (woItem.length == 1) {
				this.txtWONumber.setText(woAll);
			} else if (woItem.length == 2) {
				this.txtWONumber.setText(woItem[0]);
				this.txtWOItem.setText(woItem[1]);
			}
			
			// The purchase order and the sales order below are parsed with the same rules as the
			// work order, each into its own number and item fields.
			String poAll = oldVo.getPurchaseOrderNumber();
			String[] poItem = poAll.split("\\.");
			if (poItem.length == 1) {
				this.txtPONumber.setText(poAll);
			} else if (poItem.length == 2) {
				this.txtPONumber.setText(poItem[0]);
				this.txtPOItem.setText(poItem[1]);
			}
			
			String soAll = oldVo.getSalesOrderNumber();
			String[] soItem = soAll.split("\\.");
			if (soItem.length == 1) {
				this.txtSONumber.setText(soAll);
			} else if (soItem.length == 2) {
				this.txtSONumber.setText(soItem[0]);
				this.txtSOItem.setText(soItem[1]);
			}
		}
	}

	/**
	 * Builds and wires the form; both constructors call it before any field is filled.
	 */
	private void init() {
		setLayout(new BorderLayout());
		jLabel1.setText(QualityUtil.getString("Serialdetail.Serial"));
		txtSerialNumber.setText("");
		lbFrom.setText(QualityUtil.getString("Serialdetail.partfrom"));
		jLabel2.setText(QualityUtil.getString("Serialdetail.Part"));
		txtPartNumber.setText("");
		jLabel3.setText(QualityUtil.getString("Serialdetail.PartType"));
		jLabel4.setText(QualityUtil.getString("Serialdetail.Revision"));
		txtRevision.setText("");
		jLabel5.setText(QualityUtil.getString("Serialdetail.Date"));
		jLabel6.setText(QualityUtil.getString("Serialdetail.WO"));
		txtWONumber.setText("");
		jLabel7.setText(QualityUtil.getString("Serialdetail.po"));
		txtPONumber.setText("");
		jLabel8.setText(QualityUtil.getString("Serialdetail.so"));
		txtSONumber.setText("");
		jLabel9.setText(QualityUtil.getString("Serialdetail.Ref"));
		txtRefNumber.setText("");
		jLabel10.setText(QualityUtil.getString("Serialdetail.CertificateDescription"));
		// The certificate description is fixed and read-only. add() stores this text as the
		// description of every record created here.
		txtCertificateDescription.setEditable(false);
		txtCertificateDescription.setText("SERIAL NUMBER");
		jLabel11.setText(QualityUtil.getString("Serialdetail.Comments"));
		add(mainPane, BorderLayout.CENTER);
		// Components go into mainPane as label/field pairs, and the order of the adds fixes the
		// row order of the form. A new row must add its label and its field together at the right
		// place.
		mainPane.add(jLabel1, null);
		mainPane.add(txtSerialNumber, null);
		mainPane.add(jLabel2, null);
		mainPane.add(txtPartNumber, null);
		mainPane.add(jLabel3, null);
		mainPane.add(txtPartType, null);
		mainPane.add(lbFrom, null);
		mainPane.add(txtPartFrom, null);
		mainPane.add(jLabel4, null);
		mainPane.add(txtRevision, null);
		mainPane.add(jLabel5, null);
		mainPane.add(txtDate, null);
		mainPane.add(jLabel6, null);
		// Each order row nests two BorderLayout panels. The number field sits on the west, the
		// Item label in the centre and the item field on the east, with the refresh button east of
		// the whole row.
		JPanel woPane = new JPanel(new BorderLayout());
		JPanel woNumberPane = new JPanel(new BorderLayout());
		txtWONumber.setColumns(10);
		txtWOItem.setColumns(6);
		woNumberPane.add(txtWONumber, BorderLayout.WEST);
		woNumberPane.add(lbWOItem);
		woNumberPane.add(txtWOItem, BorderLayout.EAST);
		woPane.add(btnRefreshFromWO, BorderLayout.EAST);
		woPane.add(woNumberPane);
		mainPane.add(woPane, null);
		mainPane.add(jLabel7, null);
		JPanel poPane = new JPanel(new BorderLayout());
		JPanel poNumberPane = new JPanel(new BorderLayout());
		txtPONumber.setColumns(10);
		txtPOItem.setColumns(6);
		poNumberPane.add(txtPONumber, BorderLayout.WEST);
		poNumberPane.add(lbPOItem);
		poNumberPane.add(txtPOItem, BorderLayout.EAST);
		poPane.add(btnRefreshFromPO, BorderLayout.EAST);
		poPane.add(poNumberPane);
		mainPane.add(poPane, null);
		mainPane.add(jLabel8, null);
		JPanel soPane = new JPanel(new BorderLayout());
		JPanel soNumberPane = new JPanel(new BorderLayout());
		txtSONumber.setColumns(10);
		txtSOItem.setColumns(6);
		soNumberPane.add(txtSONumber, BorderLayout.WEST);
		soNumberPane.add(lbSOItem);
		soNumberPane.add(txtSOItem, BorderLayout.EAST);
		soPane.add(btnRefreshFromSO, BorderLayout.EAST);
		soPane.add(soNumberPane);
		mainPane.add(soPane, null);
		mainPane.add(jLabel9, null);
		mainPane.add(txtRefNumber, null);
		mainPane.add(jLabel10, null);
		mainPane.add(txtCertificateDescription, null);
		mainPane.add(jLabel11, null);
		mainPane.add(jScrollPane1, null);
		jScrollPane1.getViewport().add(txtComments, null);
		// Marks the serial and part labels as required; add() rejects the form when either field
		// is empty.
		ClientUtil.setRequisiteLabel(jLabel1);
		ClientUtil.setRequisiteLabel(jLabel2);
		
		btnRefreshFromPO.setToolTipText("Refresh part");
		btnRefreshFromSO.setToolTipText("Refresh part");
		btnRefreshFromWO.setToolTipText("Refresh part");
		
		// All three buttons share one handler, which tells them apart by the event source.
		btnRefreshFromPO.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				refresh_partNumber(e);
			}
		});
		btnRefreshFromSO.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				refresh_partNumber(e);
			}
		});
		btnRefreshFromWO.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				refresh_partNumber(e);
			}
		});
	}

	/**
	 * Validates in order and stops at the first failure, showing a message, focusing the field and
	 * returning false. The checks are: serial present and at most 30 characters; part number
	 * present; part exists when part-from is INVENTORY, or tool exists when it is TOOL ROOM (other
	 * choices skip this check); serial not already used. Returns true only when the server hands
	 * back a key.
	 */
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);

		String serialNumber = this.txtSerialNumber.getText();
		String pn = this.txtPartNumber.getText();
		String pa = this.txtPartType.getSelectedItem().toString();
		if (serialNumber == null || serialNumber.length() == 0) 
		{
			CommonUI.showMessage(this, QualityUtil.getString("Serialdetail.Missingserialnumber"));
			this.txtSerialNumber.requestFocus();
			return false;
			
		} else if (serialNumber.length() > 30) {
			CommonUI.showMessage(this, QualityUtil.getString("Serialdetail.SerialnumberTooLong"));
			this.txtSerialNumber.requestFocus();
			return false;
			
		} else if (pn.equals("")) 
		{
			CommonUI.showMessage(this, QualityUtil.getString("Serialdetail.Missingpartnumber"));
			this.txtPartNumber.requestFocus();
			return false;
			
		} else if (this.txtPartFrom.getSelectedItem().toString().equalsIgnoreCase("INVENTORY") 
				&& !PartActionManager.isPartExistent(new PartPK(pn, pa))) 
		{
			CommonUI.showMessage(this,QualityUtil.getString("Serialdetail.Parta")
					+ pn+ ","+ pa+ QualityUtil.getString("Serialdetail.doesnotexist"));
			this.txtPartNumber.requestFocus();
			this.txtPartNumber.getTextField().selectAll();
			return false;
			
		} else if (this.txtPartFrom.getSelectedItem().toString().equalsIgnoreCase("TOOL ROOM")
				&& !ToolActionManager.isToolExistent(new PartPK(pn, pa))) 
		{
			CommonUI.showMessage(this, QualityUtil.getString("Serialdetail.Tool")
					+ pn+ ","+ pa+ QualityUtil.getString("Serialdetail.doesnotexist"));
			this.txtPartNumber.requestFocus();
			this.txtPartNumber.getTextField().selectAll();
			return false;
		} else 
		{
			
			// The same text is checked against both serial and certificate numbers, so a serial
			// that matches an existing certificate number is refused just like a duplicate serial.
			if(QualityServerActionManager.getInstance().isSerialNumberExist(serialNumber) || QualityServerActionManager.getInstance().isCertificateNumberExist(serialNumber))
			{
				CommonUI.showMessage(this, QualityUtil.getString("Serialdetail.DuplicateSerialNumber", serialNumber));
				this.txtSerialNumber.requestFocus();
				return false;
			}
			
			PartCertificateVO vo = new PartCertificateVO();
			vo.setCertificateDate(this.txtDate.getSelectedDate());
			vo.setCertificateDescription(this.txtCertificateDescription.getText());
			vo.setCertificateNumber(serialNumber);
			vo.setComments(this.txtComments.getText());
			vo.setPartNumber(pn);
			vo.setPartType(pa);
			vo.setPartFrom(this.txtPartFrom.getSelectedItem().toString());
			// Each order is saved as "number.item", and getOrderNumber removes stray dots. PO100
			// with item 2 gives PO100.2, PO100 with no item gives PO100, and two empty fields give
			// an empty string.
			vo.setPurchaseOrderNumber(getOrderNumber(txtPONumber.getText() + "." + txtPOItem.getText()));
			vo.setReferenceNumber(this.txtRefNumber.getText());
			vo.setRevision(this.txtRevision.getText());
			vo.setSalesOrderNumber(getOrderNumber(txtSONumber.getText() + "." + txtSOItem.getText()));
			vo.setWorkerOrderNumber(getOrderNumber(txtWONumber.getText()+ "." + txtWOItem.getText()));
			vo.setCompanyName(ClientContext.getCompany());
			// The second argument is the certificate number of the record the pane was built from,
			// or the blank VO's value when there was none. The returned key is kept in pk for
			// getFollowingUI().
			pk = QualityServerActionManager.getInstance().addSerialNumber(vo, oldVo.getCertificateNumber());
			if (pk != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Fills part number and type from an order line. The clicked button picks work, purchase or
	 * sales order; any source other than the WO and PO buttons is treated as sales. Both order and
	 * item numbers must be non-empty, and they are trimmed and upper-cased before the lookup. A
	 * missing line shows a no-data message, and a server error is shown and leaves the part fields
	 * as they were.
	 */
	private void refresh_partNumber(ActionEvent e)
	{
		PartPK pk = null;
		String orderNumber = null;
		String itemNumber = null;
		if (e.getSource().equals(btnRefreshFromWO))
		{
			orderNumber = txtWONumber.getText();
			itemNumber = txtWOItem.getText();
			// These emptiness checks use the untrimmed text, so a value of only spaces passes here
			// and becomes empty after the trim below.
			if (orderNumber.equals("")) 
			{
				CommonUI.showMessage(this, QualityUtil.getString("AddSerialNumberPane.WONumberRequired"));
				txtWONumber.requestFocus();
				return;
			} else if (itemNumber.equals("")) 
			{
				CommonUI.showMessage(this, QualityUtil.getString("AddSerialNumberPane.WOItemNumberRequired"));
				txtWOItem.requestFocus();
				return;
			}
		} else if (e.getSource().equals(btnRefreshFromPO)) 
		{
			orderNumber = txtPONumber.getText();
			itemNumber = txtPOItem.getText();
			if (orderNumber.equals("")) 
			{
				CommonUI.showMessage(this, QualityUtil.getString("AddSerialNumberPane.PONumberRequired"));
				txtPONumber.requestFocus();
				return;
			} else if (itemNumber.equals("")) 
			{
				CommonUI.showMessage(this, QualityUtil.getString("AddSerialNumberPane.POItemNumberRequired"));
				txtPOItem.requestFocus();
				return;
			}
		} else 
		{
			orderNumber = txtSONumber.getText();
			itemNumber = txtSOItem.getText();
			if (orderNumber.equals("")) 
			{
				CommonUI.showMessage(this, QualityUtil.getString("AddSerialNumberPane.SONumberRequired"));
				txtSONumber.requestFocus();
				return;
			} else if (itemNumber.equals("")) {
				CommonUI.showMessage(this, QualityUtil.getString("AddSerialNumberPane.SOItemNumberRequired"));
				txtSOItem.requestFocus();
				return;
			}
		}
		// Upper-casing means that typing wo100 with item 3 looks up WO100 item 3.
		orderNumber = orderNumber.trim().toUpperCase();
		itemNumber = itemNumber.trim().toUpperCase();
		if (e.getSource().equals(btnRefreshFromWO)) 
		{
			try
			{
				WorkOrderItemVO vo = WorkOrderServerActionManager.getInstance().getWorkOrderItemById(new WorkOrderItemPK(orderNumber, itemNumber));
				if (vo == null) 
				{
					CommonUI.showNoData(this);
					return;
				} else 
				{
					pk = new PartPK(vo.getPartNumber(), vo.getPartType());
				}
			} catch (ServerActionException se) 
			{
				ClientUtil.showException(se);
			}
		} else if (e.getSource().equals(btnRefreshFromPO)) 
		{
			try 
			{
				PurchaseOrderItemVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderItemByPk(
						new PurchaseOrderItemPK(orderNumber, itemNumber));
				if (vo == null) 
				{
					CommonUI.showNoData(this);
					return;
				} else 
				{
					pk = new PartPK(vo.getPartNumber(), vo.getPartType());
				}
			} catch (ServerActionException se) 
			{
				ClientUtil.showException(se);
			}

		} else 
		{
			try 
			{
				SalesOrderItemVO vo = SalesServerActionManager.getInstance().getSalesOrderItemByPk(
						new SalesOrderItemPK(orderNumber, itemNumber));
				if (vo == null) 
				{
					CommonUI.showNoData(this);
					return;
				} else
				{
					pk = new PartPK(vo.getPartNumber(), vo.getPartType());
				}
			} catch (ServerActionException se) 
			{
				ClientUtil.showException(se);
			}
		}
		// pk can only be null here after a server error, because a missing order line has already
		// returned.
		if (pk == null) {
			return;
		}
		this.txtPartNumber.setText(pk.getPartNumber());
		this.txtPartType.setSelectedItem(pk.getPartType());
	}
	
	/**
	 * Opens the update screen for the record just added. It returns null until add() has succeeded
	 * on this pane, so call it only after add() returns true.
	 */
	public ClientUI getFollowingUI() throws Exception {
		if (pk != null) {
			return SerialNumberActionManager.createUpdateUI(this, pk);
		}
		return null;
	}
	
	// strips the leading or trailing dot left when the order or item number is empty
	private String getOrderNumber(String orderNumber) {
		// The pattern given to replaceFirst is a regular expression that matches any character;
		// since the string starts with a dot, the character removed is that dot. Only one dot is
		// removed from each end, so ".." becomes empty while "..." leaves a single dot.
		if (orderNumber.startsWith(".")) {
			orderNumber = orderNumber.replaceFirst(".", "");
		}
		if (orderNumber.endsWith(".")) {
			orderNumber = orderNumber.substring(0, orderNumber.length() -1);
		}
		return orderNumber;
	}

}
