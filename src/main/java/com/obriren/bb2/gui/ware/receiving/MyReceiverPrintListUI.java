/*
 * Window for the current user's receiver print list kept on the server. Rows come from retrieveVO
 * and setVO; a receiver number typed in the field is checked for existence and duplicates before
 * being added, and checked rows can be deleted. After either change the refresh button is clicked
 * to reload the list. Each row's tick is the "checkedItem" client property, and new rows start
 * ticked. For printing, getConcretSettingPane collects the ticked receiver numbers into a settings
 * pane kept in a field. getConcretGenerator then builds from that pane, so it must be called
 * second.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.ReceiverInfoVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;

/**
 * @see ReceiverHomePagePrintReceiverPrintGenerator
 */
public class MyReceiverPrintListUI extends ClientUI implements DetailUI, PrintableDetailUI {
    /**
     * Its refresh button is clicked in code after each add or delete to reload the table.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");

    /**
     * Columns are defined by the XML resource.
     */
    HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/ReceiverMyPrintList.xml");
    JPanel mainPane = new JPanel(new BorderLayout());
    JPanel tablePane = new JPanel(new BorderLayout());
    JPanel optionPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    JPanel southPane = new JPanel(new BorderLayout());
    JLabel lbMessage = new JLabel(PurchasingUtil.getString("MyPOPrintListUI.Allcheckeditemswillbeprint"));
    BB2UIButton btnSelectAll = new BB2UIButton();
    BB2UIButton btnUnSelectAll = new BB2UIButton();

    JLabel lbReceiverNumber = new JLabel();
    JTextField txtReceiverNumber = new JTextField();
    BB2UIButton btnAdd = new BB2UIButton(IconStore.ADD_ICON);
    BB2UIButton btnDelete = new BB2UIButton();

    /**
     * Set by getConcretSettingPane and left null when no row is ticked; getConcretGenerator
     * depends on it.
     */
    ReceiverPrintSettingPane printSettingPane = null;

    /**
     * Errors while building the window are shown to the user instead of being thrown.
     */
    public MyReceiverPrintListUI() {
        try {
            init();
            this.setTitle(WareHouseUtil.getString("ReceivingHomePagePrintReceiverListSearchPane.MyReceiverPrintList"));
            ClientUtil.setupWindow(this);
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    private void init() {
        txtReceiverNumber.setColumns(10);
        lbReceiverNumber.setText(WareHouseUtil.getString("MyReceiverPrintListUI.Receiver"));
        btnAdd.setText(PurchasingUtil.getString("MyPOPrintListUI.2Add"));
        btnSelectAll.setText(PurchasingUtil.getString("MyPOPrintListUI.SelectAll"));
        btnUnSelectAll.setText(PurchasingUtil.getString("MyPOPrintListUI.UnSelectAll"));
        btnDelete.setText(WareHouseUtil.getString("MyReceiverPrintListUI.Delete"));

        this.add(mainPane);
        this.add(windowButtonPane, BorderLayout.SOUTH);

        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(tablePane);
        mainPane.add(southPane, BorderLayout.SOUTH);
        southPane.add(lbMessage, BorderLayout.WEST);
        southPane.add(optionPane, BorderLayout.CENTER);
        optionPane.add(lbReceiverNumber);
        optionPane.add(txtReceiverNumber);
        optionPane.add(btnAdd);
        optionPane.add(btnSelectAll);
        optionPane.add(btnUnSelectAll);
        optionPane.add(btnDelete);
        tablePane.add(new JScrollPane(table));

        table.setEditable(true);
        // Ticks every element as it is added, so a freshly loaded list starts fully selected;
        // removals and clears need no handling.
        table.getDataBox().addDataBoxListener(new DataBoxListener() {
            public void elementAdded(DataBoxEvent e) {
                Element et = e.getElement();
                et.putClientProperty("checkedItem", Boolean.TRUE);
            }

            public void elementRemoved(DataBoxEvent e) {
            }

            public void elementsCleared(DataBoxEvent e) {
            }
        });

        btnSelectAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                btnSelectAll_Action();
            }
        });
        btnUnSelectAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                btnUnSelectAll_Action();
            }
        });

        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                addAction();
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                deleteAction();
            }
        });

        // when press enter, add receiver
        InputMap imap = mainPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter");
        ActionMap amap = mainPane.getActionMap();
        amap.put("Enter", new AbstractAction() {
            public void actionPerformed(ActionEvent event) {
                addAction();
            }
        });
    }

    /**
     * Replaces the table rows with the given receivers; the data box listener ticks each one.
     */
    public void setVO(ArrayList receivers) {
        table.installTableData(receivers);
    }

    /**
     * Sets the tick on every row in the data box.
     */
    void btnSelectAll_Action() {
        Iterator it = table.getDataBox().iterator();
        while (it.hasNext()) {
            Element et = (Element) it.next();
            et.putClientProperty("checkedItem", Boolean.TRUE);
        }
    }

    /**
     * Clears the tick on every row in the data box.
     */
    void btnUnSelectAll_Action() {
        Iterator it = table.getDataBox().iterator();
        while (it.hasNext()) {
            Element et = (Element) it.next();
            et.putClientProperty("checkedItem", Boolean.FALSE);
        }
    }

    /**
     * Collects the receiver numbers of the ticked rows. With none it only shows a message;
     * otherwise it deletes them on the server and clicks refresh so the table matches.
     */
    private void deleteAction() {
        // check how many checked-item
        Iterator it = table.getDataBox().iterator();
        ArrayList<String> list = new ArrayList();
        while (it.hasNext()) {
            Element et = (Element) it.next();
            if (Boolean.TRUE.equals(et.getClientProperty("checkedItem"))) {
                list.add(((ReceiverInfoVO) (et.getUserObject())).getReceiverNumber());
            }
        }

        try {
            if (list.size() > 0) {
                WarehouseServerActionManager.getInstance().deleteMyReceiverPrintList(list);
                windowButtonPane.getRefreshButton().doClick();
            } else {
                CommonUI.showMessage(this, WareHouseUtil.getString("MyReceiverPrintListUI.CheckItemsFirst"));
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * The typed text is sent as-is: first the receiver must exist, then it must not already be in
     * the list, which gives a duplicate message and stops. Only then is it added on the server and
     * the table refreshed.
     */
    private void addAction() {
        try {
            if (WarehouseServerActionManager.getInstance().isReceiverExist(txtReceiverNumber.getText())) {
                if (WarehouseServerActionManager.getInstance().isReceiverInMyPrintList(txtReceiverNumber.getText())) {
                    CommonUI.showMessage(this, WareHouseUtil.getString("MyReceiverPrintListUI.Duplicate") + " " + txtReceiverNumber.getText());
                    return;
                }
                WarehouseServerActionManager.getInstance().addReceiverToMyPrintList(txtReceiverNumber.getText());
                windowButtonPane.getRefreshButton().doClick();
            } else {
                CommonUI.showMessage(this, WareHouseUtil.getString("MyShipperPrintListUI.Receiverisnotexist", txtReceiverNumber.getText()));
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * No field of this window supports lookup, so the result is always null.
     */
    public Object getLookUpPK(String field) {
        return null;
    }

    /**
     * The key argument is ignored; the current user's whole print list is fetched.
     */
    public Object retrieveVO(Object txIdKey) throws ServerActionException {
        return WarehouseServerActionManager.getInstance().getMyReceiverPrintList();
    }

    /**
     * Depends on getConcretSettingPane having stored a pane. When it stored null because nothing
     * was ticked, the user gets a message and null is returned.
     */
    public TemplateGenerator getConcretGenerator() {
        if (printSettingPane != null) {
            return new ReceiverHomePagePrintReceiverPrintGenerator(printSettingPane);
        } else {
            CommonUI.showMessage(this, WareHouseUtil.getString("MyReceiverPrintListUI.CheckItemsFirst"));
            return null;
        }
    }

    /**
     * Walks the data box with iteratorReverse and keeps the receiver numbers of ticked rows. The
     * result is saved in printSettingPane as well as returned: a new pane when at least one row is
     * ticked, otherwise null.
     */
    public PrintSettingPane getConcretSettingPane() {
        Iterator it = table.getDataBox().iteratorReverse();
        Vector<String> list = new Vector();
        while (it.hasNext()) {
            Element et = (Element) it.next();
            if (Boolean.TRUE.equals(et.getClientProperty("checkedItem"))) {
                list.addElement(((ReceiverInfoVO) (et.getUserObject())).getReceiverNumber());
            }
        }

        if (list.size() != 0) {
            printSettingPane = new ReceiverPrintSettingPane(list);
        } else {
            printSettingPane = null;
        }

        return printSettingPane;
    }
}
