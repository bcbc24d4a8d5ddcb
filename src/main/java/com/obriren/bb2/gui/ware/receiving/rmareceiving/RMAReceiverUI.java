/*
 * Shows one RMA receiver read-only in a window, with general details on top, the customer address
 * and notes beneath, and the received items and credit-memo totals in a table. Data comes in
 * through retrieveVO, which loads a receiver from the warehouse server by number, and through
 * setVO, which stores it in vo and copies each value into the panes. The edit button, refresh and
 * printing all read that stored vo. For printing, getConcretSettingPane must be called before
 * getConcretGenerator, because the generator is given the setting pane that the first call saved.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.RMAReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class RMAReceiverUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI {
    BorderLayout borderLayout1 = new BorderLayout();
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    RMAReceiverUIGeneralPane generalPane = new RMAReceiverUIGeneralPane();
    RMAReceiverUITablePane tab = new RMAReceiverUITablePane();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    RMAReceiverUICommentPane commentPane = new RMAReceiverUICommentPane();
    /**
     * The receiver on display, null until setVO or a successful retrieveVO stores one. The edit
     * button, retrieveVO with a null key and the print data all read it.
     */
    RMAReceiverVO vo = null;

    /**
     * Created anew by each getConcretSettingPane call and handed to the next generator; null
     * before the first call.
     */
    RMAReceiverPrintSettingPane settingPane = null;

    public RMAReceiverUI() {
        init();

        ClientUtil.setupWindow(this);
        ClientUtil.setHighlightComponent(generalPane.txtReceiverNumber);
    }

    private void init() {

        setTitle(WareHouseUtil.getString("ReceiverUI.OldTitle"));
        this.setLayout(borderLayout1);
        jPanel2.setLayout(borderLayout2);
        // Leaves a 10-pixel margin on the top, left and right, and none at the bottom above the
        // button pane.
        jPanel2.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        borderLayout2.setHgap(10);
        borderLayout2.setVgap(0);
        jPanel1.setLayout(borderLayout3);
        // Places the buttons along the bottom and the table in the centre, with jPanel1 above the
        // table stacking the general pane over the comment pane.
        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(tab, BorderLayout.CENTER);
        jPanel2.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(generalPane, BorderLayout.NORTH);
        jPanel1.add(commentPane, BorderLayout.SOUTH);

        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Reads the receiver number from vo when the button is clicked, so the update
                // screen opens for whichever receiver was stored last.
                ClientUI ui = RMAReceiverActionManager.createUpdateUI(RMAReceiverUI.this, vo.getReceiverNumber());
                MainUI.getInstance().showTab(ui);
            }

        });

    }

    public Object retrieveVO(Object key) throws ServerActionException {
        String pk = null;
        // A null key means refresh: the receiver already shown is reloaded by its own number.
        if (key == null) {
            pk = vo.getReceiverNumber();
        } else {
            // Keys come from getLookUpPK, which passes the lookup text through unchanged, so the
            // key is the typed receiver number.
            pk = (String) key;
        }

        RMAReceiverVO tempvo = WarehouseServerActionManager.getInstance().getRMAReceiver(pk);
        // When the server returns null, the current vo is kept and null is returned, so the screen
        // still holds the last receiver.
        if (tempvo != null) {
            vo = tempvo;
            return vo;
        } else
            return null;
    }

    public Object getLookUpPK(String text) {
        return text;
    }

    public void setVO(RMAReceiverVO vo) {

        // A null receiver is ignored, and the previous display stays as it was.
        if (vo == null) {
            return;
        }
        this.vo = vo;
        windowButtonPane.getLookUpPane().setLookupText(vo.getReceiverNumber());

        // Closed receivers cannot be edited; any other receiver can.
        windowButtonPane.getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));
        setTitle(WareHouseUtil.getString("ReceiverUI.Title", vo.getReceiverNumber()));
        generalPane.txtReceiverNumber.setText(vo.getReceiverNumber());
        // No buyer value is read from the receiver, so this field is blanked on every call.
        generalPane.txtBuyer.setText("");
        generalPane.txtCarrier.setText(vo.getCarrier());
        generalPane.txtChangeOrder.setText(vo.getChangeOrder());
        generalPane.txtChangeOrder.setCOComment(vo.getCoComments());
        generalPane.txtCurrency.setText(vo.getCurrency());
        generalPane.txtDateReceived.setText(ClientUtil.getDateLocalString(vo.getDateReceived()));
        // Joins the unit and the account with a dot; for example, unit 10 and account 4000 show as
        // 10.4000.
        generalPane.txtChartOfAccount.setText(vo.getCompanyUnitId() + "." + vo.getDebitAccount());
        generalPane.txtIncoterm.setText(vo.getIncoterm());
        generalPane.txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
        generalPane.txtRMANumber.setText(vo.getRmaNumber());
        // With no RMA number there is nothing to open, so the browse button is turned off. It is
        // never turned back on.
        if (vo.getRmaNumber() == null || vo.getRmaNumber().trim().equals(""))
            generalPane.btnRMA.setEnabled(false);
        generalPane.txtProject.setText(vo.getProject());
        generalPane.txtReceivedBy.setText(vo.getReceivedBy());
        // Both this field and txtDateReceived show the same date received.
        generalPane.txtReceiverDate.setText(ClientUtil.getDateLocalString(vo.getDateReceived()));
        generalPane.txtReceiverStatus.setText(vo.getStatus());
        generalPane.txtRequestor.setText(vo.getRequestor());
        generalPane.txtShipVia.setText(vo.getShippedVia());
        generalPane.txtTerms.setText(vo.getTerms());
        generalPane.txtTrackingNumber.setText(vo.getTracking());
        generalPane.txtRelatedDoc.setText(vo.getReldoc());

        generalPane.txtVendorInvoice.setText(vo.getCustomerDm());
        generalPane.txtVendorInvoiceDate.setText(ClientUtil.getDateLocalString(vo.getCustomerDmDate()));
        generalPane.txtVendorInvoiceTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getCustomerDmTotal()));
        generalPane.txtVendorShipDate.setText(ClientUtil.getDateLocalString(vo.getCustomerShipperDate()));
        generalPane.txtVendorShipper.setText(vo.getCustomerShipper());
        generalPane.txtCM.setText(vo.getCreditMemoNumber(), WareHouseUtil.getString("RMAReceiverUI.2MakeCM"));

        // The credit-memo button is disabled when there is no credit-memo number and the status is
        // CLOSED in any letter case.
        if (ClientUtil.isNullObject(vo.getCreditMemoNumber()) && "CLOSED".equalsIgnoreCase(vo.getStatus())) {
            generalPane.txtCM.setButtonEnable(false);
        }

        // Must run after txtCM.setText, because the listener is chosen from the text just set.
        generalPane.txtCM.addActionListener(generalPane.browserAction, generalPane.addAction);
        // Without address info, each address field is cleared, so no text from a previously shown
        // receiver remains.
        if (vo.getCustomerAddressInfo() != null) {
            commentPane.addressPane.txtAddress.setText(vo.getCustomerAddressInfo().getAddress());
            commentPane.addressPane.txtAddress2.setText(vo.getCustomerAddressInfo().getAddress2());
            commentPane.addressPane.txtCity.setText(vo.getCustomerAddressInfo().getCity());
            commentPane.addressPane.txtCountry.setText(vo.getCustomerAddressInfo().getCountry());
            commentPane.addressPane.txtID.setText(vo.getCustomerAddressInfo().getId());
            commentPane.addressPane.txtState.setText(vo.getCustomerAddressInfo().getState());
            commentPane.addressPane.txtZip.setText(vo.getCustomerAddressInfo().getZip());
            commentPane.addressPane.txtName.setText(vo.getCustomerAddressInfo().getName());

        } else {
            commentPane.addressPane.txtAddress.setText("");
            commentPane.addressPane.txtAddress2.setText("");
            commentPane.addressPane.txtCity.setText("");
            commentPane.addressPane.txtCountry.setText("");
            commentPane.addressPane.txtID.setText("");
            commentPane.addressPane.txtState.setText("");
            commentPane.addressPane.txtZip.setText("");
            commentPane.addressPane.txtName.setText("");
        }

        commentPane.commentNotePane.setComments(vo.getComments());
        commentPane.commentNotePane.setPrivateNote(vo.getNotes());
        commentPane.commentNotePane.setBP(vo.getBp());
        // adjustUI checks whether the note pane is empty, so it has to follow the three setters
        // above.
        commentPane.adjustUI();

        tab.table.installTableData(vo.getItems());

        // The totals pane shows the credit-memo amounts (cmSub, cmTax, cmFreight, cmTotal) as
        // their toString text.
        tab.totalNumbersPane.setSubTotal(vo.getCmSub().toString());
        tab.totalNumbersPane.setTax(vo.getCmTax().toString());
        tab.totalNumbersPane.setFreight(vo.getCmFreight().toString());
        tab.totalNumbersPane.setGrantTotal(vo.getCmTotal().toString());

    }

    public PrintSettingPane getConcretSettingPane() {
        settingPane = new RMAReceiverPrintSettingPane(this);
        return settingPane;
    }


    public TemplateGenerator getConcretGenerator() {
        return new RMAReceiverPrintGenerator(settingPane);
    }


    public Object[] getTemplatePrintData() {

        // The template receives a one-element array that holds the current receiver.
        return new Object[]{vo};
    }

    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.RMARECEIVER;
    }

}
