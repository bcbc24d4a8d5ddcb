/*
 * Wraps a weight-unit entry pane and an add button inside a titled panel. Pressing add asks the
 * entry pane to add its unit. On success the settings cache is cleared, the unit's name becomes
 * the company's shipping weight unit in vo, and setVO runs again so the pane shows the unit and
 * hides the button. setVO must run before the first add, since add writes into vo.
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

import javax.swing.JPanel;

public class SetCompanyWeightUnitPane extends javax.swing.JPanel implements
		InitializePane {
	WeightUnitAddPane addWeightUnitPane = new WeightUnitAddPane();
	private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0,
			0));
	private JPanel addPane = new JPanel(new BorderLayout());

	private AddButton btnAdd = new AddButton();
	private CompanyVO vo = null;
	InitCompanySettingUI parent = null;

	public SetCompanyWeightUnitPane(final InitCompanySettingUI parent) {
		this.parent = parent;
		setLayout(new VerticalLayout());

		add(addPane);
		addPane.setBorder(ClientUtil.createTitleBorder(CompanySettingsUtil
				.getString("SetCompanyAddressPane.AddCompanyAddress")));
		addPane.add(addWeightUnitPane);
		addPane.add(buttonPane, BorderLayout.SOUTH);
		buttonPane.add(btnAdd);

		btnAdd.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				try {
					SetCompanyWeightUnitPane.this.add();
				} catch (Exception e1) {
					ClientUtil.showException(e1);
				}
			}

		});
	}

	private void add() throws Exception {
		if (addWeightUnitPane.add()) {
			WeightUnitVO vo = addWeightUnitPane.getWeightUnit();
			CompanySettingConst.clearCache();
			this.vo.setShippingWeightUnit(vo.getWeightUnitName());
			setVO(this.vo);
		}
	}

	/**
	 * A company without a shipping weight unit keeps the button visible and leaves the entry pane
	 * as it was; vo is stored either way.
	 */
	public void setVO(CompanyVO vo) {
		if (vo.getShippingWeightUnit() != null
				&& !vo.getShippingWeightUnit().isEmpty()) {
			addWeightUnitPane.setVO(vo);
			btnAdd.setVisible(false);
		}
		this.vo = vo;
	}

	/**
	 * None of the InitializePane methods here checks or saves anything itself.
	 */
	@Override
	public String checkError() {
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

}
