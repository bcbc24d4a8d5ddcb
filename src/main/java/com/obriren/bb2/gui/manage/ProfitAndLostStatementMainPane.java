package com.obriren.bb2.gui.manage;

import com.obriren.bb2.gui.swing.NumberwithTwo_ColorDisField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The profit and loss statement: gross margin and return on sales on top, the nine section trees
 * below. ProfitLossStatementUI fills the fields and the table pane directly.
 */
public class ProfitAndLostStatementMainPane extends JPanel {

	/**
	 * Package visible: ProfitLossStatementUI sets these fields and the table pane directly.
	 */
	NumberwithTwo_ColorDisField txtGross = new NumberwithTwo_ColorDisField(10);

	NumberwithTwo_ColorDisField txtReturn = new NumberwithTwo_ColorDisField(10);

	ProfitAndLostStatement9TablePane tablePane = new ProfitAndLostStatement9TablePane();

	public ProfitAndLostStatementMainPane() {
		// 5 pixel gaps between the totals row and the tables.
		setLayout(new BorderLayout(5, 5));
		JPanel totalPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		totalPane.add(new JLabel(ManagementUtil.getString("ProLossPrintGenerator.Grossmargin")));
		totalPane.add(txtGross);
		totalPane.add(new JLabel(ManagementUtil.getString("ProLossPrintGenerator.Returnonsales")));
		totalPane.add(txtReturn);
		add(totalPane, BorderLayout.NORTH);
		add(tablePane, BorderLayout.CENTER);
	}
}
