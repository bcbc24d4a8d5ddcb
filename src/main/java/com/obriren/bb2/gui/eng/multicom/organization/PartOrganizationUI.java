/*
 * Shows a detail tab for one engineering group (EngGroupVO) inside a bordered
 * PartOrganizationGeneralPane, with a help/refresh/edit/close button bar below it. setVO only
 * passes the value object on to that pane. The pane's txtId field then acts as the shared key:
 * both the edit button and retrieveVO read the group id from it, so setVO must run before either
 * one is used.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class PartOrganizationUI extends ClientUI implements DetailUI {

	/**
	 * UWPartOrganizationPane builds the same pane with 1 for its edit step, while this detail view
	 * passes 0.
	 */
	private PartOrganizationGeneralPane pane = new PartOrganizationGeneralPane(
            0);
    private ButtonPane button = ButtonPaneFactory
            .createButtonPane("help,refresh,edit|close");
	
	public PartOrganizationUI() {
		this.setTitle(EngineeringUtil.getString("PartOrganizationUI.PartOrganization"));
        JPanel mainPane = new JPanel();
        mainPane.setLayout(new BorderLayout());
        mainPane.setBorder(ClientUtil.createGeneralTitleBorder());
        setLayout(new BorderLayout());
        
        mainPane.add(pane, BorderLayout.CENTER);
        
        this.add(mainPane, BorderLayout.CENTER);
        this.add(button, BorderLayout.SOUTH);
        button.setBorder(null);
        this.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        initAction();
        
	}
	
	private void initAction(){
		button.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The edit tab is built from whatever id txtId shows at click time, not from a
                // stored value object.
                MainUI.getInstance().showTab(
                    PartOrganizationActionManger.creatEditUI(PartOrganizationUI.this, pane.txtId.getText()));
            }
        });
	}

	
	public void setVO(EngGroupVO vo) {
		pane.setVO(vo);
	}

	
	/**
	 * The lookup key is the id string itself, returned unchanged.
	 */
	public Object getLookUpPK(String id) {
		return id;
	}
	
	public Object retrieveVO(Object lookUpPK) throws ServerActionException {
		// The group is fetched by the id currently in txtId; the lookUpPK argument does not take
		// part in the query.
		return EngServerActionManager.getInstance().getEngGroupByPK(pane.txtId.getText());
	}

}
