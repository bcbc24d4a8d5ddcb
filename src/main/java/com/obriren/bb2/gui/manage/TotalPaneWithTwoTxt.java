/*
 * Panel showing a total's title beside two titled values laid out in two equal columns. The
 * ClosingStatementResult overload reads a named property by reflection and expects a TreeMap
 * holding the two numbers under the keys "1" and "2". It formats those numbers and passes the
 * strings to the plain overload, which fills the labels and fields.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class TotalPaneWithTwoTxt extends JPanel {
	private JPanel panel_2;
	private JPanel panel_1;
	private JLabel txt1 = new JLabel();
	private JLabel txt2 = new JLabel();
	private JLabel txtTotal = new JLabel();
	private DisplayTextField txtDis1 = new DisplayTextField();
	private DisplayTextField txtDis2 = new DisplayTextField();

	public TotalPaneWithTwoTxt() {
		setBorder(new EmptyBorder(0, 30, 10, 0));
		setLayout(new BorderLayout());
		add(txtTotal, BorderLayout.WEST);
		JPanel panel = new JPanel();
		// Zero rows and two columns, so the two sub-panels sit side by side at equal width.
		panel.setLayout(new GridLayout(0, 2));
		panel.setBorder(new EmptyBorder(0, 30, 0, 0));
		add(panel);
		panel.add(getPanel_1());
		panel.add(getPanel_2());

		getPanel_1().add(txt1, BorderLayout.WEST);
		getPanel_2().add(txt2, BorderLayout.WEST);

		getPanel_1().add(txtDis1);
		getPanel_2().add(txtDis2);
	}

	/**
	 * fieldName names a property of vo, read through ReflectUtil; if reading it fails, the
	 * exception is shown to the user.
	 */
	public void setDate(ClosingStatementResult vo, String totalTitle,
			String title1, String title2, String fieldName) {
		TreeMap map = null;
		try {
			map = (TreeMap) ReflectUtil.getObjectBeanValue(vo,
					fieldName);
		} catch (Exception ex1) {
			ClientUtil.showException(ex1);
		}

		String text1 = ClientUtil.getNumberString((Number) map.get("1"));

		String text2 = ClientUtil.getNumberString((Number) map.get("2"));

		setDate(totalTitle, title1, title2, text1, text2);
	}

	public void setDate(String totalTitle, String title1, String title2,
			String text1, String text2) {
		txtTotal.setText(totalTitle);
		txt1.setText(title1);
		txt2.setText(title2);
		txtDis1.setText(text1);
		txtDis2.setText(text2);
	}

	/**
	 * Created on the first call and reused afterwards, so the constructor's repeated calls all get
	 * the same panel.
	 */
	protected JPanel getPanel_1() {
		if (panel_1 == null) {
			panel_1 = new JPanel();
			panel_1.setLayout(new BorderLayout());
		}
		return panel_1;
	}

	protected JPanel getPanel_2() {
		if (panel_2 == null) {
			panel_2 = new JPanel();
			panel_2.setLayout(new BorderLayout());
		}
		return panel_2;
	}

}
