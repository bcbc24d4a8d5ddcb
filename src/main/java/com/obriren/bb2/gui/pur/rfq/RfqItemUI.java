/*
 * Shows one request-for-quote item in a window: the general pane on top, an optional comments
 * pane, and tabs listing the part's vendors and the item's manufacturers, with help and close
 * buttons below. The constructor creates the vendor table with the isTool flag, lays out the
 * components and then calls ClientUtil.setupWindow. setVO, called afterwards, writes straight into
 * the general pane's package-visible fields and both tables. As its last step, setVO enables only
 * the browser buttons whose fields hold data.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartVendorTable;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.MfrTable;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class RfqItemUI extends ClientUI {
    BorderLayout layout = new BorderLayout();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
    JPanel mainPane = new JPanel();
    BorderLayout mainLayout = new BorderLayout();
    RfqItemGeneralPane generalPane = new RfqItemGeneralPane();
    JPanel centerPane = new JPanel();
    BorderLayout centerLayout = new BorderLayout();
    CommentNotePane commentPane = new CommentNotePane(false);
    JPanel mfrPane = new JPanel();
    BorderLayout mfrLayout = new BorderLayout();
    JTabbedPane tab = new JTabbedPane();
    JScrollPane jScrollPane1 = new JScrollPane();
    MfrTable table = new MfrTable();
    /**
     * Stays null until setVO gets a non-null item; a null argument leaves this field and every
     * displayed value unchanged.
     */
    RequestForQuoteItemVO vo = null;
    PartVendorTable vendorTable;

    public RfqItemUI(boolean isTool) {
      // init places vendorTable in the vendor tab, so it has to exist before init runs.
      vendorTable = new PartVendorTable(false,false,false,isTool);
      init();
      ClientUtil.setupWindow(this);
    }

    private void init(){
      this.setTitle(PurchasingUtil.getString("RfqItemUI.Title"));
      this.setLayout(layout);
      mainPane.setBorder(BorderFactory.createEmptyBorder(3,10,0,10));
      mainPane.setLayout(mainLayout);
      centerPane.setLayout(centerLayout);
      mfrPane.setLayout(mfrLayout);
      add(buttonPane,BorderLayout.SOUTH);
      add(mainPane, BorderLayout.CENTER);
      mainPane.add(generalPane, BorderLayout.NORTH);
      mainPane.add(centerPane, BorderLayout.CENTER);
      centerPane.add(commentPane, BorderLayout.NORTH);
      centerPane.add(mfrPane, BorderLayout.CENTER);
      mfrPane.add(tab, BorderLayout.CENTER);
      // The vendor tab is added first, so it is the tab selected when the window opens.
      tab.add(new JScrollPane(vendorTable),PurchasingUtil.getString("OnOrderWOTable.Vendor"));
      tab.add(jScrollPane1,PurchasingUtil.getString("UpdatePurchaseOrderItemUI.Manufacturer"));
      jScrollPane1.getViewport().add(table, null);
    }

    public void setVO(RequestForQuoteItemVO vo) {
      if (vo != null){
        this.vo = vo;
        // Title example: RFQ number R100 and item number 2 give "R100.2 " followed by the
        // localized properties text.
        this.setTitle(vo.getPk().getRequestForQuoteNumber() +
                      "." +
                      vo.getPk().getRequestForQuoteItemNumber() +
                      " " +
                      PurchasingUtil.getString("PurchaseOrderUI.Properties"));
        generalPane.txtRfq.setText(vo.getPk().getRequestForQuoteNumber());
        generalPane.txtItem.setText(vo.getPk().getRequestForQuoteItemNumber());
        // The revision, traceability and drawing buttons of the general pane act on this part key.
        generalPane.partPane.setPK(new PartPK(vo.getPartNumber(),
                                              vo.getPartType()));
        // True for any non-empty drawing string, so "D-5" gives true and "" gives false.
        generalPane.txtDwg.setValue(!vo.getDwg().equalsIgnoreCase(""));
        generalPane.txtDesc.setText(vo.getDescription());
        generalPane.txtQuantity.setText(vo.getQuantity().toString());
        generalPane.txtRec.setText(vo.getReceivedQuantity().toString());
        generalPane.txtUnit.setText(vo.getUnit());
        // Only the unit cost goes through ClientUtil's decimal formatting; quantity, discount and
        // extended price use the values' own toString.
        generalPane.txtCostUnit.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnit()));
        generalPane.txtDiscount.setText(vo.getDiscount().toString());
        generalPane.txtExtPrice.setText(vo.getExtentPrice().toString());
        generalPane.txtDateReq.setText(ClientUtil.getDateLocalString(vo.
          getDateRequired()));
        generalPane.txtDelay.setText(vo.getDelay() + "");
        generalPane.txtStatus.setText(vo.getStatus());
        generalPane.txtRef1.setText(vo.getReferenceDoc1());
        generalPane.txtRef2.setText(vo.getReferenceDoc2());
        // When there are neither comments nor private notes, the comment pane is removed from
        // centerPane and the tabs take its space.
        if (vo.getRfqItemComments().equals("") &&
            vo.getRfqItemPrivateNotes().equals("")){
          centerPane.remove(commentPane);
        }else{
          commentPane.setComments(vo.getRfqItemComments());
          commentPane.setPrivateNote(vo.getRfqItemPrivateNotes());
        }
        // Vendor rows come from the part given by number, type and getPartFrom value, while
        // manufacturer rows come from the item's own manufacturer list.
        vendorTable.installTableData(new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom()));
        table.installTableData(vo.getRequestForQuoteItemManufacturer());
        // Runs last because the button states are derived from the values just written.
        setComponentPropertiesAfterSettingData();
      }
    }
    /**
     * Each browser button is enabled only when its field has content: non-empty text for the RFQ,
     * revision, reference and description fields, or a true value for the traceability and drawing
     * flags. For example, an empty second reference leaves btnRef2 disabled. equalsIgnoreCase("")
     * acts as a plain emptiness test, so text made only of spaces still counts as content.
     */
    void setComponentPropertiesAfterSettingData(){
        if (generalPane.txtRfq.getText().equalsIgnoreCase("")){
            generalPane.btnRfq.setEnabled(false);
        }else{
            generalPane.btnRfq.setEnabled(true);
        }
        if (generalPane.txtTraceable.getValue()){
            generalPane.btnTraceable.setEnabled(true);
        }else{
            generalPane.btnTraceable.setEnabled(false);
        }
        if (generalPane.txtRev.getText().equalsIgnoreCase("")){
            generalPane.btnRev.setEnabled(false);
        }else{
            generalPane.btnRev.setEnabled(true);
        }
        if (generalPane.txtRef1.getText().equalsIgnoreCase("")){
            generalPane.btnRef1.setEnabled(false);
        }else{
            generalPane.btnRef1.setEnabled(true);
        }
        if (generalPane.txtRef2.getText().equalsIgnoreCase("")){
            generalPane.btnRef2.setEnabled(false);
        }else{
            generalPane.btnRef2.setEnabled(true);
        }
        if (generalPane.txtDwg.getValue()){
            generalPane.btnDwg.setEnabled(true);
        }else{
            generalPane.btnDwg.setEnabled(false);
        }
        if (generalPane.txtDesc.getText().equalsIgnoreCase("")){
            generalPane.btnDesc.setEnabled(false);
        }else{
            generalPane.btnDesc.setEnabled(true);
        }
    }
}
