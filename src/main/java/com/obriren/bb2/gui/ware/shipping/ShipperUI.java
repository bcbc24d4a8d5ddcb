/*
 * Shows one shipper read-only in a window: header fields, customer, ship-to and bill-to addresses,
 * comments, the item table and AR totals. Buttons let the user edit, look up and print the
 * shipper, and add it to the user's print list. retrieveVO loads a shipper from the warehouse
 * server and setVO displays it and stores it in vo. The edit, add-to-list and print paths all read
 * the shipper number from that vo, so a shipper must have been set first. Printing goes through
 * the TemplatePrintableDetailUI methods, which share the settings pane created here with the print
 * generator.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.MyPrintListVO;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class ShipperUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI {
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");
    JPanel mainPane = new JPanel();
    ShipperUIGeneralPane generalPane = new ShipperUIGeneralPane();
    ShipperUITablePane tab = new ShipperUITablePane(this);
    CommentNotePane commentPane = new CommentNotePane();
    JPanel jPanel1 = new JPanel();
    ShipperUIAddressPane addressPane = new ShipperUIAddressPane(false);
    /**
     * Current shipper; replaced by setVO and by a retrieveVO call that finds a shipper.
     */
    ShipperVO vo = null;
    /**
     * Created by getConcretSettingPane and passed on by getConcretGenerator.
     */
    ShipperPrintSettingPane printSettingPane = null;
    BB2UIButton btnAddToMy = new BB2UIButton();

    public ShipperUI() {
        init();
        ClientUtil.setHighlightComponent(generalPane.txtShipperNumber.getTextField());
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setTitle(WareHouseUtil.getString("ShipperUI.Title"));
        setLayout(new BorderLayout());
        mainPane.setLayout(new BorderLayout(10, 0));
        mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        jPanel1.setLayout(new BorderLayout());
        add(windowButtonPane, BorderLayout.SOUTH);
        add(mainPane, BorderLayout.CENTER);
        // The comment pane sits above the item table in the center; the header and address panes
        // stack above both.
        JPanel pane = new JPanel(new BorderLayout());
        pane.add(commentPane, BorderLayout.NORTH);
        pane.add(tab);
        mainPane.add(pane, BorderLayout.CENTER);
        mainPane.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(generalPane, BorderLayout.NORTH);
        jPanel1.add(addressPane, BorderLayout.CENTER);

        btnAddToMy.setText(PurchasingUtil.getString("PurchaseOrderUI.2AddtoMyPrintList"));
        btnAddToMy.setIcon(IconStore.PRINT_ICON);
        windowButtonPane.getLeftButtonPane().add(btnAddToMy);
        btnAddToMy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addToMyAction();
            }
        });

        // Opens an update view for the current shipper number in a new main-window tab; setVO
        // disables this button for closed shippers.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ClientUI ui = ShipperActionManager.createUpdateUI(ShipperUI.this, vo.getShipperNumber());
                MainUI.getInstance().showTab(ui);
            }
        });
    }

    /**
     * A null key reloads the current shipper by its number; any other key must be the String
     * produced by getLookUpPK. If the server finds nothing, vo is left unchanged and null is
     * returned; otherwise vo is replaced and then returned. E.g. retrieveVO(null) while vo holds
     * SH-10 fetches SH-10 again.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        String pk = null;
        if (key == null) {
            pk = vo.getShipperNumber();
        } else {
            pk = (String) key;
        }
        ShipperVO tempvo = WarehouseServerActionManager.getInstance().getShipperById(pk);
        if (tempvo != null) {
            vo = tempvo;
            return vo;
        } else {
            return null;
        }
    }

    /**
     * The lookup text itself serves as the shipper-number key.
     */
    public Object getLookUpPK(String text) {
        return text;
    }

    public void setVO(ShipperVO vo) {
        // A null shipper leaves the current display untouched.
        if (vo == null)
            return;
        this.vo = vo;
        this.windowButtonPane.getLookUpPane().setLookupText(vo.getShipperNumber());
        // Closed shippers cannot be edited. The button is enabled again for an open shipper.
        this.windowButtonPane.getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));
        this.setTitle(vo.getShipperNumber() + " " + WareHouseUtil.getString("ShipperUI.ShipperProperties"));
        this.generalPane.setVO(vo);
        this.commentPane.setBP(vo.getBp());
        this.commentPane.setComments(vo.getShipperComments());
        this.commentPane.setPrivateNote(vo.getShipperPrivateNotes());
        // The four amounts are shown through toString, so each must be non-null.
        TotalNumbersPane totalpane = this.tab.totalNumbersPane;
        totalpane.setSubTotal(vo.getArNet().toString());
        totalpane.setTax(vo.getArTax().toString());
        totalpane.setFreight(vo.getArFreight().toString());
        totalpane.setGrantTotal(vo.getArTotal().toString());
        this.addressPane.vendorPane.setVO(vo.getCustomerAddressInfo());
        this.addressPane.shipToPane.setVO(vo.getShipToAddressInfo());
        this.addressPane.billToPane.setVO(vo.getBillToAddressInfo());
        // If the list check fails, the error is shown and isIn stays false, so the add button
        // stays visible.
        boolean isIn = false;
        try {
            isIn = WarehouseServerActionManager.getInstance().isShipperInMyPrintList(vo.getShipperNumber());
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        // The button is shown only when the shipper is not already in the list.
        btnAddToMy.setVisible(!isIn);
        this.tab.table.installTableData(vo.getShipperItems());
    }

    /**
     * Adds the current shipper on the server. A non-null result means it was added, and the button
     * is hidden. A null result keeps the button visible and shows a failure message.
     */
    private void addToMyAction() {
        try {
            MyPrintListVO myvo = WarehouseServerActionManager.getInstance().addShipperToMyPrintList(vo.getShipperNumber());
            if (myvo != null) {
                btnAddToMy.setVisible(false);
            } else {
                CommonUI.showMessage(this, WareHouseUtil.getString("ShipperUI.AddShippertoMyShipperPrintListUnsuccessfully"));
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Builds a new single-shipper settings pane from this window and keeps it for
     * getConcretGenerator.
     */
    public PrintSettingPane getConcretSettingPane() {
        printSettingPane = new ShipperPrintSettingPane(this);
        return printSettingPane;
    }

    /**
     * Must follow getConcretSettingPane; before that call printSettingPane is null and the
     * generator receives null.
     */
    public TemplateGenerator getConcretGenerator() {
        return new ShipperPrintGenerator(printSettingPane);
    }

    /**
     * One-element array holding the current shipper.
     */
    public Object[] getTemplatePrintData() {
        return new Object[]{this.vo};
    }

    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.SHIPPER;
    }
}
