/*
 * Shows one proforma invoice item in a read-only window. init builds the layout once from the
 * constructor: a general-information block with two field panels and a description box, then tabs
 * for comments and private notes. setVO fills every field from the item and keeps the item, and
 * the packing-box button later reads that stored item to open the box.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.ProformaInvoiceItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class InvoiceItemUI extends ClientUI {
	/*inner use GUI start*/
	BorderLayout layout = new BorderLayout(10, 10);
	/**
	 * Holds the general-information block at the top and the comment and note tabs in the centre.
	 */
	JPanel mainPane = new JPanel();
	BorderLayout mainPaneLayout = new BorderLayout(10,10);
	/**
	 * Help and close buttons, placed at the bottom of the window.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");
	/**
	 * Puts jPanel2 (invoice-side fields) and jPanel3 (part-side fields) next to each other in one
	 * row of the grid.
	 */
	JPanel jPanel1 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel2 = new JPanel();
	/**
	 * Lays out the invoice, item, packing box, sales order and sales order item rows, added as
	 * label and field pairs.
	 */
	TableLayout borderLayout1 = new TableLayout(5,5);
	JLabel jLabel1 = new JLabel();
	JLabel lbPO = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel lbSOItem = new JLabel();
	JLabel lbSO = new JLabel();
	JTextField txtPackingBoxNumber = new DisplayTextField();
	JTextField txtSOItem = new DisplayTextField();
	JTextField txtItem = new DisplayTextField();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JTextAreaLabel txtPartDescription = new JTextAreaLabel();
	JLabel lbPartNumber = new JLabel();
	JTextField txtUnit = new DisplayTextField();
	JPanel jPanel3 = new JPanel();
	JTextField txtQuantity = new DisplayTextField();
	JLabel jLabel10 = new JLabel();
	/**
	 * Lays out the part, quantity, unit, price and customer PO rows, added as label and field
	 * pairs.
	 */
	TableLayout borderLayout2 = new TableLayout(10,5);
	JLabel jLabel11 = new JLabel();
	JTextField txtPrice = new DisplayTextField();
	JLabel jLabel12 = new JLabel();
	JTextField txtInvoiceNumber = new DisplayTextField();
	JPanel jPanel4 = new JPanel();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	BorderLayout borderLayout3 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JScrollPane jScrollPane2 = new JScrollPane();
	JTextArea txtPrivateNote = new JTextArea();
	JTextArea txtComment = new JTextArea();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout( );
	/**
	 * Opens the packing box for this item. It is disabled by setVO when the packing box field is
	 * blank.
	 */
	BrowserButton btnPackingBox = new BrowserButton();
	SOBrowserPane txtSONumber = new SOBrowserPane();
	BorderLayout borderLayout6 = new BorderLayout();
	JTextField txtCustomerPONumber = new DisplayTextField();
	JPanel panePO = new JPanel();
	PartPKPane txtPartNumber = new PartPKPane();
	/*inner use GUI end*/
	ProformaInvoiceItemVO vo;
	/**
	 * Description label above a scrolled three-row text area, placed at the bottom of the
	 * general-information block.
	 */
	JPanel desPane = new JPanel(new BorderLayout(5,0));
	JPanel infoPane = new JPanel(new BorderLayout(0,0));
	
	/**
	 * A failure during init or window setup is only printed, so the window may open partly built.
	 */
	public InvoiceItemUI() {
		super();
		try {
			init();
			ClientUtil.setupWindow(this);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The add calls fix the on-screen order: each label is added just before its field, so the
	 * grid pairs them row by row.
	 */
	private void init() {
		txtPartDescription.setRows(3);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		this.setTitle(WareHouseUtil.getString("InvoiceItemUI.Title"));
		jPanel1.setLayout(gridLayout1);
		mainPaneLayout.setVgap(0);
		gridLayout1.setColumns(2);
		gridLayout1.setHgap(10);
		gridLayout1.setVgap(10);
		jPanel2.setLayout(borderLayout1);
		jLabel1.setText(WareHouseUtil.getString("InvoiceItemUI.Item"));
		lbPO.setText(WareHouseUtil.getString("InvoiceItemUI.CustomerPO"));
		jLabel3.setText(WareHouseUtil.getString("InvoiceItemUI.PackingBoxID"));
		lbSOItem.setText(WareHouseUtil.getString("InvoiceItemUI.SOItem"));
		lbSO.setText(WareHouseUtil.getString("InvoiceItemUI.SO"));

		jLabel6.setText(WareHouseUtil.getString("InvoiceItemUI.Quantity"));
		jLabel7.setText(WareHouseUtil.getString("InvoiceItemUI.Unit"));
		lbPartNumber.setText(WareHouseUtil.getString("InvoiceItemUI.Part"));
		jPanel3.setLayout(borderLayout2);
		jLabel10.setText(WareHouseUtil.getString("InvoiceItemUI.PartDescription"));

		jLabel11.setText(WareHouseUtil.getString("InvoiceItemUI.Price"));
		jLabel12.setText(WareHouseUtil.getString("InvoiceItemUI.Invoice"));
		jPanel4.setLayout(borderLayout3);
		// Comment and note areas are read-only and wrap at word boundaries, because they only show
		// the item's stored text.
		txtPrivateNote.setEditable(false);
		txtPrivateNote.setText("");
		txtPrivateNote.setLineWrap(true);
		txtPrivateNote.setWrapStyleWord(true);
		txtComment.setEditable(false);
		txtComment.setText("");
		txtComment.setLineWrap(true);
		txtComment.setWrapStyleWord(true);
		infoPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("InvoiceItemUI.GeneralInformation"), new Insets(0,10,0,10)));
		jPanel5.setLayout(borderLayout4);
		
		panePO.setLayout(borderLayout6);
		// Forwards clicks to btnPackingBox_actionPerformed, which needs vo to have been set by
		// setVO.
		btnPackingBox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				btnPackingBox_actionPerformed(e);
			}	
		});
		this.add(mainPane, BorderLayout.CENTER);
		this.add(windowButtonPane, BorderLayout.SOUTH);
		mainPane.setLayout(mainPaneLayout);
		mainPane.add(infoPane, BorderLayout.NORTH);
		infoPane.add(jPanel1);
		infoPane.add(desPane, BorderLayout.SOUTH);
		jPanel1.add(jPanel2, null);
		jPanel2.add(jLabel12, null);
		jPanel2.add(txtInvoiceNumber, null);
		jPanel2.add(jLabel1, null);
		jPanel2.add(txtItem, null);
		jPanel2.add(jLabel3, null);
		jPanel2.add(jPanel5, null);
		jPanel5.add(txtPackingBoxNumber, BorderLayout.CENTER);
		jPanel5.add(btnPackingBox, BorderLayout.EAST);
		jPanel2.add(lbSO, null);
		jPanel2.add(txtSONumber, null);
		jPanel2.add(lbSOItem, null);
		jPanel2.add(txtSOItem, null);
		jPanel1.add(jPanel3, null);
		jPanel3.add(lbPartNumber, null);
		jPanel3.add(txtPartNumber, null);
		jPanel3.add(jLabel6, null);
		jPanel3.add(txtQuantity, null);
		jPanel3.add(jLabel7, null);
		jPanel3.add(txtUnit, null);
		jPanel3.add(jLabel11, null);
		jPanel3.add(txtPrice, null);
		jPanel3.add(lbPO, null);
		jPanel3.add(panePO, null);
		desPane.add(jLabel10, BorderLayout.NORTH);
		desPane.add(new JScrollPane(txtPartDescription));
		mainPane.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(jScrollPane1, WareHouseUtil.getString("InvoiceItemUI.Comments"));
		jScrollPane1.getViewport().add(txtComment, null);
		jTabbedPane1.add(jScrollPane2, WareHouseUtil.getString("InvoiceItemUI.PrivateNote"));
		jScrollPane2.getViewport().add(txtPrivateNote, null);
		panePO.add(txtCustomerPONumber, BorderLayout.CENTER);
		
	}
	
	/**
	 * A null item is ignored, leaving the fields and vo unchanged. Quantity and list price are
	 * read with toString, so the item must carry both. The price goes through
	 * ClientUtil.getStringControlledDecimal before display.
	 */
	public void setVO(ProformaInvoiceItemVO vo) {
		if(vo == null) return;
		this.vo = vo;
		txtInvoiceNumber.setText(vo.getPk().getPfInvoiceNumber());
		txtItem.setText(vo.getPfInvoiceItemNumber());
		// The packing box field gets a fixed localized label, not a value from the item.
		txtPackingBoxNumber.setText(WareHouseUtil.getString("InvoiceItemUI.PackingBox"));
		txtSONumber.setText(vo.getPk().getSalesOrderNumber());
		txtSOItem.setText(vo.getPk().getSalesOrderItem());
		txtCustomerPONumber.setText(vo.getPurchaseOrderNumber());
		txtPartNumber.setBB2Part(new BB2Part(vo.getPartNumber(), vo.getPartNumber(),vo.getPartFrom()));
		txtPartDescription.setText(vo.getDescription());
		txtQuantity.setText(vo.getQuantity().toString());
		txtUnit.setText(vo.getUnit());
		txtPrice.setText(ClientUtil.getStringControlledDecimal(vo.getListPrice().toString()));
		txtComment.setText(vo.getItemComments());
		txtPrivateNote.setText(vo.getItemPrivateNotes());
		// The button is disabled only if that label trims to empty. Once disabled, later setVO
		// calls never enable it again.
		if(txtPackingBoxNumber.getText().trim().equals("")){
			btnPackingBox.setEnabled(false);
		}
	}

	/**
	 * Builds the box key from the item's own keys. The sales order item string is used as the box
	 * number and parsed with new Integer, so a value such as "3" gives box 3 and a non-numeric
	 * value throws NumberFormatException. PackingBoxActionManager then opens the box.
	 */
	void btnPackingBox_actionPerformed(ActionEvent e){
		PackingBoxPK pk = new PackingBoxPK();
		pk.setPackingBoxNumber(new Integer(vo.getPk().getSalesOrderItem()));
		pk.setPfInvoiceNumber(vo.getPk().getPfInvoiceNumber());
		PackingBoxActionManager.showPackingBox(this, pk);
	}	
}
