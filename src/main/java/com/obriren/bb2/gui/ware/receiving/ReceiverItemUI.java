/*
 * Shows one receiver item read-only in its own window. The constructor builds every labelled field
 * once through init, and setVO then fills them from a ReceiverItemVO and sets up the window. The
 * fields sit in two columns inside a general-information block, above a description area and a
 * comment/note pane. setVO removes that pane when it has nothing to show. Two browser buttons open
 * the owning receiver or purchase order using the text their fields currently show, so they depend
 * on setVO having filled those fields.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.ReceiveConditonTextField;
import com.obriren.bb2.gui.swing.StatusPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import free.FreeUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ReceiverItemUI extends ClientUI
{
  ButtonPane buttonPane = ButtonPaneFactory.createButtonPane( "help|close" );
  JPanel leftPane = new JPanel();
  TableLayout leftLayout = new TableLayout(10,5);

  JLabel lbRn = new JLabel();
  JPanel rnPane = new JPanel();
  JLabel lbPo = new JLabel();
  JPanel poPane = new JPanel();
  JLabel lbItem = new JLabel();
  JTextField txtItem = new JTextField();
  JLabel lbStatus = new JLabel();
  StatusPane txtStatus = new StatusPane();
  JLabel lbPart = new JLabel();
  PartPKPane partPkPane = new PartPKPane();

  JLabel lbPartDesc = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea txtPartDesc = new JTextArea();

  JLabel lbPOQty = new JLabel();
  JTextField txtPoQty = new JTextField();
  JLabel lbRecQty = new JLabel();
  JTextField txtRecQty = new JTextField();
  JLabel lbCost = new JLabel();
  JTextField txtCost = new JTextField();
  JLabel lbDisc = new JLabel();
  JTextField txtDiscount = new JTextField();
  JLabel lbExtPrice = new JLabel();
  JTextField txtExtPrice = new JTextField();
  JLabel lbTraceQty = new JLabel();
  JTextField txtTraceQty = new JTextField();
  JLabel lbSerial = new JLabel();
  JTextField txtSerial = new JTextField();
  JLabel lbCondition = new JLabel();
  ReceiveConditonTextField txtCondition = new ReceiveConditonTextField();
  JLabel lbRefDoc = new JLabel();
  JTextField txtRefDoc = new JTextField();
  BorderLayout borderLayout2 = new BorderLayout();
  JTextField txtPo = new JTextField();
  BrowserButton btnPo = new BrowserButton();
  JTextField txtRn = new JTextField();
  BrowserButton btnRn = new BrowserButton();
  BorderLayout borderLayout3 = new BorderLayout();
  ReceiverItemVO vo = null;
  BorderLayout layout = new BorderLayout();
  /**
   * Holds topPane at NORTH and commentNotePane at CENTER. setVO may rebuild it so that it holds
   * only topPane, at CENTER.
   */
  JPanel pane = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel twoPane = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JPanel rightPane = new JPanel();
  TableLayout rightLayout = new TableLayout(10,5);
  JPanel topPane = new JPanel();
  BorderLayout topLayout = new BorderLayout();
  JPanel partDescPane = new JPanel();
  TableLayout descLayout = new TableLayout(10, 5, true);
  CommentNotePane commentNotePane = new CommentNotePane(false);

  /**
   * An exception from init is printed and swallowed rather than thrown, so the constructor still
   * returns a window even if the layout was only partly built.
   */
  public ReceiverItemUI()
  {
    try
    {
      init();
    }
    catch( Exception ex )
    {
      ex.printStackTrace();
    }
  }

  /**
   * The fields are filled only when both vo and its key are non-null. Otherwise they keep the
   * blanks set by init and the generic title, but the window is still set up and the free-version
   * colouring is still applied.
   */
  public void setVO(ReceiverItemVO vo)
  {
    this.vo = vo;
    if (vo != null && vo.getPk() != null)
    {
      // For example, receiver number R100 and item number 3 give the title "R100.3 " followed by
      // the localized receiver-item label.
      setTitle( vo.getPk().getReceiverNumber() + "." + vo.getPk().getReceiverItemNumber() + " " + WareHouseUtil.getString("ReceiverItemUI.ReceiverItem") );
      txtRn.setText( vo.getPk().getReceiverNumber() );
      // A null or whitespace-only receiver number disables the receiver button, because
      // btnRn_actionPerformed looks the receiver up by this text. Nothing here turns the button
      // back on, so it stays disabled after a later call.
      if ( vo.getPk().getReceiverNumber() == null || vo.getPk().getReceiverNumber().trim().equals("") )
        btnRn.setEnabled( false );
      txtItem.setText( vo.getPk().getReceiverItemNumber() );
      txtPo.setText( vo.getPurchaseOrderNumber() );
      if ( vo.getPurchaseOrderNumber() == null || vo.getPurchaseOrderNumber().trim().equals("") )
        btnPo.setEnabled( false );
      txtStatus.setText( vo.getStatus() );
      partPkPane.setPK( new PartPK( vo.getPartNumber(), vo.getPartType() ) );
      txtPartDesc.setText( vo.getDescription() );
      // These quantities, the discount and the extended price are shown through toString, so for a
      // filled vo their getters must return non-null values or a NullPointerException is thrown.
      txtPoQty.setText( vo.getQuantity().toString() );
      txtRecQty.setText( vo.getQuantityReceived().toString() );
      // Only the cost goes through ClientUtil's controlled-decimal formatting. The other numbers
      // keep their own toString form.
      txtCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnit()));
      txtDiscount.setText( vo.getDiscount().toString() );
      txtExtPrice.setText( vo.getExtendPrice().toString() );
      txtSerial.setText( vo.getSerial() );
      txtTraceQty.setText( vo.getQuantityTraced().toString() );
      txtCondition.setText( vo.getCondition() );
      // Both reference documents share this one field, separated by a single space.
      txtRefDoc.setText( vo.getReferenceDoc1() + " " + vo.getReferenceDoc2() );
      commentNotePane.setComments( vo.getComments() );
      commentNotePane.setPrivateNote( vo.getPrivateNotes() );
      // hide the comment/note pane when both are empty
      if ( commentNotePane.isEmpty() )
      {
        // Refilling pane moves topPane from NORTH to CENTER so that it takes the space the note
        // pane had. revalidate makes the live container recompute its layout.
        pane.removeAll();
        pane.add( topPane, BorderLayout.CENTER );
        pane.revalidate();
      }
    }
    // Runs on every path, including a null vo, after any field and layout changes above.
    ClientUtil.setupWindow( this );

    // In the free version the comment/note pane takes FreeUtil's shared background colour. This
    // also happens when the pane was removed from the layout above.
    if(VersionManager.isFreeVersion()){
      ClientUtil.setBgColor(commentNotePane, FreeUtil.ALL_UI_BACKGROUD_COLOR);
    }
  }
  /**
   * Builds the component tree once. Every text field is made read-only and starts empty, and each
   * label text comes from a WareHouseUtil resource key.
   */
  private void init()
  {
    setLayout(layout);
    leftPane.setLayout(leftLayout);
    lbRn.setText(WareHouseUtil.getString("ReceiverItemUI.Receiver"));
    lbPo.setText(WareHouseUtil.getString("ReceiverItemUI.PO"));
    lbItem.setText(WareHouseUtil.getString("ReceiverItemUI.Item"));
    txtItem.setEditable(false);
    txtItem.setText("");
    lbStatus.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.Status"));
    txtStatus.setText("");
    lbPart.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.Part"));
    lbPartDesc.setText(WareHouseUtil.getString("ReceiverItemUI.Description"));
    txtPartDesc.setEditable(false);
    txtPartDesc.setText("");
    txtPartDesc.setLineWrap( true );
    txtPartDesc.setRows( 2 );
    txtPartDesc.setWrapStyleWord( true );

    lbPOQty.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.POQty"));
    txtPoQty.setEditable(false);
    txtPoQty.setText("");
    lbRecQty.setText(WareHouseUtil.getString("ReceiverItemUI.RecQty"));
    txtRecQty.setEditable(false);
    txtRecQty.setText("");
    lbCost.setText(WareHouseUtil.getString("ReceiverItemUI.Cost"));
    txtCost.setEditable(false);
    txtCost.setText("");
    lbDisc.setText(WareHouseUtil.getString("ReceiverItemUI.Discount"));
    txtDiscount.setEditable(false);
    txtDiscount.setText("");
    lbExtPrice.setText(WareHouseUtil.getString("ReceiverItemUI.ExtPrice"));
    txtExtPrice.setEditable(false);
    txtExtPrice.setText("");
    lbTraceQty.setText(WareHouseUtil.getString("ReceiverItemUI.QtyTraced"));
    txtTraceQty.setEditable(false);
    txtTraceQty.setText("");
    lbSerial.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.Serial"));
    txtSerial.setEditable(false);
    txtSerial.setText("");
    lbCondition.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.Condition"));
    txtCondition.setEditable(false);
    txtCondition.setText("");
    lbRefDoc.setText(WareHouseUtil.getString("ReceiverItemUI.RefDoc"));
    txtRefDoc.setEditable(false);

    poPane.setLayout(borderLayout2);
    txtPo.setEditable(false);
    txtPo.setText("");
    btnPo.setText("");
    txtRn.setEditable(false);
    txtRn.setText("");
    btnRn.setText("");
    // The listeners pass the event to public handler methods, so the button actions live outside
    // the anonymous classes.
    btnRn.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnRn_actionPerformed(e);
      }
    });
    btnPo.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnPo_actionPerformed(e);
      }
    });
    rnPane.setLayout(borderLayout3);
    pane.setLayout( borderLayout1 );
    twoPane.setLayout( gridLayout1 );
    // The two columns hold leftPane and then rightPane, in the order they are added below, with a
    // 10-pixel gap between them.
    gridLayout1.setColumns( 2 );
    gridLayout1.setHgap( 10 );
    rightPane.setLayout( rightLayout );
    leftPane.setBorder(null);
    pane.setBorder( BorderFactory.createEmptyBorder(5, 10, 0, 10) );
    borderLayout1.setVgap( 10 );
    setTitle(WareHouseUtil.getString("ReceiverItemUI.ReceiverItem"));
    twoPane.setBorder( null );
    topPane.setLayout( topLayout );
    partDescPane.setLayout( descLayout );
    topPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ReceiverItemUI.GeneralInformation"), new Insets( 5, 10, 10, 10) ) );
    topLayout.setVgap( 10 );
    add(buttonPane, BorderLayout.SOUTH);
    // Each row is added to leftPane as a label and then its field, in display order: receiver,
    // item, status, PO, serial, condition, part.
    leftPane.add(lbRn);
    leftPane.add(rnPane);
    twoPane.add( leftPane );
    rightPane.add( lbPOQty );
    rightPane.add( txtPoQty );
    rightPane.add( lbRecQty );
    rightPane.add( txtRecQty );
    rightPane.add( lbCost );
    rightPane.add( txtCost );
    rightPane.add( lbDisc );
    rightPane.add( txtDiscount );
    rightPane.add( lbExtPrice );
    rightPane.add( txtExtPrice );

    rightPane.add( lbRefDoc );
    rightPane.add( txtRefDoc );

    rnPane.add(txtRn, BorderLayout.CENTER);
    rnPane.add(btnRn, BorderLayout.EAST);
    leftPane.add(lbItem);
    leftPane.add(txtItem);
    leftPane.add(lbStatus);
    leftPane.add(txtStatus);
    leftPane.add(lbPo);
    leftPane.add(poPane);
    // The button sits at EAST and the text at CENTER, so the field stretches to fill the width.
    poPane.add(btnPo, BorderLayout.EAST);
    poPane.add(txtPo, BorderLayout.CENTER);
    leftPane.add(lbSerial);
    leftPane.add(txtSerial);
    leftPane.add(lbCondition);
    leftPane.add(txtCondition);
    leftPane.add(lbPart);
    leftPane.add(partPkPane);
    twoPane.add( rightPane );
    add( pane, BorderLayout.CENTER );
    topPane.add( twoPane, BorderLayout.NORTH );
    topPane.add( partDescPane, BorderLayout.CENTER );

    partDescPane.add( lbPartDesc );
    partDescPane.add( jScrollPane1 );
    // The wrapped two-row description sits in the scroll pane's viewport, so longer text can
    // scroll.
    jScrollPane1.getViewport().add( txtPartDesc );

    // At NORTH, topPane keeps its preferred height while the note pane at CENTER takes the
    // remaining space. setVO relies on this arrangement when it removes the note pane.
    pane.add( topPane, BorderLayout.NORTH );

    pane.add( commentNotePane, BorderLayout.CENTER );
  }

  /**
   * Opens the purchase order named by the trimmed text of txtPo, passing this window to
   * PurchaseOrderActionManager.
   */
  public void btnPo_actionPerformed(ActionEvent e)
  {
    String poNumber = txtPo.getText().trim();
    PurchaseOrderActionManager.showPurchaseOrder(this,poNumber);
  }

  /**
   * Builds a receiver view for the trimmed receiver number through ReceiverActionManager and shows
   * it as a tab in the main window.
   */
  public void btnRn_actionPerformed(ActionEvent e)
  {
    String rnNumber = txtRn.getText().trim();
    MainUI.getInstance().showTab( ReceiverActionManager.createReceiver(this,rnNumber) );
  }


}
