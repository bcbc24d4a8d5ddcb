/*
 * Wizard page that lets the user add a weight unit during company setup and records it as the
 * company's shipping weight unit. The constructor stacks a titled panel, holding a
 * WeightUnitAddPane above a right-aligned add button. A click runs add(), which asks the add pane
 * to add, clears the CompanySettingConst cache, writes the new unit's name into the held CompanyVO
 * and passes that object back through setVO. setVO must run before the first click, because add()
 * writes into the held object. The WizardPage checks return null, and saving returns true.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.WeightUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.WeightUnitAddPane;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;

public class InitCompanyWeightUnitPane  extends  JPanel  implements WizardPage{
	private WeightUnitAddPane addWeightUnitPane = new WeightUnitAddPane();
	private  JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
	private JPanel addPane = new JPanel(new BorderLayout());

	private AddButton btnAdd = new AddButton();
	
	private CompanyVO vo=null;
	
	WizardUI parent =null;

	public InitCompanyWeightUnitPane(WizardUI parent){
		this.parent = parent;
		
		setLayout(new VerticalLayout());
        add(addPane);
        
        addPane.setBorder(ClientUtil.createTitleBorder(CompanySettingsUtil.getString("SetCompanyAddressPane.AddCompanyAddress")));
        addPane.add(addWeightUnitPane);
		
		addPane.add(buttonPane,BorderLayout.SOUTH);
		buttonPane.add(btnAdd);
		// Exceptions from add() are shown to the user instead of escaping the event handler.
		btnAdd.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					add();
				} catch (Exception e1) {
					ClientUtil.showException(e1);
				}
			}
		});
	}
	
	private void add() throws Exception {
		if(addWeightUnitPane.add()){
			WeightUnitVO vo = addWeightUnitPane.getWeightUnit();
			CompanySettingConst.clearCache();
			this.vo.setShippingWeightUnit(vo.getWeightUnitName());
			this.setVO(this.vo);
		}
	}
	
	/**
	 * Once the company has a shipping weight unit, the add pane shows it and the add button is
	 * hidden, so after a successful add() the button disappears. The object is kept in either case
	 * for the next add().
	 */
	public void setVO(CompanyVO vo){
		if(vo.getShippingWeightUnit()==null||vo.getShippingWeightUnit().isEmpty()){
		}else{
			this.addWeightUnitPane.setVO(vo);
			btnAdd.setVisible(false);
		}
		this.vo = vo;
	}
	
	@Override
	public Vector<String> checkError() {
		return null;
	}

	@Override
	public Vector<String> checkWaring() {
		return null;
	}

	@Override
	public void initUIData() {
	}

	@Override
	public boolean saveUIData() {
		return true;
	}

	@Override
	public String getInitStep() {
		return null;
	}

	@Override
	public boolean showErrorMessage() {
		return true;
	}

	@Override
	public boolean showWaringMessage() {
		return true;
	}

}
