/*
 * Shows the counted parts of one cycle count worksheet so they can be committed. setVO stores the
 * rows, the worksheet number and the uncommitted-only filter, then shows them in the title, the
 * lookup fields and the table. retrieveVO and the lookup button load other rows from the warehouse
 * server. The edit button fetches fresh rows into a new update tab. Printing goes through a
 * setting pane and a generator: the pane is created first and keeps these three fields as its
 * starting values. It reuses the loaded rows when the worksheet and filter still match.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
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
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class CycleCountCommitWorkSheetUI extends ClientUI implements DetailUI,PrintableDetailUI {


    HyperElementTable table = new HyperElementTable();
    /**
     * The button spec names the buttons; init() wires the update button and adds the lookup
     * controls to the left button area.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit|close");
    JPanel mainPane = new JPanel(new BorderLayout());
    JPanel lookupPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    JLabel lbWs = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.WorkSheet"));
    JTextField txtWorkSheetNumber = new JTextField(10);
    JLabel lbShowUnCommitOnly = new JLabel(WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.ShowUnCommitedItemOnly"));
    JCheckBox txtShowUnCommitOnly = new JCheckBox("",true);
    private BB2UIButton btnLookup = new BB2UIButton();

    /**
     * These three fields describe what is loaded now: the worksheet, its rows and the filter they
     * were fetched with. The print setting pane compares against them to decide whether the rows
     * can be reused.
     */
    int                 workSheetNumber;
    Collection          vo;
    boolean             showUnCommitOnly;
    /**
     * Set by getConcretSettingPane and read by getConcretGenerator.
     */
    CycleCountCommitWorkSheetPrintSettingPane settingPane;

    public CycleCountCommitWorkSheetUI() {
        super();
        initTable();
        init();
        ClientUtil.setupWindow(this);
    }

    /**
     * Replaces the stored state and refreshes the title, the lookup number, the checkbox and the
     * table from the given value object.
     */
    public void setVO(CycleCountWorkSheetVO vo) {
        this.vo                 = vo.getVo();
        this.workSheetNumber    = vo.getWorkSheetNumber();
        this.showUnCommitOnly   = vo.isShowUnCommitOnly();
        
        setTitle(WareHouseUtil.getString("PhysicalInventoryCommitWorkSheetUI.CountedPartsListforWorkSheet") + " " + workSheetNumber);
        txtWorkSheetNumber.setText(workSheetNumber + "");
        txtShowUnCommitOnly.setSelected(showUnCommitOnly);
        table.installTableData(this.vo);
    }

    /**
     * A null key reloads the current worksheet. Any other key must be a String holding an integer.
     * For a different number, the worksheet must exist on the server, otherwise null is returned
     * and the state stays the same. The rows are fetched with the stored filter, not the checkbox.
     * this.vo is updated, but the display is not.
     */
    public Object retrieveVO(Object key) throws ServerActionException {

        int workSheetNumber = 0;
        if (key == null)
            workSheetNumber = this.workSheetNumber;
        else {
            String text = (String) key;
            workSheetNumber = new Integer(text).intValue();

            if (this.workSheetNumber != workSheetNumber) {
                boolean isExist = WarehouseServerActionManager.getInstance().isCycleWorkSheetExist(workSheetNumber);

                if (!isExist) {
                    return null;
                }else {
                    this.workSheetNumber = workSheetNumber;
                }
            }
        }
        // This local vo hides the field of the same name until it is assigned below.
        ArrayList vo = (ArrayList)WarehouseServerActionManager.getInstance().findCommitCycleCountListResults(workSheetNumber,showUnCommitOnly,0,Integer.MAX_VALUE);
        if (vo != null) {
            this.vo = vo;
            return new CycleCountWorkSheetVO(vo,workSheetNumber,showUnCommitOnly);
        }

        return null;
    }

    /**
     * The lookup key is the raw text; retrieveVO parses it.
     */
    public Object getLookUpPK(String text) {
        return text;
    }

    private void init() {
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        this.add(mainPane);
        this.add(windowButtonPane,BorderLayout.SOUTH);
        mainPane.add(new JScrollPane(table));

        // The editor gets rows fetched again with the current worksheet and filter, not the rows
        // held in vo. A server error is printed and shown, and no tab opens.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    CycleCountCommitWorkSheetUpdateUI ui = new CycleCountCommitWorkSheetUpdateUI();
                    ArrayList result = (ArrayList)WarehouseServerActionManager.getInstance()
                            .findCommitCycleCountListResults
                        (workSheetNumber,showUnCommitOnly,0,Integer.MAX_VALUE);
                    ui.setVO(new CycleCountWorkSheetVO(result,workSheetNumber,showUnCommitOnly));                    
                    MainUI.getInstance().showTab(ui);
                } catch (ServerActionException e1) {
                    e1.printStackTrace();
                    CommonUI.showException(CycleCountCommitWorkSheetUI.this,e1);
                }
            }
        });
        
        btnLookup.setToolTipText(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.2LookUp"));
        btnLookup.setText(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.2LookUp"));
        btnLookup.setIcon(IconStore.SEARCH_ICON);
        btnLookup.setMnemonic('L');
        // The worksheet field, the filter checkbox and the lookup button sit in the left part of
        // the bottom button bar.
        windowButtonPane.getLeftButtonPane().add(lookupPane);
        lookupPane.add(lbWs);
        lookupPane.add(txtWorkSheetNumber);
        lookupPane.add(lbShowUnCommitOnly);
        lookupPane.add(txtShowUnCommitOnly);
        lookupPane.add(btnLookup);
        lookupPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        // ClientUtil.setupEnterKey links the lookup pane to btnLookup.
        ClientUtil.setupEnterKey(lookupPane, btnLookup);
     
        btnLookup.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
              btnLookup_Action();
           }
        });
    }

    private void btnLookup_Action(){
       // Text that is not an integer is read as 0, so the range check reports it.
       int workSheetNumber;
       try {
           workSheetNumber = new Integer(this.txtWorkSheetNumber.getText());
       } catch (NumberFormatException e) {
           workSheetNumber = 0;
       }
       if (workSheetNumber < 1) {
           CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.InvalidWorkSheetNumber") + " "
                   + this.txtWorkSheetNumber.getText());
           this.txtWorkSheetNumber.setText("");
           this.txtWorkSheetNumber.requestFocus();
           return;
       }
       try {
          // When the worksheet is missing, a message is shown and the loaded worksheet, filter and
          // rows stay as they were.
          boolean isExist = WarehouseServerActionManager.getInstance().isCycleWorkSheetExist(workSheetNumber);
          if (!isExist) {
              CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.WorkSheet") + workSheetNumber + WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.doesnotexist"));
              return;
          }else {
              // Unlike retrieveVO, the lookup takes the filter from the checkbox. It stores the
              // filter and the number only after the worksheet is known to exist.
              this.workSheetNumber = workSheetNumber;
              this.showUnCommitOnly = txtShowUnCommitOnly.isSelected();
              ArrayList vo = (ArrayList)WarehouseServerActionManager.getInstance().findCommitCycleCountListResults(workSheetNumber,showUnCommitOnly,0,Integer.MAX_VALUE);
              this.setVO(new CycleCountWorkSheetVO(vo,workSheetNumber,showUnCommitOnly));
          }    
       } catch (ServerActionException e1) {
          ClientUtil.showException(this,e1);
       }
    }
    
    private void initTable() {

        // The columns of the commit table are set up by CycleCountActionManager.initCommitTable
        // with false as its flag.
        CycleCountActionManager.initCommitTable(table, false);
    }

    /**
     * Must run after getConcretSettingPane, because the generator constructor reads the pane's
     * data and its parent's table.
     */
    public TemplateGenerator getConcretGenerator() {
        return new CycleCountCommitWorkSheetPrintGenerator(settingPane);
    }

    public PrintSettingPane getConcretSettingPane() {
        // A new pane is made on each call, so it always starts from the current worksheet number
        // and checkbox.
        this.settingPane = new CycleCountCommitWorkSheetPrintSettingPane(this);        
        return this.settingPane;
    }

}
