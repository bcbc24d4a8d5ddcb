/*
 * Swing window that shows inventory coverage for one bill: a part summary, a tree of bill items
 * with inventory figures, and a flat list of item usage results. setVO fills every view from a
 * BomShortageUIData, and the lookup bar calls it again after fetching another bill by number. The
 * list tab is loaded only on its first selection, by a background query; the tab's "leafInited"
 * client property records whether that has happened, and setVO reads it to decide whether to
 * refresh the list too. Lookup reads the bill type of the current vo, so setVO must run before any
 * lookup.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillItemOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.PartGeneralInfoPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.GeneralLookUpPane;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import twaver.Element;
import twaver.VisibleFilter;

@SuppressWarnings("serial")
public class BomShortageUI extends ClientUI implements PrintableDetailUI {

    /**
     * Sets the title, summary pane, lookup fields and tree root from the data, then refetches the
     * list synchronously only if the list tab has already been loaded once.
     */
    public void setVO(BomShortageUIData data) {
        vo = data.getVo();
        setTitle(EngineeringUtil.getString("BomShortageUI.PartsShortagefor") + " " + vo.getPartPk().getPartNumber());
        generalPane.setVO(vo);
        txtBomNumber.setText(vo.getBillPk().getBillNumber());
        txtQty.setText(data.getQty().toString());
        treeTable.setRoot(vo);
        // the list view is only refreshed here once it has been loaded lazily
        Object flag = tab.getClientProperty("leafInited");
        if (flag != null && ((Boolean) flag).booleanValue()) {
            try {
                Collection result =
                    EngServerActionManager.getInstance().getBillItemOnHandUsageResults(vo.getBillPk());
                   
                // The list uses the quantity from the data object, not the text in txtQty.
                listTable.installTableData(result, data.getQty());
            } catch (ServerActionException e) {
                ClientUtil.showException(this, e);
            }
        }
    }

    /**
     * Pairs a server result with the required quantity that the tree filter and list calculations
     * use.
     */
    public static class BomShortageUIData {
        public BomShortageUIData(BillOnHandWithPartInfoResult vo) {
            // The quantity defaults to one when none is given.
            this(vo, BigDecimal.ONE);
        }

        public BomShortageUIData(BillOnHandWithPartInfoResult vo, BigDecimal qty) {
            this.vo = vo;
            this.qty = qty;
        }

        public BigDecimal getQty() {
            return qty;
        }

        public void setQty(BigDecimal qty) {
            this.qty = qty;
        }

        private BillOnHandWithPartInfoResult vo;

        public BillOnHandWithPartInfoResult getVo() {
            return vo;
        }

        public void setVo(BillOnHandWithPartInfoResult vo) {
            this.vo = vo;
        }

        private BigDecimal qty;

    }

    public BomShortageUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    JPanel mainPane = new JPanel(new BorderLayout(0, 10));

    private void init() {
        this.add(mainPane);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(tab, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.getLeftButtonPane().add(lookupPane);
        initTable(treeTable);
        tab.addTab(EngineeringUtil.getString("BomUI.TreeView"), new JScrollPane(treeTable));
        tab.addTab(EngineeringUtil.getString("BomUI.ListView"), new JScrollPane(listTable));
        // The listener below loads the list only when this flag is present and false, so it must
        // be set here or the list tab never fills.
        tab.putClientProperty("leafInited", false);
        // load the list view the first time its tab is selected
        tab.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Index 1 is the list view because it is the second tab added.
                if (tab.getSelectedIndex() == 1) {
                    Object flag = tab.getClientProperty("leafInited");
                    if (flag != null && !((Boolean) flag).booleanValue()) {
                        AbstractDetailThread thread = new AbstractDetailThread(BomShortageUI.this) {

                            @Override
                            public Object queryFromServer() throws ServerActionException {
                                // Reads the outer vo field, so a bill must already be shown.
                                return EngServerActionManager.getInstance().getBillItemOnHandUsageResults(vo.getBillPk());
                            }

                            @Override
                            public void actionPerformed(Object vo) throws Exception {
                                // Here vo is the query result, which shadows the field; commas are
                                // stripped from the quantity text, so "1,500" becomes 1500.
                                listTable.installTableData(vo,
                                                           new BigDecimal(txtQty.getText().replaceAll(",", "")));
                                // Set only after the data is installed, so if installing throws,
                                // the flag stays false and the next selection of the tab queries
                                // again.
                                tab.putClientProperty("leafInited", true);
                            }
                        };
                        thread.execute();
                    }
                }
            }

        });
    }

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print|close");

    //--- lookup ---

    JTextField txtBomNumber = new JTextField(10);
    JTextField txtQty = new JTextField(10);
    /**
     * Lookup fields labelled bill and quantity; triggering lookup runs btnLookup_Action.
     */
    GeneralLookUpPane lookupPane =
        new GeneralLookUpPane(new String[]{EngineeringUtil.getString("BomOEMPrintGenerator.Bom"),
                                           EngineeringUtil.getString("AddBomItemUI.Qty")},
                              new JComponent[]{txtBomNumber, txtQty}) {
            @Override
            protected void lookup() {
                btnLookup_Action();
            }
        };


    //--- print ---
    @Override
    public TemplateGenerator getConcretGenerator() {
        return new BomShortagePrintGenerator(settingPane);
    }

    /**
     * Stays null until getConcretSettingPane runs, and getConcretGenerator passes whatever value
     * it holds at that moment.
     */
    BomShortagePrintSettingPane settingPane;

    @Override
    public PrintSettingPane getConcretSettingPane() {
        settingPane = new BomShortagePrintSettingPane(this);
        return settingPane;
    }

    //--- table ---
    BomOnHandLeafTable listTable =
        new BomOnHandLeafTable(BomOnHandLeafTable.getColumnDefination(), true);

    /**
     * The tree table takes the quantity field itself.
     */
    BomWithInventoryTreeTable treeTable = new BomWithInventoryTreeTable(txtQty);
    JTabbedPane tab = new JTabbedPane();
    PartGeneralInfoPane generalPane = new PartGeneralInfoPane();
    /**
     * Null until setVO runs; btnLookup_Action dereferences it.
     */
    BillOnHandWithPartInfoResult vo = null;

    private void btnLookup_Action() {
        // Stops on a quantity that fails the numeric check.
        if (!ClientUtil.isDoubleDigit(EngineeringUtil.getString("AddBomItemUI.Qty"), txtQty, this)) { 
            return;
        }
        BigDecimal qty = new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));
        // A zero or negative quantity becomes one, so an entry of "-3" looks up with 1.
        if (qty.compareTo(BigDecimal.ZERO) <= 0) {
            qty = BigDecimal.ONE;
        }
        // Stops on an empty bill number; the label text has its trailing colon removed.
        if (ClientUtil.isNullString(StringUtil.removeLastColon(EngineeringUtil.getString("BomOEMPrintGenerator.Bom")),
                                    txtBomNumber, this)) {
            return;
        }
        // The bill number is uppercased and keeps the bill type of the bill currently shown.
        BillPK pk = new BillPK(txtBomNumber.getText().toUpperCase(), vo.getBillPk().getBillType());
        // When no such bill exists, the field is refocused with its text selected so it can be
        // retyped.
        if (!BomActionManager.isBomExistent(pk)) {
            EngineeringUtil.showBomNotExist(this, pk);
            txtBomNumber.requestFocus();
            txtBomNumber.selectAll();
            return;
        }
        try {
            BillOnHandWithPartInfoResult temp =
                EngServerActionManager.getInstance().getBillOnHandWithPartInfoResultByBillPk(pk,
                                                                                             ClientContext.getLanguageCode());
            setVO(new BomShortageUIData(temp, qty));
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    // hides items whose on hand plus on order minus on demand covers the required quantity
    public static void initTable(BomWithInventoryTreeTable treeTable) {
        // An item is hidden when its positive required quantity is covered by on hand plus on
        // order minus on demand. For example, 5 on hand, 3 on order and 2 on demand gives 6, so a
        // requirement of 6 is hidden and a requirement of 7 stays visible.
        treeTable.addVisibleFilter(new VisibleFilter() {
            public boolean isVisible(Element element) {
                BillItemOnHandWithPartInfoResult vo =
                    (BillItemOnHandWithPartInfoResult) element.getUserObject();
                // Items without a required quantity always stay visible.
                if (vo.getPartQuantity() == null) {
                    return true;
                }
                if (BigDecimal.ZERO.compareTo(vo.getPartQuantity()) < 0) {
                    // If any inventory figure is missing, coverage cannot be computed, so the item
                    // is shown.
                    if (vo.getOnhand() == null || vo.getOndemand() == null || vo.getOnorder() == null) {
                        return true;
                    }
                    if (vo.getOnhand().add(vo.getOnorder()).subtract(vo.getOndemand()).compareTo(vo.getPartQuantity()) >= 0) {
                        return false;
                    } else {
                        return true;
                    }
                }
                // A zero or negative required quantity hides the item.
                return false;
            }
        });
    }
}
