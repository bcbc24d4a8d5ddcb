/*
 * Displays one on-loan receiving item in a tab and collects the user's receipt entries for it. The
 * constructor runs init, which builds and lays out every widget once; createDesPanel supplies the
 * part header and status rows. setUIData then stores a ReceivingItemResult and copies its values
 * into the display fields and the receiving-to pane. getItemFromUI reads the editable fields, the
 * stored item's number and the receiving-to pane's details into a new ReceiverItemAgent, so
 * setUIData must have run with a non-null item first. The drawing button's listener also reads
 * that stored item.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.ReceiverItemAgent;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.ReceiveConditonComboBox;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.browserpane.ReceiverBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.ware.ReceivingToPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import twaver.table.TElementTable;

/**
 * The first tab holds mainPane: the description block and receiving-to pane in the center, and the
 * quantity and entry column on the right.
 */
public class OnLoanReceiveItemPane extends JTabbedPane {

	JPanel partDescriptionPane = new JPanel(new BorderLayout());
	JPanel centerPane = new JPanel(new BorderLayout());
	JPanel mainPane = new JPanel();
	JPanel desPane = new JPanel();
	BorderLayout mainPaneLayout = new BorderLayout();
	TableLayout generalInfoPaneLayout = new TableLayout(0, 0, true);
	ReceivingToPane receivingToPane = new ReceivingToPane(false, false, false);
	JPanel rightPane = new JPanel();
	TableLayout commentPaneLayout = new TableLayout(0, 0, true);
	JLabel lbPartNumber = new JLabel();
	PartPKPane partPKPane = new PartPKPane();
	JLabel lbPartDescription = new JLabel();
	JLabel lbPartDrawing = new JLabel();
	BrowserPane partDrawingPane = new BrowserPane();
	JLabel lbPartRevision = new JLabel();
	RevisionBrowserPane partRevisionPane = new RevisionBrowserPane();
	JLabel lbMfrMpn = new JLabel();
	DisplayTextField txtMfrMpn = new DisplayTextField();
	JLabel lbRefDoc = new JLabel();
	DisplayTextField txtRefDoc = new DisplayTextField();
	JLabel lbStatus = new JLabel();
	StatusTextField txtStatus = new StatusTextField();
	JLabel lbQty = new JLabel();
	DisplayTextField txtQty = new DisplayTextField();
	JLabel lbUnit = new JLabel();
	DisplayTextField txtUnit = new DisplayTextField();
	JLabel lbRec = new JLabel();
	DisplayTextField txtRec = new DisplayTextField();
	JTextAreaLabel txtPartDescription = new JTextAreaLabel();
	JTextField txtSerial = new JTextField();
	JLabel jLabel2 = new JLabel();
	ReceiveConditonComboBox txtCondition = new ReceiveConditonComboBox();
	JLabel lbVendorRating = new JLabel();
	JPanel vendorRatingPane = new JPanel();
	JLabel jLabel10 = new JLabel();
	JTextArea txtComments = new JTextArea();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel8 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel14 = new JLabel();
	DisplayTextField txtQ = new DisplayTextField();
	JLabel jLabel15 = new JLabel();
	DisplayTextField txtR = new DisplayTextField();
	JLabel jLabel16 = new JLabel();
	JTextAreaLabel txtShipperComments = new JTextAreaLabel();
	JLabel lbPrivateNote = new JLabel();
	JTextAreaLabel txtPrivateNotes = new JTextAreaLabel();
	JPanel receiveToQAPane = new JPanel(new BorderLayout());
	JRadioButton rbReceiveToQA = new JRadioButton();
	ButtonGroup receiveToGroup = new ButtonGroup();
	/**
	 * Stays null until setUIData receives a non-null item; getItemFromUI and the drawing listener
	 * dereference it without a check.
	 */
	private ReceivingItemResult item = null;
	ReceiverBrowserPane txtReceiverNumber = new ReceiverBrowserPane(true);
	boolean isUpdate = false;
	/**
	 * Null until the first setUIData call, which copies in the receiving-to pane's location table.
	 */
	TElementTable onLoanTable = null;

	/**
	 * init creates and adds every child first, so the two ClientUtil calls receive this pane with
	 * its full component tree in place.
	 */
	public OnLoanReceiveItemPane() {
		init();

		ClientUtil.setTextFieldBorder(this);
		ClientUtil.setTextAreaAction(this);
	}

	public void setUIData(ReceivingItemResult item) {
		// A null item returns at once, leaving the fields, the stored item and the tab title
		// unchanged.
		if (item == null)
			return;

		this.item = item;

		// Tab 0 is mainPane, added by init with the placeholder title "Title"; this replaces it
		// with the item number in bold HTML.
		this.setTitleAt(0, "<html><b>" + item.getItemNumber() + "</b></html>");

		txtPartDescription.setText(item.getDescription());

		txtPrivateNotes.setText(item.getPrivateNotes());

		txtQ.setText(item.getQCode());
		txtR.setText(item.getRCode());

		// Joins manufacturer and MPN with a slash: "ACME" and "" give "ACME/", while two empty
		// strings give "/", which the next check clears.
		txtMfrMpn.setText(item.getMfg() + "/" + item.getMpn());
		if (txtMfrMpn.getText().trim().equals("/"))
			txtMfrMpn.setText("");

		partPKPane.setPK(item.getPartPk());

		partDrawingPane.setValue(item.getDrawing());

		// The revision pane gets the part's key and source along with the current revision.
		partRevisionPane.setBB2Part(
				new BB2Part(item.getPartPk(), item.getPartFrom()),
				item.getRevision());

		// Same rule as Mfr/MPN: two empty reference documents produce "/", which is then blanked.
		txtRefDoc.setText(item.getRefDoc1() + "/" + item.getRefDoc2());
		if (txtRefDoc.getText().trim().equals("/"))
			txtRefDoc.setText("");

		txtShipperComments.setText(item.getComments());

		// The editable comments area starts with the item's comments, and whatever it holds at
		// save time is what getItemFromUI sends back.
		txtComments.setText(item.getComments());

		txtStatus.setText(item.getStatus());

		txtQty.setText(item.getQuantity());

		txtUnit.setText(item.getUnit());

		txtRec.setText(item.getQuantityReceived());

		// The same table object that receivingToPane exposes; the caller gets it later through
		// getOnLoanTable.
		onLoanTable = receivingToPane.getLocationTable();

		// Runs after the local fields are filled, passing the whole item to the receiving-to pane.
		this.receivingToPane.setUIData(item);

	}

	/**
	 * Shows the given receiver number and disables the browser so the number cannot be changed in
	 * this pane.
	 */
	public void setReceiverNumber(String receiverNumber) {
		txtReceiverNumber.setText(receiverNumber);
		txtReceiverNumber.setEnable(false);
	}

	/**
	 * Requires an earlier setUIData with a non-null item, since item.getItemNumber() is called
	 * here; txtCondition must also have a selection, or toString on a null item throws
	 * NullPointerException.
	 */
	public ReceiverItemAgent getItemFromUI() {
		// Called before any field is read, so every value below is taken after this pass over the
		// window's text fields.
		ClientUtil.trimWindowTextFields(this);
		ReceiverItemAgent itemAgent = new ReceiverItemAgent();
		itemAgent.setComments(txtComments.getText());
		itemAgent.setCondition(txtCondition.getSelectedItem().toString());
		itemAgent.setSerial(txtSerial.getText());
		itemAgent.setOrderItemNumber(item.getItemNumber());
		itemAgent.setReceiverNumber(txtReceiverNumber.getText());
		Collection details = this.receivingToPane.getReceiverItemDetails();
		// The details are copied into a new HashSet, so entries that are equal under equals
		// collapse into one.
		itemAgent.setReceivedToDetails(new HashSet(details));

		itemAgent.refresh();

		return itemAgent;
	}

	private void init() {
		// The radio button is the only member of its group and starts selected, so that group
		// always has this selection.
		rbReceiveToQA.setText(WareHouseUtil
				.getString("RmaReceiveItemPane.ReceivedtoQA"));
		rbReceiveToQA.setSelected(true);
		receiveToGroup.add(rbReceiveToQA);

		txtMfrMpn.setColumns(6);
		txtRefDoc.setColumns(6);

		// Set again after the pane is placed in centerPane further down; both calls make the
		// location table editable.
		receivingToPane.getLocationTable().setEditable(true);
		txtUnit.setHorizontalAlignment(JTextField.RIGHT);

		partRevisionPane.getTextField().setHorizontalAlignment(
				JTextField.CENTER);
		
		// A source of "TOOL ROOM", in any case, opens the tool drawing with this browser as
		// parent; any other source opens the part drawing. Both read the stored item, so a click
		// before setUIData dereferences null.
		partDrawingPane.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (item.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
					ToolActionManager.showToolDrawing(partDrawingPane, item
							.getPartPk());
				} else {
					PartActionManager.showPartDrawing(item.getPartPk());
				}
			}
		});

		txtQty.setForeground(Color.RED);
		txtUnit.setForeground(Color.RED);
		txtRec.setForeground(Color.RED);
		lbPrivateNote.setForeground(Color.red);
		txtPrivateNotes.setForeground(Color.red);

		// The part number is shown in the English font, bold, at 14 points.
		Font pnFont = new Font(FontStyle.getInstance().getEnglishFontName(),
				Font.BOLD, 14);
		partPKPane.getPartNumberTextField().setFont(pnFont);
		// Quantity, unit and received fields share the large red font so the amounts stand out.
		Font bigFont = FontStyle.getInstance().getLargeFont();
		txtQty.setFont(bigFont);
		txtUnit.setFont(bigFont);
		txtRec.setFont(bigFont);

		// The same "NotSetup" client property is set to true on each of the three quantity fields.
		txtQty.putClientProperty("NotSetup", true);
		txtUnit.putClientProperty("NotSetup", true);
		txtRec.putClientProperty("NotSetup", true);

		rbReceiveToQA.setFont(bigFont);
		rbReceiveToQA.setForeground(Color.red);

		txtShipperComments.setRows(3);
		txtPrivateNotes.setRows(3);
		txtPartDescription.setBorder(UnderlineBorder.INSTANCE);

		mainPane.setLayout(mainPaneLayout);
		mainPaneLayout.setHgap(5);
		mainPaneLayout.setVgap(5);
		rightPane.setLayout(commentPaneLayout);

		lbPartNumber.setText(WareHouseUtil.getString("RmaReceiveItemPane.Part"));
		lbPartDescription.setText(WareHouseUtil
				.getString("RmaReceiveItemPane.PartDescription"));
		lbMfrMpn.setText(WareHouseUtil.getString("RmaReceiveItemPane.MfrMpn"));
		lbRefDoc.setText(WareHouseUtil.getString("RmaReceiveItemPane.RefDoc"));
		lbStatus.setText(WareHouseUtil.getString("RmaReceiveItemPane.Status"));
		lbUnit.setText(WareHouseUtil.getString("OnLoanReceiveItemPane.Unit"));
		lbQty.setText(WareHouseUtil.getString("OnLoanReceiveItemPane.Qty"));
		lbRec.setText(WareHouseUtil.getString("OnLoanReceiveItemPane.QtyRec"));
		lbPartRevision.setText(WareHouseUtil
				.getString("RmaReceiveItemPane.PartRevision"));
		lbPartDrawing.setText(WareHouseUtil
				.getString("RmaReceiveItemPane.PartDrawing"));
		jLabel2.setText(WareHouseUtil.getString("RmaReceiveItemPane.Condition"));
		lbVendorRating.setText(WareHouseUtil
				.getString("RmaReceiveItemPane.VendorRating"));
		jLabel10.setText(WareHouseUtil.getString("RmaReceiveItemPane.Comments"));
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		vendorRatingPane.setLayout(gridLayout1);
		gridLayout1.setHgap(5);
		jPanel2.setLayout(borderLayout1);
		jPanel8.setLayout(borderLayout2);
		jLabel14.setText(WareHouseUtil.getString("RmaReceiveItemPane.Q"));
		jLabel15.setText(WareHouseUtil.getString("RmaReceiveItemPane.R"));
		borderLayout1.setHgap(5);
		borderLayout2.setHgap(5);
		jLabel16.setText(WareHouseUtil
				.getString("OnLoanReceiveItemPane.OnLoanShipperComments"));
		lbPrivateNote.setForeground(Color.red);
		lbPrivateNote.setText(WareHouseUtil
				.getString("OnLoanReceiveItemPane.OnLoanShipperPrivateNotes"));

		// Ten-pixel side margins only; top and bottom are zero.
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		this.setBackground(Color.lightGray);
		// The "Title" placeholder stays until setUIData renames tab 0.
		add(mainPane, "Title");
		centerPane.add(createDesPanel(), BorderLayout.NORTH);
		centerPane.add(receivingToPane, BorderLayout.CENTER);
		receivingToPane.add(receiveToQAPane, BorderLayout.SOUTH);
		receivingToPane.getLocationTable().setEditable(true);
		mainPane.add(centerPane, BorderLayout.CENTER);
		mainPane.add(rightPane, BorderLayout.EAST);
		// The right column is filled as label and field pairs in order: quantity, unit, received,
		// condition, serial, then scrolling comments.
		rightPane.add(lbQty, null);
		rightPane.add(txtQty, null);
		rightPane.add(lbUnit, null);
		rightPane.add(txtUnit, null);
		rightPane.add(lbRec, null);
		rightPane.add(txtRec, null);
		rightPane.add(jLabel2, null);
		rightPane.add(txtCondition, null);
		rightPane.add(new JLabel(WareHouseUtil
				.getString("RmaReceiveItemPane.Serial")), null);
		rightPane.add(txtSerial, null);
		rightPane.add(jLabel10, null);
		rightPane.add(new JScrollPane(txtComments), null);
		// The vendor rating pane holds two small panels, Q code and R code, each with its label to
		// the west of its field.
		vendorRatingPane.add(jPanel2, null);
		jPanel2.add(jLabel14, BorderLayout.WEST);
		jPanel2.add(txtQ, BorderLayout.CENTER);
		vendorRatingPane.add(jPanel8, null);
		jPanel8.add(jLabel15, BorderLayout.WEST);
		jPanel8.add(txtR, BorderLayout.CENTER);
	}

	public TElementTable getOnLoanTable() {
		return this.onLoanTable;
	}
	
	/**
	 * Builds the header: a one-row top pane pairing labels with part number, revision, drawing and
	 * description, and a three-row bottom pane for status, rating, Mfr/MPN, reference document and
	 * private notes.
	 */
	private JPanel createDesPanel() {
		JPanel topPane = new JPanel(new TableLayoutEx(new double[] { -2, -2,-2, -2, -2, -2, -2,
				-1 }, new double[] { -2 }, 5, 5));
		partRevisionPane.setPreferredSize(new Dimension(35,10));
		partDrawingPane.setPreferredSize(new Dimension(35,10));
		
		// Clicking the description browser opens the full description text in a dialog owned by
		// this pane.
		final BrowserPane descriptionPane = new BrowserPane();
		descriptionPane.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CommonUI.showTextArea(
						OnLoanReceiveItemPane.this,
						WareHouseUtil.getString("PurchaseOrderReceiveItemPane.PartDescription"),
						txtPartDescription.getText());
			}
		});
		// Runs after the current event-queue work, copying the description text once; later
		// changes to txtPartDescription are not mirrored into this browser.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				descriptionPane.setText(txtPartDescription.getText());
			}
		});

		topPane.add(lbPartNumber, "0,0");
		topPane.add(partPKPane, "1,0");
		topPane.add(lbPartRevision, "2,0");
		topPane.add(partRevisionPane, "3,0");
		topPane.add(lbPartDrawing, "4,0");
		topPane.add(partDrawingPane, "5,0");
		topPane.add(lbPartDescription, "6,0");
		topPane.add(descriptionPane, "7,0");
		
		JPanel bottomPane = new JPanel(new TableLayoutEx(new double[] { -2,
				-1, -2, -1 }, new double[] { -2 , -2 , -2}, 5, 5));
		// Private notes show in red and open in a dialog on click; their text is copied once,
		// deferred in the same way as the description.
		final BrowserPane notesPane = new BrowserPane();
		notesPane.setTextFieldForeground(Color.RED);
		notesPane.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CommonUI.showTextArea(
						OnLoanReceiveItemPane.this,
						WareHouseUtil.getString("PurchaseOrderReceiveItemPane.POPrivateNotes"),
						txtPrivateNotes.getText());
			}
		});
		
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				notesPane.setText(txtPrivateNotes.getText());	
			}
		});
		
		bottomPane.add(lbStatus, "0,0");
		bottomPane.add(txtStatus, "1,0");
		bottomPane.add(lbVendorRating, "2,0");
		bottomPane.add(vendorRatingPane, "3,0");
		bottomPane.add(lbMfrMpn, "0,1");
		bottomPane.add(txtMfrMpn, "1,1");
		bottomPane.add(lbRefDoc, "2,1");
		bottomPane.add(txtRefDoc, "3,1");
		bottomPane.add(lbPrivateNote, "0,2");
		// "1,2,3,2" makes the notes browser span columns 1 to 3 of row 2.
		bottomPane.add(notesPane, "1,2,3,2");

		// desPane is a field, so each call adds to and returns the same panel; init calls this
		// method once.
		desPane.setLayout(new BorderLayout(5,5));
		desPane.add(topPane, BorderLayout.NORTH);
		desPane.add(bottomPane, BorderLayout.CENTER);

		return desPane;
	}
}
