/*
 * Detail window for one RTV document. General info and address panes sit above a comment and note
 * tab pane, the line table fills the centre, and the button pane is at the bottom. setVO copies a
 * ReturnToVendorVO into every pane. retrieveVO fetches a record by its RTV number, either the one
 * given or the stored one, and stores it. Clicking the status approves the record on the server
 * and then refreshes the window. For printing, getConcretSettingPane creates the setting pane that
 * getConcretGenerator later hands to the generator, so the setting pane must be requested first.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.NoticeableUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CommentNotePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class RTVUI extends ClientUI implements DetailUI, NoticeableUI, PrintableDetailUI{
    JPanel mainPane = new JPanel(new BorderLayout(10, 0));
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,notice,refresh,edit,add,lookup|close");

    JPanel infoPane = new JPanel(new BorderLayout(10, 0));
    /**
     * The table pane is given this window so that it can refer back to it.
     */
    RTVUITablePane tablePane = new RTVUITablePane(this);

    JPanel upperPane = new JPanel(new BorderLayout(10, 0));
    CommentNotePane commentTabPane = new CommentNotePane();
    RTVUIGeneralInfoPane generalPane = new RTVUIGeneralInfoPane();

    RTVUIAddressInfoPane addressInfoPane = new RTVUIAddressInfoPane();

    ReturnToVendorVO vo = null;
    /**
     * Stays null until getConcretSettingPane runs; the generator always receives the pane created
     * most recently.
     */
    RTVPrintSettingPane printSettingPane;

    public RTVUI() {
        init();
        ClientUtil.setHighlightComponent(generalPane.txtRtvID);
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setLayout(new BorderLayout(10, 0));
        mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(infoPane, BorderLayout.NORTH);
        infoPane.add(upperPane, BorderLayout.NORTH);
        upperPane.add(generalPane, BorderLayout.NORTH);
        upperPane.add(addressInfoPane, BorderLayout.CENTER);
        infoPane.add(commentTabPane, BorderLayout.CENTER);
        mainPane.add(tablePane, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.getUpdateButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // The update UI is built for the stored record's RTV number, so a record
                        // must already be set. The new tab is shown before this window is
                        // disposed.
                        final ClientUI ui = RTVActionManager.createUpdateUI(RTVUI.this, vo.getReturnToVendorNumber());
                        MainUI.getInstance().showTab(ui);
                        RTVUI.this.dispose();
                    }
                });
        windowButtonPane.getAddButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                    	MainUI.getInstance().showTab(AddUI.createAddDialog(new RtvAddPane(),PurchasingUtil
                                .getString("RTVHomePage.AddRTVTitle")));
                    }
                });
        // Clicking the status approves the RTV
        generalPane.statusPane.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e){
        		approveRTV();
        	}
        });
    }

    private void approveRTV(){
        try {
            // The whole stored record is sent for approval. Only on success does the refresh
            // reload it; a server error is shown instead, and the window is left as it was.
            PurchasingServerActionManager.getInstance().approveReturnToVendor(vo);
            WindowUtil.invokeRefresh(RTVUI.this, null);
        }
        catch (ServerActionException e) {
        	ClientUtil.showException(RTVUI.this, e);
        }
    }

    public PrintSettingPane getConcretSettingPane() {
    	// Each call replaces the previous setting pane with a new one.
    	printSettingPane = new RTVPrintSettingPane(this);
        return this.printSettingPane;
    }

    public TemplateGenerator getConcretGenerator() {
        return new RtvPrintGenerator(this.printSettingPane);
    }

    public Object retrieveVO(Object primaryKey) throws ServerActionException {
        String pk = null;
        // A null key means refreshing the current record by its stored RTV number; any other key
        // must be a String RTV number.
        if (primaryKey == null)
            pk = this.vo.getReturnToVendorNumber();
        else
            pk = (String) primaryKey;
        ReturnToVendorVO tempvo = PurchasingServerActionManager.getInstance().getReturnToVendorByRtvNumber(pk);
        // When the server finds nothing, the stored record is kept and null is returned.
        if (tempvo != null) {
            this.vo = tempvo;
            return this.vo;
        }
        return null;
    }

    public Object getLookUpPK(String lookUpText) {
        // Lookup text is used directly as the RTV number.
        return lookUpText;
    }

    public void setVO(ReturnToVendorVO vo) {
        if (vo == null) {
            return;
        }
        this.vo = vo;
        // The lookup box is kept in step with the record being shown.
        windowButtonPane.getLookUpPane().setLookupText(vo.getReturnToVendorNumber());
        this.setTitle(vo.getReturnToVendorNumber() + " " + PurchasingUtil.getString("PurchaseOrderUI.Properties"));

        generalPane.txtApproved.setText(ClientUtil.getDateLocalString(vo.getApprovedDate()));
        generalPane.txtApprovedBy.setText(vo.getApprovedBy());
        generalPane.txtBuyer.setText(vo.getBuyer());
        generalPane.txtEnterBy.setText(vo.getEnterBy());
        generalPane.txtProject.setText(vo.getProject());
        generalPane.txtDate.setText(vo.getDateEntered());
        generalPane.txtCarrier.setText(vo.getCarrier());
        generalPane.txtCarrierAccount.setText(vo.getCarrierAccount());
        generalPane.txtCO.setText(vo.getChangeOrder());
        generalPane.txtCO.setCOComment(vo.getCoComments());
        generalPane.txtContact.setText(vo.getContact());
        generalPane.txtCurrency.setText(vo.getCurrency());
        // The chart of account shows the company unit and debit account joined by a dot; for
        // example, unit "01" and account "5000" display as "01.5000".
        generalPane.txtChartOfAccount.setText(vo.getCompanyUnitId() + "." + vo.getDebitAccount());
        generalPane.txtIncoterm.setText(vo.getIncoterm());
        generalPane.txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
        generalPane.txtLanguage.setText(vo.getLanguage());
        generalPane.txtOurPO.setText(vo.getPo());
        generalPane.txtRequestor.setText(vo.getRequestor());
        generalPane.txtRtvID.setText(vo.getReturnToVendorNumber());
        generalPane.txtShipVia.setText(vo.getShipVia());
        generalPane.statusPane.setText(vo.getStatus());
        generalPane.txtTerms.setText(vo.getTerms());
        commentTabPane.setBP(vo.getBp());
        commentTabPane.setComments(vo.getRtvComments());
        commentTabPane.setPrivateNote(vo.getRtvPrivateNotes());
        // Editing is disabled when the status is "CLOSED" in any letter case; this requires a
        // non-null status.
        windowButtonPane.getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));

        // The line table and the three address panes are filled last, each from its own part of
        // the record.
        tablePane.setVO(vo);
        this.addressInfoPane.vendorPane.setVO(vo.getVendorAddressInfo());
        this.addressInfoPane.billToPane.setVO(vo.getBillToAddressInfo());
        this.addressInfoPane.shipToPane.setVO(vo.getShipToAddressInfo());

    }

    @Override
    public String getOrderDisplayName() {
        return PurchasingUtil.getString("RTVUI.DisplayName");
    }

    @Override
    public String getOrderID() {
        // Requires a stored record.
        return vo.getReturnToVendorNumber();
    }

    @Override
    public String getModuelType() {
        return "PO";
    }
}
