/*
 * Builds a read-only window that shows one accounts receivable invoice item. The constructor lays
 * out every widget once through init. setVO then copies the item's values into the display fields,
 * drops the comment and private-note tabs that would be empty, and fills the manufacturer table.
 * Every text field is a DisplayTextField and both text areas are made non-editable, so the window
 * only shows data. setVO must be called after construction for the fields to hold anything.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.MfrTable;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * AccountRecievable Item Details GUI View
 * 
 */
public class ARInvoiceItemUI extends ClientUI {

	/**
	 * Root layout with 5-pixel gaps: mainPane fills the centre and the help/close button pane sits
	 * along the bottom.
	 */
	BorderLayout layout = new BorderLayout(5, 5);
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");
	JPanel mainPane = new JPanel();

	BorderLayout mainPaneLayout = new BorderLayout();
	/**
	 * Right-hand grid cell holds ordered and shipped quantities, ship date, unit price, discount,
	 * extended price, tax rate and cost, each added as a label followed by its field.
	 */
	JPanel pTwo = new JPanel();
	TableLayout topPaneLayout = new TableLayout(10, 0);

	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JTextField txtStatus = new DisplayTextField();

	DisplayTextField txtPriceUnit = new DisplayTextField();
	JTextField txtUnit = new DisplayTextField();
	DisplayTextField txtDiscount = new DisplayTextField();
	DisplayTextField txtDateShipped = new DisplayTextField();
	DisplayTextField txtExtPrice = new DisplayTextField();

	DisplayTextField txtQtyShipped = new DisplayTextField();
	JPanel jPanel1 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JTextField txtPartRev = new DisplayTextField();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JTextField txtInvoiceNumber = new DisplayTextField();
	JLabel jLabel10 = new JLabel();
	JTextField txtItem = new DisplayTextField();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	DisplayTextField txtQtyOrdered = new DisplayTextField();
	TableLayout topPaneLayout1 = new TableLayout(5, 5);

	/**
	 * Left-hand grid cell holds invoice number, item number, status, unit, part number, revision
	 * and description, again as label/field pairs.
	 */
	JPanel pOne = new JPanel();
	JLabel jLabel14 = new JLabel();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();

	JPanel jPanel3 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JScrollPane jScrollPane1 = new JScrollPane();
	JScrollPane jScrollPane2 = new JScrollPane();
	JTextArea txtComment = new JTextArea();
	JTextArea txtPrivateNote = new JTextArea();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JScrollPane jScrollPane3 = new JScrollPane();
	/**
	 * Lists the item's manufacturers; it stays empty until setVO calls installTableData.
	 */
	private MfrTable table = new MfrTable();

	JLabel jLabel15 = new JLabel();
	PartPKPane partPkPane = new PartPKPane();

	String[] columns = { AccountingUtil.getString("ARInvoiceItemUI.Manufacturer"), AccountingUtil.getString("ARInvoiceItemUI.ManufacturerName") };
	DefaultTableModel model = new DefaultTableModel(null, columns);
	/**
	 * Last item passed to setVO; it stays null until a non-null item is shown.
	 */
	AccountsReceivableItemVO vo;
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	DisplayTextField txtARItemtDescription = new DisplayTextField();
	JLabel lbCost = new JLabel(AccountingUtil.getString("ARInvoiceItemUI.Cost"));
	DisplayTextField txtCost = new DisplayTextField();
	DisplayTextField txtTax = new DisplayTextField();
	JLabel jlTax = new JLabel(AccountingUtil.getString("ARInvoiceItemUI.TaxRate"));

	public ARInvoiceItemUI() {
		init();
	}

	/**
	 * Sets up the UI layout.
	 */
	private void init() {

		// Nesting built here: mainPane holds jPanel2 at the top and jPanel4 in the centre. jPanel2
		// holds the titled jPanel5, which wraps the jPanel1 grid of pOne and pTwo, above jPanel3
		// with the notes tabs. jPanel4 holds a heading over the scrolled manufacturer table.
		this.setLayout(layout);

		// Unit price and cost are right-aligned so their digits line up.
		txtPriceUnit.setHorizontalAlignment(SwingConstants.RIGHT);
		txtCost.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setText(AccountingUtil.getString("ARInvoiceItemUI.QtyShipped"));
		jLabel2.setText(AccountingUtil.getString("ARInvoiceItemUI.Status"));
		jLabel3.setText(AccountingUtil.getString("ARInvoiceItemUI.ExtPrice"));
		jLabel4.setText(AccountingUtil.getString("ARInvoiceItemUI.DateShipped"));
		jLabel5.setText(AccountingUtil.getString("ARInvoiceItemUI.Unit"));
		jLabel6.setText(AccountingUtil.getString("ARInvoiceItemUI.Discount"));
		jLabel7.setText(AccountingUtil.getString("ARInvoiceItemUI.PriceUnit"));
		jPanel1.setLayout(gridLayout1);
		// jPanel1 places pOne and pTwo side by side with 10-pixel gaps between cells.
		gridLayout1.setColumns(2);
		gridLayout1.setHgap(10);
		gridLayout1.setVgap(10);
		jLabel8.setText(AccountingUtil.getString("ARInvoiceItemUI.Description"));
		jLabel9.setText(AccountingUtil.getString("ARInvoiceItemUI.Invoice"));
		jLabel10.setText(AccountingUtil.getString("ARInvoiceItemUI.PartRevision"));
		jLabel11.setText(AccountingUtil.getString("ARInvoiceItemUI.PartNumber"));
		jLabel12.setText(AccountingUtil.getString("ARInvoiceItemUI.QtyOrdered"));
		pOne.setLayout(topPaneLayout1);
		jLabel14.setText(AccountingUtil.getString("ARInvoiceItemUI.Item"));
		jPanel2.setLayout(borderLayout1);

		jPanel3.setLayout(borderLayout2);
		// Notes are display-only; word wrapping with four visible rows keeps long text within the
		// tab's width.
		txtComment.setEditable(false); 
		txtComment.setLineWrap(true);
		txtComment.setRows(4);
		txtComment.setWrapStyleWord(true);

		txtPrivateNote.setEditable(false);
		txtPrivateNote.setLineWrap(true);
		txtPrivateNote.setRows(4);
		txtPrivateNote.setWrapStyleWord(true);

		jPanel4.setLayout(borderLayout3);
		mainPaneLayout.setHgap(10);
		mainPaneLayout.setVgap(5);
		jLabel15.setText(AccountingUtil.getString("ARInvoiceItemUI.Manufacturers"));

		jPanel5.setLayout(borderLayout4);

		jPanel1.setBorder(null);
		jPanel5.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("ARInvoiceItemUI.GeneralInformation"), new Insets(3, 10, 10, 10)));
		borderLayout4.setVgap(10);

		this.add(mainPane, BorderLayout.CENTER);
		this.add(windowButtonPane, BorderLayout.SOUTH);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		// main pane
		mainPane.setLayout(mainPaneLayout);

		// top pane
		pTwo.setLayout(topPaneLayout);
		pTwo.add(jLabel12);
		pTwo.add(txtQtyOrdered);
		pTwo.add(jLabel1, null);
		pTwo.add(txtQtyShipped, null);
		pTwo.add(jLabel4, null);
		pTwo.add(txtDateShipped, null);
		pTwo.add(jLabel7, null);
		pTwo.add(txtPriceUnit, null);
		pTwo.add(jLabel6, null);
		pTwo.add(txtDiscount, null);
		pTwo.add(jLabel3, null);
		pTwo.add(txtExtPrice, null);
		pTwo.add(jlTax, null);
		pTwo.add(txtTax, null);
		pTwo.add(lbCost, null);
		pTwo.add(txtCost, null);

		jPanel3.add(jTabbedPane1, BorderLayout.CENTER);
		// Both scroll panes start empty; setVO puts a text area into each only when there is text
		// to show, and removes the tab otherwise.
		jTabbedPane1.add(jScrollPane1, AccountingUtil.getString("ARInvoiceItemUI.Comments"));
		jTabbedPane1.add(jScrollPane2, AccountingUtil.getString("ARInvoiceItemUI.PrivateNote"));

		mainPane.add(jPanel2, BorderLayout.NORTH);

		pOne.add(jLabel9, null);
		pOne.add(txtInvoiceNumber, null);
		pOne.add(jLabel14, null);
		pOne.add(txtItem, null);
		pOne.add(jLabel2);
		pOne.add(txtStatus);
		pOne.add(jLabel5);
		pOne.add(txtUnit);

		pOne.add(jLabel11, null);
		pOne.add(partPkPane, null);
		pOne.add(jLabel10, null);
		pOne.add(txtPartRev, null);
		pOne.add(jLabel8, null);
		pOne.add(txtARItemtDescription, null);

		mainPane.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(jScrollPane3, BorderLayout.CENTER);

		// The table is added to the viewport directly, so the scroll pane shows it as its view.
		jScrollPane3.getViewport().add(table, null);

		jPanel1.add(pOne, null);
		jPanel1.add(pTwo);
		jPanel4.add(jLabel15, BorderLayout.NORTH);
		jPanel2.add(jPanel5, BorderLayout.NORTH);
		jPanel2.add(jPanel3, BorderLayout.CENTER);
		jPanel5.add(jPanel1, BorderLayout.CENTER);
		setTitle(AccountingUtil.getString("ARInvoiceItemUI.Title"));
	}

	/**
	 * set vo value to field of UI.
	 * 
	 * @param vo the receivable item to display.
	 */
	public void setVO(AccountsReceivableItemVO vo) {
		// A null item is ignored and leaves both the window and the vo field unchanged.
		if (vo == null)
			return;

		this.vo = vo;

		// Part number, type and source go to the composite part pane rather than to a plain text
		// field.
		partPkPane.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
		txtExtPrice.setText(vo.getArNet());
		txtInvoiceNumber.setText(vo.getPk().getInvoiceNumber());
		txtItem.setText(vo.getPk().getInvoiceItemNumber());
		txtPartRev.setText(vo.getRevision());
		txtARItemtDescription.setText(vo.getDescription());
		txtQtyOrdered.setText(vo.getQtyOrdered());
		txtQtyShipped.setText(vo.getQtyShipped());
		txtUnit.setText(vo.getUnit());
		// List price and average cost go through ClientUtil's decimal-controlled number
		// formatting; the other values are shown as the item returns them.
		txtPriceUnit.setText(ClientUtil.getNumberStringControlledDecimal(vo.getListPrice()));
		txtCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getAvgCost()));
		txtDiscount.setText(vo.getDiscount());
		// The ship date is turned into a locale-dependent string for display.
		txtDateShipped.setText(ClientUtil.getDateLocalString(vo.getDateShipped()));
		txtStatus.setText(vo.getStatus());
		txtTax.setText(vo.getTaxRate());

		// A null or empty comment removes the Comments tab entirely instead of showing a blank
		// page; otherwise the text area is placed in the tab's viewport and filled.
		if (vo.getInvoiceComments() == null || vo.getInvoiceComments().equals("")) {
			jTabbedPane1.remove(jScrollPane1);
		} else {
			jScrollPane1.getViewport().add(txtComment);
			txtComment.setText(vo.getInvoiceComments());
		}

		// The private note tab follows the same rule: removed when the note is null or empty,
		// filled otherwise.
		if (vo.getInvoicePrivateNotes() == null || vo.getInvoicePrivateNotes().equals("")) {
			jTabbedPane1.remove(jScrollPane2);
		} else {
			jScrollPane2.getViewport().add(txtPrivateNote, null);
			txtPrivateNote.setText(vo.getInvoicePrivateNotes());
		}

		// When both notes were empty no tabs remain, so the whole tabbed pane is taken out of
		// jPanel3 to avoid showing an empty tab strip.
		if (jTabbedPane1.getComponentCount() == 0) {
			jPanel3.remove(jTabbedPane1);
		}
		
		// add the manufacturer information of this Item
		table.installTableData(vo.getAccountsReceivableItemManufacturer());

		// Called last, once all content and tab removals are in place.
		ClientUtil.setupWindow(this);
	}
	 
}
