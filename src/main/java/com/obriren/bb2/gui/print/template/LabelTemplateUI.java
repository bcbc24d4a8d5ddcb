/*
 * Shows one label template read-only as a tab, with a general pane above a network pane and a
 * button bar below. setVO must run before edit or refresh, because both read the template id from
 * the stored value object. The add button opens an empty add form.
 */
package com.obriren.bb2.gui.print.template;

import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class LabelTemplateUI extends ClientUI implements DetailUI {
	
	private LabelTemplateGeneralPane general = new LabelTemplateGeneralPane(false);
	private LabelTemplateNetwork network = new LabelTemplateNetwork(false);
	/**
	 * Last template passed to setVO; its id drives the edit button and retrieveVO.
	 */
	private LabelTemplateVO vo;
	
	public LabelTemplateUI() {
		init();
		ClientUtil.setupWindow(this);
	}
	
	private void init() {
		ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");
		setLayout(new BorderLayout());
		JPanel mainPane = new JPanel(new BorderLayout(5, 5));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));
		general.setBorder(ClientUtil.createGeneralTitleBorder());
		
		add(mainPane);
		mainPane.add(general, BorderLayout.NORTH);
		mainPane.add(network);
		
		add(buttonPane, BorderLayout.SOUTH);
		
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opens the update form for the template shown now, with this window as owner.
				MainUI.getInstance().showTab(LabelTemplateActionManager.createUpdateUI(LabelTemplateUI.this, vo.getIi()));
			}
		});
		
		buttonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				MainUI.getInstance().showTab(LabelTemplateActionManager.createAddUI());
			}
		});
	}
	
	/**
	 * Stores the template, puts its name into the window title and pushes it into both child
	 * panes.
	 */
	public void setVO(LabelTemplateVO vo) {
		this.vo = vo;
		setTitle(WareHouseUtil.getString("LabelTemplateUI.Title", vo.getName()));
		general.setVO(vo);
		network.setVO(vo);
	}
	
	public Object getLookUpPK(String nodeId) {
		return null;
	}
	
	/**
	 * Ignores the key and reloads by the shown template's id, so a refresh returns the same
	 * template again.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return WarehouseServerActionManager.getInstance().getLabelTemplate(vo.getIi());
	}
}
