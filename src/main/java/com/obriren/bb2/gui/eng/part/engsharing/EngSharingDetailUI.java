/*
 * A read-only detail screen for one engineering-sharing record. Header fields sit above two tabs:
 * parts shared manually and parts shared under the rule. setVO fills the fields, passes the VO to
 * both list panes and adds the tabs. retrieveVO refetches by the stored VO's company id, so setVO
 * must run first. The edit button opens the update wizard from createEditUI in a main-window tab.
 */
package com.obriren.bb2.gui.eng.part.engsharing;

import com.obriren.bb2.common.EngineeringSharingVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class EngSharingDetailUI extends ClientUI implements DetailUI
{
    DisplayTextField txtAddressId = new DisplayTextField();
    DisplayTextField txtAddressName = new DisplayTextField();
    DisplayTextField txtValidFromDate = new DisplayTextField();
    DisplayTextField txtValidToDate = new DisplayTextField();
    DisplayTextField txtContact = new DisplayTextField();
    DisplayTextField txtRule = new DisplayTextField();
    DisplayTextField txtComments = new DisplayTextField();
    EngineeringSharingVO vo = null;
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");
    JTabbedPane tab = new JTabbedPane();
    
    /**
     * Overriding isEdit to return false makes the manual-parts list view-only on this screen.
     */
    EngSharingItemListUI itemUI = new EngSharingItemListUI()
    {
        public boolean isEdit()
        {
            return false;
        }
    };
    
    EngSharingRuleItemListUI ruleItemUI = new EngSharingRuleItemListUI();
    
    public EngSharingDetailUI()
    {
        super();
        init();
    }
    
    private void init()
    {
        JPanel pane = new JPanel();
        // -2.0 = preferred size, -1.0 = fill
        pane.setLayout(new TableLayoutEx(new double[]{-2.0,-1.0
                    ,-2.0,-1.0}
            ,new double[]{-2.0,-2.0,-2.0,-2.0},10,5));
        pane.add(new JLabel(EngineeringUtil.getString("EngSharingDetialUI.ID")),"0,0");
        pane.add(txtAddressId,"1,0");
        pane.add(new JLabel(EngineeringUtil.getString("EngSharingDetialUI.Address")),"2,0");
        pane.add(txtAddressName,"3,0");
        pane.add(new JLabel(EngineeringUtil.getString("EngSharingDetialUI.FromDate")),"0,1");
        pane.add(txtValidFromDate,"1,1");
        pane.add(new JLabel(EngineeringUtil.getString("EngSharingDetialUI.ToDate")),"2,1");
        pane.add(txtValidToDate,"3,1");
        pane.add(new JLabel(EngineeringUtil.getString("EngSharingDetialUI.Contact")),"0,2");
        pane.add(txtContact,"1,2");
        pane.add(new JLabel(EngineeringUtil.getString("EngSharingDetialUI.SharingRule")),"2,2");
        pane.add(txtRule,"3,2");
        pane.add(new JLabel(EngineeringUtil.getString("EngSharingDetialUI.Comments")),"0,3");
        // The comments field spans columns 1 to 3 of the last row.
        pane.add(txtComments,"1,3,3,3");
        add(pane,BorderLayout.NORTH);
        itemUI.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
        add(tab,BorderLayout.CENTER);
        add(buttonPane,BorderLayout.SOUTH);
        buttonPane.getUpdateButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Uses the id shown in the field, which setVO filled from the company id;
                // createEditUI returns null if the record cannot be loaded.
                MainUI.getInstance().showTab(EngSharingActionManager.createEditUI(EngSharingDetailUI.this,txtAddressId.getText()));
            }
        });
        buttonPane.setBorder(null);
        setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        setTitle(EngineeringUtil.getString("EngSharingDetailUI.Title"));
        ClientUtil.setupWindow(this);
    }
    
    public void setVO(EngineeringSharingVO vo)
    {
        this.vo = vo;
        // txtAddressId shows the company id and txtAddressName the company name.
        txtAddressId.setText(vo.getCompanyId());
        txtAddressName.setText(vo.getCompanyName());
        txtValidFromDate.setText(vo.getValidFrom());
        txtValidToDate.setText(vo.getValidTo());
        txtContact.setText(vo.getContact());
        txtRule.setText(vo.getEngineeringSharingRule());
        txtComments.setText(vo.getComments());
        // The manual list is refreshed before it gets the VO; the rule list gets the VO first and
        // is refreshed after.
        itemUI.refresh();
        itemUI.setVO(vo);
        tab.add(itemUI,EngineeringUtil.getString("EngSharingDetialUI.SharingPartsManually"));
        tab.add(ruleItemUI,EngineeringUtil.getString("EngSharingDetialUI.SharingPartsunderRule"));
        ruleItemUI.setVO(vo);
        ruleItemUI.refresh();
    }
    
    public JButton getDefaultButton()
    {
        // Pressing the default button triggers the manual list's search button.
        return itemUI.getOperationPane().getSearchButton().getButton();
    }

    /**
     * @see com.obriren.bb2.gui.base.DetailUI#getLookUpPK(java.lang.String)
     */
    public Object getLookUpPK(String addressId)
    {
        return null;
    }

    /**
     * @see com.obriren.bb2.gui.base.DetailUI#retrieveVO(java.lang.Object)
     */
    public Object retrieveVO(Object key) throws ServerActionException
    {
        // The key is ignored. On a server error this shows the exception and returns null instead
        // of throwing.
        try
        {
            return EngServerActionManager.getInstance().getEngineeringSharingsById(vo.getCompanyId());
        }
        catch(ServerActionException e)
        {
            ClientUtil.showException(e);
            return null;
        }
    }
}
