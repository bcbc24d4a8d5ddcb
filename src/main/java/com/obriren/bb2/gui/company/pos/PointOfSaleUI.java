/*
 * Read-only detail window for the point-of-sale setting, showing print amount, pay method, per-day
 * difference account and customer ID on a general tab above a button row. setVO copies a
 * PointOfSaleVO into the display fields. The edit button calls updateVO, which opens the one-step
 * update wizard from createUpdateUI as a main-window tab. On finish the wizard clears the setting
 * cache, saves the VO, clears the print-template cache and reopens the setting view; retrieveVO
 * likewise clears the cache before reading.
 */
package com.obriren.bb2.gui.company.pos;

import com.obriren.bb2.common.PointOfSaleVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdatePane;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class PointOfSaleUI extends ClientUI implements DetailUI {
    private JPanel centerPane = new JPanel(new BorderLayout());
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");
    private JTabbedPane tab = new JTabbedPane();
    private JPanel generalPane = new JPanel(new TableLayout());
    private JTextField txtPrintAmount = new DisplayTextField();
    private JTextField txtPayMethod = new DisplayTextField();
    private JTextField txtPerDayDiffAccount = new DisplayTextField();
    private AddressBrowserPane txtCustomerID = new AddressBrowserPane();
    /**
     * Holds the VO last given to setVO; the edit action hands this same object to the wizard,
     * whose step writes the edits into it.
     */
    private PointOfSaleVO vo = null;

    public PointOfSaleUI() {
        init();
        ClientUtil.setupWindow(this);
    }
    
    private void init() {
        centerPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        centerPane.add(tab, BorderLayout.CENTER);
        
        JScrollPane generalScroll = new JScrollPane(generalPane);
        generalScroll.getVerticalScrollBar().setUnitIncrement(10);
        tab.add(generalScroll, CompanySettingsUtil.getString("CompanyUI.General"));
        
        generalPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.PrintAmount")), null);
        generalPane.add(txtPrintAmount, null);
        generalPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.PayMethod")), null);
        generalPane.add(txtPayMethod, null);
        generalPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.PerDayDiffAccount")), null);
        generalPane.add(txtPerDayDiffAccount, null);
        generalPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.CustomerID")), null);
        generalPane.add(txtCustomerID, null);
        generalPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        
        setLayout(new BorderLayout());        
        setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.PosSetting"));
        add(centerPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        
        // Only the edit button gets a listener here; the other buttons in the spec string are not
        // wired in this class.
        buttonPane.getUpdateButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                updateVO();
            }
        });
    }
    
    public void setVO(PointOfSaleVO vo) {
        this.vo = vo;
        // A null vo is stored, but the fields keep whatever text they showed before.
        if(vo != null) {
            // The int print amount is turned into text by concatenation, so a value of 3 shows as
            // "3".
            this.txtPrintAmount.setText(vo.getPrintAmount()+"");
            this.txtPayMethod.setText(vo.getPayMethod());
            this.txtPerDayDiffAccount.setText(vo.getPerDayDiffAccount());
            this.txtCustomerID.setText(vo.getCustomerID());
        }
        
        ClientUtil.setupWindow(this);    // 按实际尺寸显示窗口
    }
    
    private void updateVO() {
        // Uses the VO held from setVO and opens the wizard as a new main-window tab rather than in
        // this window.
        ClientUI ui = createUpdateUI(this, vo);
        MainUI.getInstance().showTab(ui);
    }     
    
    public static ClientUI createUpdateUI(final Component parent, final PointOfSaleVO vo) {
        Vector<UpdateStep> steps = new Vector<UpdateStep>();

        // basic
        UWPointOfSalePane stepPane = new UWPointOfSalePane();
        steps.addElement(stepPane);
        
        // The finish action is built on the VO and the caller's component; its getDetailUI returns
        // null, and submitToServer reopens the setting view itself.
        UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
            public ClientUI getDetailUI() throws Exception {
                return null;
            }

            public Object submitToServer() throws Exception {
                PointOfSaleVO posVO = (PointOfSaleVO) this.vo;
                // Clearing the setting cache before the save means the view reopened below reads
                // the stored values instead of an earlier cached copy.
                CompanySettingServerActionManager.clearCache();
                CompanySettingServerActionManager.getInstance().updatePointOfSale(posVO);
                PrintPageEvents.clearCache();  // 默认打印张数修改后，清除打印模板的缓存
                // Reopens the setting view under the original parent component, then returns null
                // as the submit result.
                CompanySettingsUtil.showPointOfSaleUI(parent);
                return null;
            }
        };

        ClientUI ui = UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("CompanyEditUI.Title"), steps, finishAction);

        // reload新的vo
        stepPane.setVO(vo);
        // The single step is taken out of the wizard's scroll pane; the cast relies on
        // UpdateUIFactory returning an UpdatePane.
        ClientUtil.removeUpdateUIScrollPane((UpdatePane) ui, stepPane);
        
        return ui;
    }

    /**
     * No lookup keys are supported; every key gives null.
     */
    public Object getLookUpPK(String key) {
        return null;
    }

    public Object retrieveVO(Object primary) throws ServerActionException {
        // The cache is cleared first so getPointOfSale asks the server again; the primary argument
        // is not used.
        CompanySettingServerActionManager.clearCache();
        return CompanySettingServerActionManager.getInstance().getPointOfSale();
    }
}
