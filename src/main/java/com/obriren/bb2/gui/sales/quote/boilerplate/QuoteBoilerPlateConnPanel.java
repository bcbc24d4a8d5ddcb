/*
 * Form panel holding three labeled fields for a boilerplate: ID, short description and multi-line
 * text. The isUpdate flag decides whether all three fields are editable and enabled, and the
 * no-argument constructor passes true.
 */
package com.obriren.bb2.gui.sales.quote.boilerplate;

import com.obriren.bb2.common.QuoteBoilerplateVO;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class QuoteBoilerPlateConnPanel extends JPanel {
	JLabel lbBPID = new JLabel();

	JTextField txtBPID = new JTextField();

	TableLayout flowLayout1 = new TableLayout(true);
	QuoteBoilerplateVO vo = null;

	JLabel lbBPDes = new JLabel();

	JTextField txtBPDes = new JTextField();

	JLabel lbBP = new JLabel();

	JTextArea txtBP = new JTextArea();

	public QuoteBoilerPlateConnPanel(boolean isUpdate) {
		super();
		try {
			jbInit(isUpdate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public QuoteBoilerPlateConnPanel() {
		super();
		try {
			jbInit(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit(boolean isUpdate) throws Exception {
		lbBPID.setText(SalesUtil
				.getString("QuoteBoilerPlateAddPane.BoilerplateID")); //$NON-NLS-1$
		lbBPDes.setText(SalesUtil
				.getString("QuoteBoilerPlateAddPane.BPShortDescription")); //$NON-NLS-1$
		lbBP.setText(SalesUtil.getString("QuoteBoilerPlateAddPane.QuoteBoilerplate")); //$NON-NLS-1$
		this.setLayout(flowLayout1);

		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// The text area starts at 18 columns by 3 rows with line wrap; the scroll pane added below
		// takes longer text.
		txtBP.setColumns(18);
		txtBP.setLineWrap(true);
		txtBP.setRows(3);

		this.add(lbBPID, null);
		this.add(txtBPID, null);

		this.add(lbBPDes, null);
		this.add(txtBPDes, null);

		this.add(lbBP, null);
		this.add(new JScrollPane(txtBP), null);

		// Passing false makes every field read-only and disabled, giving a display-only form.
		txtBPID.setEditable(isUpdate);
		txtBPID.setEnabled(isUpdate);
		txtBPDes.setEditable(isUpdate);
		txtBPDes.setEnabled(isUpdate);
		txtBP.setEditable(isUpdate);
		txtBP.setEnabled(isUpdate);
	}

}
