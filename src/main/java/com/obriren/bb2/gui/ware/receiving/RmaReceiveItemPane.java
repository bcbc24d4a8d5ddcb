/*
 * Shows one RMA item being received as a single tab, and turns what the user enters into a
 * ReceiverItemAgent. setUIData fills the read-only fields from a ReceivingItemResult and passes it
 * on to the embedded ReceivingToPane. getItemFromUI reads condition, serial, comments and receiver
 * number back. Which radio button is selected decides where the received quantity comes from: the
 * location rows of ReceivingToPane, or one QUALITY detail built from the QA quantity field.
 * setUIData must be called before getItemFromUI, the drawing button or QA quantity edits, because
 * those read the stored item, which stays null until then.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.ReceiverItemAgent;
import com.obriren.bb2.common.ReceiverItemDetailAgent;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.NumberTextField;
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
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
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
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.table.TElementTable;

public class RmaReceiveItemPane extends JTabbedPane
{

  JPanel partDescriptionPane = new JPanel(new BorderLayout());

  JPanel centerPane = new JPanel(new BorderLayout());

  JPanel mainPane = new JPanel();
  BorderLayout mainPaneLayout = new BorderLayout();

  TableLayout generalInfoPaneLayout = new TableLayout(0, 0, true);
  JPanel desPane = new JPanel();
  ReceivingToPane receivingToPane = new ReceivingToPane(false, false);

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
  JLabel lbComments = new JLabel();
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
  JLabel lbRmaComments = new JLabel();
  JTextAreaLabel txtRmaComments = new JTextAreaLabel();
  JLabel lbPrivateNote = new JLabel();
  JTextAreaLabel txtPrivateNotes = new JTextAreaLabel();

  JPanel receiveToQAPane = new JPanel(new BorderLayout());
  JRadioButton rbReceiveToQA = new JRadioButton();
  JRadioButton rbReceiveToInventory = new JRadioButton();
  ButtonGroup receiveToGroup = new ButtonGroup();
  NumberTextField txtReceiveToQA = new NumberTextField();
  /**
   * The item last passed to setUIData. Only a non-null argument replaces it, and the quantity
   * limits, item number and part origin used elsewhere all come from it.
   */
  private ReceivingItemResult item = null;

  ReceiverBrowserPane txtReceiverNumber = new ReceiverBrowserPane(true);


  /**
   * init builds and adds every child first, so the two ClientUtil passes over this pane find the
   * finished component tree.
   */
  public RmaReceiveItemPane()
  {
    init();
    ClientUtil.setTextFieldBorder(this);
    ClientUtil.setTextAreaAction(this);
  }

  /**
   * Guard used by checkReceiveToQAData. It is true from the moment an out-of-range QA quantity is
   * rejected until the queued reset has run, so the document events caused by that reset do not
   * trigger a second check and message.
   */
  boolean isUpdate = false;

  /**
   * Location table of receivingToPane, captured in setUIData; getRmaTable returns null until
   * setUIData has run with a non-null item.
   */
  TElementTable rmaTable = null;

  /**
   * A null item is ignored and the pane keeps whatever it showed before. Tab 0 is the single tab
   * added in init; its placeholder title is replaced by the item number in bold HTML.
   */
  public void setUIData(ReceivingItemResult item)
  {
    if (item == null)
    {
      return;
    }
    this.item = item;
    setTitleAt(0, "<html><b>" + item.getItemNumber() + "</b></html>");
    txtPartDescription.setText(item.getDescription());
    txtPrivateNotes.setText(item.getPrivateNotes());
    txtQ.setText(item.getQCode());
    txtR.setText(item.getRCode());
    // Manufacturer and MPN are joined with a slash, and a bare "/" means both parts were empty, so
    // the field is cleared instead. For example, "X" and "" give "X/", while "" and "" give ""
    // after the check.
    txtMfrMpn.setText(item.getMfg() + "/" + item.getMpn());
    if (txtMfrMpn.getText().trim().equals("/"))
    {
      txtMfrMpn.setText("");
    }
    partPKPane.setPK(item.getPartPk());
    partDrawingPane.setValue(item.getDrawing());
    partRevisionPane.setBB2Part(new BB2Part(item.getPartPk(), item.getPartFrom()), item.getRevision());
    // Same join-and-clear rule as the manufacturer/MPN field, applied to the two reference
    // documents.
    txtRefDoc.setText(item.getRefDoc1() + "/" + item.getRefDoc2());
    if (txtRefDoc.getText().trim().equals("/"))
    {
      txtRefDoc.setText("");
    }

    txtComments.setText(item.getComments());
    txtStatus.setText(item.getStatus());
    txtQty.setText(item.getQuantity());
    txtUnit.setText(item.getUnit());
    txtRec.setText(item.getQuantityReceived());

    // The table is captured before the item is handed to receivingToPane, which fills its location
    // rows.
    rmaTable = receivingToPane.getLocationTable();
    receivingToPane.setUIData(item);

    txtPartDescription.setText(item.getDescription());
    txtPrivateNotes.setText(item.getPrivateNotes());
  }

  /**
   * Besides showing the number, this disables the browse field, so the user cannot move this item
   * to another receiver.
   */
  public void setReceiverNumber(String receiverNumber)
  {
    txtReceiverNumber.setText(receiverNumber);
    txtReceiverNumber.setEnable(false);
  }

  /**
   * Text fields are trimmed before anything is read, so the agent gets the same values the user
   * sees without surrounding spaces. The quantity detail comes either from receivingToPane or from
   * the QA field, never both, depending on the radio buttons.
   */
  public ReceiverItemAgent getItemFromUI()
  {
    ClientUtil.trimWindowTextFields(this);
    ReceiverItemAgent itemAgent = new ReceiverItemAgent();
    itemAgent.setComments(txtComments.getText());
    itemAgent.setCondition(txtCondition.getSelectedItem().toString());
    itemAgent.setSerial(txtSerial.getText());
    itemAgent.setOrderItemNumber(item.getItemNumber());
    itemAgent.setReceiverNumber(txtReceiverNumber.getText());

    // Inventory mode copies the location rows from receivingToPane into a new HashSet owned by the
    // agent.
    if (rbReceiveToInventory.isSelected())
    {
      Collection details = receivingToPane.getReceiverItemDetails();
      itemAgent.setReceivedToDetails(new HashSet(details));
    }
    else
    {
      // QA mode always produces exactly one detail. Its quantity is clamped to the range from zero
      // to ordered minus already received. With quantity 10 and 4 received, an entry of 8 becomes
      // 6, -2 becomes 0 and 3 stays 3.
      HashSet set = new HashSet();
      ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
      BigDecimal qty = txtReceiveToQA.getTextNumberZero();
      if (qty.compareTo(BigDecimal.ZERO) < 0)
      {
        qty = BigDecimal.ZERO;
      }
      else if (qty.compareTo(item.getQuantity().subtract(item.getQuantityReceived())) > 0)
      {
        qty = item.getQuantity().subtract(item.getQuantityReceived());
      }
      detail.setReceivedQty(qty);
      // "QUALITY" is the destination string that marks this detail as received to QA rather than
      // to an inventory location.
      detail.setReceivedTo("QUALITY");
      set.add(detail);
      itemAgent.setReceivedToDetails(set);
    }
    itemAgent.refresh();
    return itemAgent;
  }

  private void init()
  {
    txtReceiveToQA.setText("0.0000");
    rbReceiveToQA.setText(WareHouseUtil.getString("RmaReceiveItemPane.ReceivedtoQA"));
    rbReceiveToQA.setSelected(true);
    rbReceiveToInventory.setText(WareHouseUtil.getString("RmaReceiveItemPane.ReceivedtoInventory"));
    receiveToGroup.add(rbReceiveToQA);
    receiveToGroup.add(rbReceiveToInventory);

    // Both radio buttons route to changeSelection. The ButtonGroup keeps exactly one selected, so
    // one handler covers both directions.
    rbReceiveToInventory.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        changeSelection();
      }
    });


    rbReceiveToQA.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        changeSelection();
      }
    });

    txtMfrMpn.setColumns(6);
    txtRefDoc.setColumns(6);
    txtUnit.setHorizontalAlignment(JTextField.RIGHT);
    partRevisionPane.getTextField().setHorizontalAlignment(JTextField.CENTER);
    // The drawing button chooses a viewer by part origin, compared without regard to case. "TOOL
    // ROOM" parts open the tool drawing, and every other origin opens the part drawing. Both paths
    // use the stored item's part key.
    partDrawingPane.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (item.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
        {
          ToolActionManager.showToolDrawing(partDrawingPane, item.getPartPk());
        }
        else
        {
          PartActionManager.showPartDrawing(item.getPartPk());
        }
      }
    });
    // The ordered, unit and received quantities, and the private notes, are drawn in red; the
    // three quantity fields also get the large font below.
    txtQty.setForeground(Color.RED);
    txtUnit.setForeground(Color.RED);
    txtRec.setForeground(Color.RED);
    lbPrivateNote.setForeground(Color.red);
    txtPrivateNotes.setForeground(Color.red);

    // The part number uses the bold English font at 14 points, separate from the large font used
    // for the quantity fields.
    java.awt.Font pnFont = new java.awt.Font(FontStyle.getInstance().getEnglishFontName(), java.awt.Font.BOLD, 14);
    partPKPane.getPartNumberTextField().setFont(pnFont);
    java.awt.Font bigFont = FontStyle.getInstance().getLargeFont();

    txtQty.setFont(bigFont);
    txtUnit.setFont(bigFont);
    txtRec.setFont(bigFont);
    // "NotSetup" makes WindowUtil.setupComponentUI (run by the window setup in the free version)
    // skip these fields, so their preferred height is kept. Nothing in this program reads "Font".
    txtQty.putClientProperty("NotSetup", true);
    txtUnit.putClientProperty("NotSetup", true);
    txtRec.putClientProperty("NotSetup", true);
    txtReceiveToQA.setFont(bigFont);
    rbReceiveToQA.setFont(bigFont);

    txtQty.putClientProperty("Font", bigFont);
    txtUnit.putClientProperty("Font", bigFont);
    txtRec.putClientProperty("Font", bigFont);
    txtReceiveToQA.putClientProperty("Font", bigFont);
    rbReceiveToQA.putClientProperty("Font", bigFont);

    rbReceiveToQA.setForeground(Color.red);
    rbReceiveToInventory.setForeground(Color.red);
    txtRmaComments.setRows(3);
    txtPrivateNotes.setRows(3);
    txtPartDescription.setBorder(UnderlineBorder.INSTANCE);
    mainPane.setLayout(mainPaneLayout);
    mainPaneLayout.setHgap(5);
    mainPaneLayout.setVgap(5);
    rightPane.setLayout(commentPaneLayout);
    lbPartNumber.setText(WareHouseUtil.getString("RmaReceiveItemPane.Part"));
    lbPartDescription.setText(WareHouseUtil.getString("RmaReceiveItemPane.PartDescription"));
    lbMfrMpn.setText(WareHouseUtil.getString("RmaReceiveItemPane.MfrMpn"));
    lbRefDoc.setText(WareHouseUtil.getString("RmaReceiveItemPane.RefDoc"));
    lbStatus.setText(WareHouseUtil.getString("RmaReceiveItemPane.Status"));
    lbUnit.setText(WareHouseUtil.getString("RmaReceiveItemPane.RMAUnit"));
    lbQty.setText(WareHouseUtil.getString("RmaReceiveItemPane.RMAQty"));
    lbRec.setText(WareHouseUtil.getString("RmaReceiveItemPane.RMARec"));
    lbPartRevision.setText(WareHouseUtil.getString("RmaReceiveItemPane.PartRevision"));
    lbPartDrawing.setText(WareHouseUtil.getString("RmaReceiveItemPane.PartDrawing"));
    jLabel2.setText(WareHouseUtil.getString("RmaReceiveItemPane.Condition"));
    lbVendorRating.setText(WareHouseUtil.getString("RmaReceiveItemPane.VendorRating"));
    lbComments.setText(WareHouseUtil.getString("RmaReceiveItemPane.Comments"));
    txtComments.setLineWrap(true);
    txtComments.setWrapStyleWord(true);

    vendorRatingPane.setLayout(gridLayout1);
    gridLayout1.setHgap(5);
    jPanel2.setLayout(borderLayout1);
    jPanel8.setLayout(borderLayout2);
    jLabel14.setText(WareHouseUtil.getString("RmaReceiveItemPane.Q"));
    jLabel15.setText(WareHouseUtil.getString("RmaReceiveItemPane.R"));
    jLabel14.setToolTipText(WareHouseUtil.getString("RmaReceiveItemPane.QToolTip"));
    jLabel15.setToolTipText(WareHouseUtil.getString("RmaReceiveItemPane.RToolTip"));
    borderLayout1.setHgap(5);
    borderLayout2.setHgap(5);
    lbRmaComments.setText(WareHouseUtil.getString("RmaReceiveItemPane.Comments"));
    lbPrivateNote.setForeground(Color.red);
    lbPrivateNote.setText(WareHouseUtil.getString("RmaReceiveItemPane.PrivateNotes"));

    mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

    this.setBackground(Color.lightGray);
    // The main panel becomes the only tab, with "Title" as a placeholder that setUIData overwrites
    // through index 0.
    this.add(mainPane, "Title");
    centerPane.add(createDesPane(), BorderLayout.NORTH);
    centerPane.add(receivingToPane, BorderLayout.CENTER);
    // The QA radio button and its quantity field form a row placed at the south edge of
    // receivingToPane. The inventory radio button is given to receivingToPane itself, so each
    // choice sits next to the input it enables.
    receivingToPane.add(receiveToQAPane, BorderLayout.SOUTH);
    receiveToQAPane.add(rbReceiveToQA, BorderLayout.WEST);
    receiveToQAPane.add(txtReceiveToQA);
    receivingToPane.addSelection(rbReceiveToInventory);
    receivingToPane.getLocationTable().setEditable(false);
    mainPane.add(centerPane, BorderLayout.CENTER);
    mainPane.add(rightPane, BorderLayout.EAST);
    rightPane.add(lbQty, null);
    rightPane.add(txtQty, null);
    rightPane.add(lbUnit, null);
    rightPane.add(txtUnit, null);
    rightPane.add(lbRec, null);
    rightPane.add(txtRec, null);
    rightPane.add(jLabel2, null);
    rightPane.add(txtCondition, null);
    rightPane.add(new JLabel(WareHouseUtil.getString("RmaReceiveItemPane.Serial")), null);
    rightPane.add(txtSerial, null);
    rightPane.add(lbComments, null);
    rightPane.add(new JScrollPane(txtComments), null);
    vendorRatingPane.add(jPanel2, null);
    jPanel2.add(jLabel14, BorderLayout.WEST);
    jPanel2.add(txtQ, BorderLayout.CENTER);
    vendorRatingPane.add(jPanel8, null);
    jPanel8.add(jLabel15, BorderLayout.WEST);
    jPanel8.add(txtR, BorderLayout.CENTER);

    // All three document events run the same range check, so typing, deleting and attribute
    // changes are validated alike.
    txtReceiveToQA.getDocument().addDocumentListener(new DocumentListener()
    {
      public void changedUpdate(DocumentEvent e)
      {
        checkReceiveToQAData();
      }

      public void insertUpdate(DocumentEvent e)
      {
        checkReceiveToQAData();
      }

      public void removeUpdate(DocumentEvent e)
      {
        checkReceiveToQAData();
      }
    });

    // The receiver number row sits below the description and location area; setReceiverNumber
    // fills and locks it.
    JPanel receiverPane = new JPanel(new BorderLayout());
    receiverPane.add(new JLabel(WareHouseUtil.getString("RMAReceiverUIGeneralPane.RMAReceiver")), BorderLayout.WEST);
    receiverPane.add(txtReceiverNumber);
    centerPane.add(receiverPane, BorderLayout.SOUTH);
  }

  /**
   * Builds the part header: one row of part number, revision, drawing and description, then a
   * three-row grid for status, vendor Q/R codes, manufacturer/MPN, reference documents and private
   * notes. The revision and drawing browse fields are given a small preferred size so the
   * description field gets the remaining width.
   */
  private JPanel createDesPane()
  {
    JPanel topPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -1.0}, new double[]{-2.0}, 5, 5));
    partRevisionPane.setPreferredSize(new Dimension(35, 10));
    partDrawingPane.setPreferredSize(new Dimension(35, 10));

    // The description button opens a dialog with txtPartDescription's text as it is at click time,
    // so the dialog shows the latest description set by setUIData.
    final BrowserPane descriptionPane = new BrowserPane();
    descriptionPane.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            CommonUI.showTextArea(RmaReceiveItemPane.this, WareHouseUtil.getString("PurchaseOrderReceiveItemPane.PartDescription"), txtPartDescription.getText());
          }
        });
    // This copy runs once, on the event thread after events already queued, and takes whatever
    // txtPartDescription holds at that moment.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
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

    JPanel bottomPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0}, new double[]{-2.0, -2.0, -2.0}, 5, 5));
    // Private notes get the same pattern as the description: red text, a dialog that reads
    // txtPrivateNotes when clicked, and a one-time copy queued on the event thread.
    final BrowserPane notesPane = new BrowserPane();
    notesPane.setTextFieldForeground(Color.RED);
    notesPane.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            CommonUI.showTextArea(RmaReceiveItemPane.this, WareHouseUtil.getString("PurchaseOrderReceiveItemPane.POPrivateNotes"), txtPrivateNotes.getText());
          }
        });
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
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
    bottomPane.add(notesPane, "1,2,3,2");

    desPane.setLayout(new BorderLayout(5, 5));
    desPane.add(topPane, BorderLayout.NORTH);
    desPane.add(bottomPane, BorderLayout.CENTER);
    return desPane;
  }

  /**
   * An empty field is skipped, and so is text that ClientUtil.isDoubleDigit rejects. Otherwise the
   * value must not exceed ordered minus received, and must lie between the item's minimum and
   * maximum received. With quantity 10, received 4, minimum 0 and maximum 10, an entry of 7 fails
   * the first test, the message appears and the field is reset to 6.
   */
  private void checkReceiveToQAData()
  {
    if (isUpdate)
    {
      return;
    }
    if (!txtReceiveToQA.getText().equalsIgnoreCase("") && ClientUtil.isDoubleDigit("Qty", txtReceiveToQA, this))
    {
      BigDecimal recToQA = new BigDecimal(ClientUtil.getStringNumber(txtReceiveToQA.getText()));
      if (recToQA.compareTo(item.getQuantity().subtract(item.getQuantityReceived())) > 0 ||
          recToQA.compareTo(item.getMinReceived()) < 0 ||
          recToQA.compareTo(item.getMaxReceived()) > 0)
      {
        // The flag is raised before the message and reset are queued, so any document change that
        // arrives before the reset has finished is ignored.
        isUpdate = true;
        CommonUI.showMessage(this, WareHouseUtil.getString("RmaReceiveItemPane.CannotReceiveSoMuch"));
        // The document cannot be changed from inside its own listener, so reset it later on the event thread
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            // The reset always uses the remaining quantity, whichever of the three limits failed.
            txtReceiveToQA.setText(item.getQuantity().subtract(item.getQuantityReceived()));
            txtReceiveToQA.requestFocus();
            isUpdate = false;
          }
        });
      }
    }
  }

  /**
   * Only the height comes from the tabbed pane's own calculation. The width hint is fixed at 10,
   * so the laid-out contents do not force the enclosing container wider.
   */
  public Dimension getPreferredSize()
  {
    Dimension size = super.getPreferredSize();
    return new Dimension(10, size.height);
  }

  /**
   * QA mode enables the QA quantity field and makes the location table read-only. Inventory mode
   * disables the field and makes the table editable. This matches the branch getItemFromUI takes
   * for the same radio state.
   */
  private void changeSelection()
  {
    txtReceiveToQA.setEnabled(rbReceiveToQA.isSelected());
    receivingToPane.getLocationTable().setEditable(rbReceiveToInventory.isSelected());
  }

  /**
   * Returns the table captured in setUIData, or null if no item has been set yet.
   */
  public TElementTable getRmaTable()
  {
    return rmaTable;
  }
}
