/*
 * Shows one work instruction summary: a header with the work instruction number, part, revision
 * and description, a table of summary items, and two charts beside and below that table. The
 * constructor lays out the panes through init. setVO then fills every field, the table and both
 * charts from one WorkInstructionSummaryResult, and keeps it in vo so that retrieveVO can fetch it
 * again by its part and set id. Clicking an item's sequence number opens that item in a
 * WiSummaryItemUI tab. For printing, getConcretSettingPane must run before getConcretGenerator,
 * because the generator is built from the pane that call stores.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.WorkInstructionSummaryItemResult;
import com.obriren.bb2.common.WorkInstructionSummaryResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import twaver.TWaverUtil;

public class WiSummaryUI extends ClientUI implements DetailUI, PrintableDetailUI {
    /**
     * Holds the last summary passed to setVO; retrieveVO reads its part and set id, so setVO must
     * run before any refresh.
     */
    WorkInstructionSummaryResult vo;

    /**
     * Eight columns and one row; cells are addressed as "column,row", so the four label and field
     * pairs in init fill "0,0" through "7,0".
     */
    JPanel generalPane = new JPanel(new TableLayoutEx(new double[]{-2, -2, -2, -2, -2, -2, -2, -1},
            new double[]{-2}, 5, 5));
    JPanel tablePane = new JPanel(new BorderLayout());

    HyperElementTable table = new HyperElementTable(
            "/com/obriren/bb2/gui/conf/resource/WorkInstructionSummaryItemResult.xml");

    PartPKPane txtPart = new PartPKPane();
    JTextField txtRev = new DisplayTextField();
    DisplayTextField txtDescription = new DisplayTextField();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
    Border generalBorder = ClientUtil.createTitleBorder(ManufacturingUtil.getString("WiSummaryItemUI.GeneralInfo"),
            new Insets(5, 10, 5, 10));
    Border tableBorder = new EmptyBorder(5, 10, 0, 10);

    JLabel lbWINumber = new JLabel(ManufacturingUtil.getString("WiSummaryItemUI.WI"));
    JTextField txtWINumber = new DisplayTextField();
    private WiSummaryPrintSettingPane printSettingPane;

    /**
     * Field initializers run before this body, including chart and pieChart declared at the end of
     * the class, so init can already place both charts.
     */
    public WiSummaryUI() {
        setTitle(ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.WorkInstructionSummary"));
        init();
        ClientUtil.setHighlightComponent(txtPart.getPartNumberTextField());
        ClientUtil.setupWindow(this);
    }

    void init() {
        this.setLayout(new BorderLayout());
        this.add(generalPane, BorderLayout.NORTH);
        this.add(tablePane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        generalPane.add(lbWINumber, "0,0");
        generalPane.add(txtWINumber, "1,0");
        generalPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Partnumber")),
                "2,0");
        generalPane.add(txtPart, "3,0");
        generalPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Rev")), "4,0");
        generalPane.add(txtRev, "5,0");
        generalPane.add(
                new JLabel(ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Description")), "6,0");
        generalPane.add(txtDescription, "7,0");
        generalPane.setBorder(generalBorder);
        tablePane.setBorder(tableBorder);
        tablePane.add(new JScrollPane(table), BorderLayout.CENTER);
        tablePane.add(chart, BorderLayout.EAST);
        tablePane.add(pieChart, BorderLayout.SOUTH);
        pieChart.setPreferredSize(new Dimension(200, 200));
        // Clicking the sequence number cell opens that row's item in its own tab.
        table.setHyperAction("bb2.seqNumber", new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                WiSummaryItemUI itemUI = new WiSummaryItemUI();
                // The cast requires each table row to hold a WorkInstructionSummaryItemResult as
                // its user object, as filled by setVO from the summary's items.
                itemUI.setVO((WorkInstructionSummaryItemResult) table.getElementByRowIndex(row).getUserObject());
                MainUI.getInstance().showTab(itemUI);
            }
        });

    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // The part and set id come from the summary stored by setVO.
        return ManServerActionManager.getInstance().getWorkInstructionSummaryResult(vo.getPart(), vo.getSetId());
    }

    public Object getLookUpPK(String text) {
        // Returns null for any text.
        return null;
    }

    public void setVO(WorkInstructionSummaryResult vo) {
        this.vo = vo;
        table.installTableData(vo.getItems());
        txtPart.setBB2Part(vo.getPart());
        txtRev.setText(vo.getRev());
        txtDescription.setText(vo.getDescription());
        // For example, set id "01" and part number "P100" give "WI01.P100".
        txtWINumber.setText("WI" + vo.getSetId() + "." + vo.getPart().getPartNumber());
        // Only the pie chart is cleared here, and both charts get new entries only when the item
        // list is not null.
        pieChart.getDataBox().clear();
        if (vo.getItems() != null) {
            // Holds one bar entry per item, filled by i in iteration order, so the array is full
            // when the loop ends.
            WorkInstructionChart.Item[] items = new WorkInstructionChart.Item[vo.getItems().size()];
            Iterator it = vo.getItems().iterator();
            int i = 0;
            while (it.hasNext()) {

                WorkInstructionSummaryItemResult item = (WorkInstructionSummaryItemResult) it.next();
                // Each item's estimated run hours set the size of both its bar and its pie slice.
                float value = item.getEstRunHrs().floatValue();
                // short chart label: the description up to the first separator
                String name = item.getShortDescription().trim();
                if (name.indexOf("\n") != -1) {
                    name = name.substring(0, name.indexOf("\n"));
                }
                if (name.indexOf(":") != -1) {
                    name = name.substring(0, name.indexOf(":"));
                }
                if (name.indexOf("锟斤拷") != -1) {
                    name = name.substring(0, name.indexOf("锟斤拷"));
                }
                if (name.indexOf(";") != -1) {
                    name = name.substring(0, name.indexOf(";"));
                }
                if (name.indexOf("锟斤拷") != -1) {
                    name = name.substring(0, name.indexOf("锟斤拷"));
                }
                if (name.indexOf(" ") != -1) {
                    name = name.substring(0, name.indexOf(" "));
                }
                if (name.indexOf(",") != -1) {
                    name = name.substring(0, name.indexOf(","));
                }
                if (name.indexOf("锟斤拷") != -1) {
                    name = name.substring(0, name.indexOf("锟斤拷"));
                }
                // A name still longer than 20 characters keeps its first 20 characters plus "...",
                // so a 25-character word becomes 23 characters.
                if (name.length() > 20) {
                    name = name.substring(0, 20) + "...";
                }
                items[i] = new WorkInstructionChart.Item(name, value);
                // Each slice gets a random color, so the colors change on every setVO call.
                pieChart.addSeq(name, value, TWaverUtil.getRandomAlphaColor());
                i++;
            }
            chart.setItems(items);
        }
    }

    public PrintSettingPane getConcretSettingPane() {
        // Every call creates and stores a new pane, replacing any earlier one.
        printSettingPane = new WiSummaryPrintSettingPane(this);
        return printSettingPane;
    }

    public TemplateGenerator getConcretGenerator() {
        // Passes the pane stored by the latest getConcretSettingPane call; before that call the
        // field is still null.
        return new WiSummaryPrintGenerator(printSettingPane);
    }


    WorkInstructionChart chart = new WorkInstructionChart();
    WiShareChart pieChart = new WiShareChart();

}
