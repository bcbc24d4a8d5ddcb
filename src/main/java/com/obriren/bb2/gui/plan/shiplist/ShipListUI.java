/*
 * Detail screen for one ship list: general information fields above a tab holding the item table,
 * with the standard update, add and lookup buttons. setVO fills every field and the table from a
 * ShipListVO, and retrieveVO reloads one from the server by ship list number. Printing must go
 * through getConcretSettingPane before getConcretGenerator, because the generator is built from
 * the pane remembered by the first call. With no pane created yet it would get null.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.common.ShipListVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class ShipListUI extends ClientUI implements DetailUI,
        PrintableDetailUI {
    /**
     * Item columns come from the same resource the print generator uses.
     */
    HyperElementTable table = new HyperElementTable(
            "/com/obriren/bb2/gui/conf/resource/ShipListItems.xml");
    ButtonPane buttonPane = ButtonPaneFactory
            .createStandardDetailUIButtonPane(this);
    JTextField txtFromDate = new DisplayTextField();
    JTextField txtToDate = new DisplayTextField();
    JTextField txtShipListNumber = new DisplayTextField();
    StatusTextField txtStatus = new StatusTextField();
    TableLayout borderLayout4 = new TableLayout(10, 5);
    JTextField txtOwner = new DisplayTextField();
    DisplayTextField txtDescription = new DisplayTextField();
    JTextField txtDate = new DisplayTextField();
    JTabbedPane tabPane = new JTabbedPane();
    ShipListPrintSettingPane printSettingPane;
    /**
     * Ten columns, alternating -2.0 for label columns and -1.0 for field columns, and two rows,
     * with gaps of 5.
     */
    private TableLayoutEx layout = new TableLayoutEx(new double[] { -2.0, -1.0,
            -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0
    }, new double[] { -2.0, -2.0
    }, 5, 5);
    private JPanel generalInfoPane = new JPanel(layout);
    private JPanel mainPane = new JPanel(new BorderLayout());
    /**
     * Stays null until setVO or a successful retrieveVO; updateAction checks for null.
     */
    ShipListVO vo = null;

    public ShipListUI() {
        super();
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setTitle(PlanningUtil.getString("ShipListUI.BaseTitle"));
        this.setLayout(new BorderLayout());
        add(mainPane);
        mainPane.add(generalInfoPane, BorderLayout.NORTH);
        mainPane.add(tabPane);
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        add(buttonPane, BorderLayout.SOUTH);
        generalInfoPane.setBorder(ClientUtil.createTitleBorder(PlanningUtil
                .getString("ShipListUI.GeneralInformation"), new Insets(3, 10,
                10, 10)));
        // Constraints are "column,row": row 0 holds five label and field pairs across columns 0 to
        // 9.
        generalInfoPane.add(new JLabel(PlanningUtil
                .getString("ShipListUI.ShipList")), "0,0");
        generalInfoPane.add(txtShipListNumber, "1,0");
        generalInfoPane.add(
                new JLabel(PlanningUtil.getString("ShipListUI.Date")), "2,0");
        generalInfoPane.add(txtDate, "3,0");
        generalInfoPane.add(new JLabel(PlanningUtil
                .getString("ShipListUI.FromDate")), "4,0");
        generalInfoPane.add(txtFromDate, "5,0");
        generalInfoPane.add(
                new JLabel(PlanningUtil.getString("ShipListUI.ToDate")), "6,0");
        generalInfoPane.add(txtToDate, "7,0");

        generalInfoPane.add(
                new JLabel(PlanningUtil.getString("ShipListUI.Owner")), "8,0");
        generalInfoPane.add(txtOwner, "9,0");
        generalInfoPane.add(new JLabel(PlanningUtil.getString("ShipListUI.Status")), "0,1");
        generalInfoPane.add(txtStatus, "1,1");
        generalInfoPane.add(new JLabel(PlanningUtil
                .getString("ShipListUI.Description")), "2,1");
        // "3,1,9,1" stretches the description from column 3 to column 9 of row 1.
        generalInfoPane.add(txtDescription, "3,1,9,1");
        tabPane.add(PlanningUtil.getString("ShipListUI.Items"), new JScrollPane(
                table));
        final String text = WareHouseUtil.getString("ShipListUI.Detail");
        // Puts a Detail box in the table's Detail column; the print generator hides that column.
        table.addInitDataBoxListener("Detail", text, false);
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateAction(e);
            }
        });
        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Add always opens a new AddShipListUI tab, whatever ship list is shown.
                MainUI.getInstance().showTab(new AddShipListUI());
            }
        });
    }

    /**
     * A null key reloads the ship list already shown, so vo must be set in that case. Otherwise
     * the key must be a String ship list number. vo is replaced only when the server finds it; a
     * null return leaves the current vo unchanged.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        String pk = null;

        if (key == null)
            pk = vo.getShipList();
        else
            pk = (String) key;
        ShipListVO tempvo = PlanningServerActionManager.getInstance()
                .getShipListByShipListNumber(pk);
        if (tempvo != null) {
            vo = tempvo;
            return vo;
        } else
            return null;
    }

    /**
     * The lookup text is used as the key as it is, so it reaches retrieveVO as the ship list
     * number.
     */
    public Object getLookUpPK(String text) {
        return text;
    }

    public void setVO(ShipListVO vo) {
        // A null VO is ignored, so the previous content stays on screen.
        if (vo == null)
            return;
        buttonPane.getLookUpPane().setLookupText(vo.getShipList());
        this.vo = vo;
        // The trailing space is part of the argument passed into the localized title.
        setTitle(PlanningUtil.getString("ShipListUI.Title", vo.getShipList() + " "));
        txtFromDate.setText(ClientUtil.getDateLocalString(vo.getDate1()));
        txtToDate.setText(ClientUtil.getDateLocalString(vo.getDate2()));
        txtDescription.setText(vo.getDescription());
        txtOwner.setText(vo.getOwnerName());
        txtStatus.setText(vo.getStatus());
        txtDate.setText(ClientUtil.getDateLocalString(vo.getLastCahgeDate()));
        txtShipListNumber.setText(vo.getShipList());
        table.installTableData(vo.getShipListItems());
    }

    public void updateAction(ActionEvent e) {
        if (vo != null)
            ShipListActionManager.showUpdateUI(this, vo.getShipList());
    }

    public PrintSettingPane getConcretSettingPane() {
        // Also stores the new pane in printSettingPane, which getConcretGenerator depends on.
        return printSettingPane = new ShipListPrintSettingPane(this);
    }

    public TemplateGenerator getConcretGenerator() {
        return new ShipListPrintGenerator(printSettingPane);
    }
}
