/*
 * Shows the point-of-sale settings read-only: print amount, pay method, per-day difference account
 * and customer ID. setVO() stores the VO and fills the fields. The edit button calls updateVO(),
 * which opens createUpdateUI() as a main-window tab. That builds a one-step update UI around a
 * UWPointOfSalePane filled from the same VO. On finish it clears the company-setting cache, sends
 * the update, clears the print-page cache and reopens the point-of-sale view through
 * CompanySettingsUtil, returning no result and no detail UI.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.PointOfSaleVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>Description: point Of Sale UI</p>
 */
public class PointOfSaleUI
        extends ClientUI
        implements DetailUI
{
    /**
     * Labels and fields are added in pairs with null constraints, so the order of the add calls is
     * the only placement information given.
     */
    private JPanel centerPane =  new JPanel(new TableLayout());
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");
    private JTextField txtPrintAmount =  new  DisplayTextField(); 
    private JTextField txtPayMethod =  new  DisplayTextField();
    private JTextField txtPerDayDiffAccount =  new  DisplayTextField();
    private AddressBrowserPane txtCustomerID =  new   AddressBrowserPane();
  
    /**
     * Set by setVO() and handed unchanged to the update UI when edit is pressed.
     */
    private PointOfSaleVO vo = null;


    public PointOfSaleUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        centerPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.PrintAmount")), null);
        centerPane.add(txtPrintAmount, null);

        centerPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.PayMethod")), null);
        centerPane.add(txtPayMethod, null);

        centerPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.PerDayDiffAccount")), null);
        centerPane.add(txtPerDayDiffAccount, null);

        centerPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.CustomerID")), null);
        centerPane.add(txtCustomerID, null);
        centerPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));

        this.setLayout(new BorderLayout());
        this.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.PosSetting"));
        this.add(centerPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        
        // The update button is the edit button from the spec string above.
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                 updateVO();
            }
        });

    }
    
    
    public void setVO(PointOfSaleVO vo) {   
        this.vo = vo;
        if (vo!=null){
            // Concatenating with "" turns the print amount into text.
            txtPrintAmount.setText(vo.getPrintAmount()+"");
            txtPayMethod.setText(vo.getPayMethod());
            txtPerDayDiffAccount.setText(vo.getPerDayDiffAccount());
            txtCustomerID .setText(vo.getCustomerID())  ;
        }
        // setupWindow is called again here, after the fields are filled; the constructor has
        // already called it once.
        ClientUtil.setupWindow(this);
    }


    /**
     * Builds the update UI from whatever VO setVO() last stored, possibly null, and shows it as a
     * tab.
     */
    private  void updateVO(){
        ClientUI ui = createUpdateUI(this,vo);
        MainUI.getInstance().showTab(ui);
    } 


    /**
     * Static, so any caller with a parent component and a VO can open the point-of-sale editor.
     */
    public static ClientUI createUpdateUI(java.awt.Component parent, PointOfSaleVO vo){
        java.util.Vector<UpdateStep> steps = new java.util.Vector();
        UWPointOfSalePane stepPane = new UWPointOfSalePane();
        steps.addElement(stepPane);
        // The same VO goes to the finish action here and to the step pane below, so both work on
        // one object.
        UpdateFinishAction finishAction = new AbstractFinishAction(vo,parent) {

            public ClientUI getDetailUI() throws Exception {
                // No detail UI is returned; submitToServer opens the point-of-sale view itself
                // instead.
                return null;
            }

            public Object submitToServer() throws Exception {
                PointOfSaleVO posVO =(PointOfSaleVO) this.vo;
                // Order on submit: the company-setting cache is cleared, then the update is sent,
                // then the print-page cache is cleared, and only then is the view reopened for the
                // parent.
                CompanySettingServerActionManager.clearCache();
                CompanySettingServerActionManager.getInstance().updatePointOfSale(posVO);
                PrintPageEvents.clearCache();
                CompanySettingsUtil.showPointOfSaleUI(parent);
                return null;
            }
        };
        ClientUI ui = UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("CompanyEditUI.Title"),
                steps, finishAction);
        // The step pane gets its VO only after the factory has built the update UI around it.
        stepPane.setVO(vo);
        // The cast requires the factory to return an UpdatePane; any other ClientUI type would
        // throw a ClassCastException here.
        ClientUtil.removeUpdateUIScrollPane((UpdatePane)ui,stepPane);
        return ui;
    }


    public Object getLookUpPK(String id) {
        return null;
    }

    public Object retrieveVO(Object pk) throws ServerActionException {
        return null;
    }
}
