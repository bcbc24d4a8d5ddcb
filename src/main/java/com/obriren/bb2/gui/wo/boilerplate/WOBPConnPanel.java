/*
 * A form panel with a boilerplate ID field and a short-description field, both marked required,
 * plus a wrapped three-row text area for the boilerplate text. The constructor flag sets whether
 * all three inputs are editable, and the no-argument form passes true. WOBPAddPane reads the
 * package-private fields directly.
 */
package com.obriren.bb2.gui.wo.boilerplate;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WOBPConnPanel extends JPanel {
	
	JLabel jLabel1 = new JLabel();
	JTextField txtBoilerplate = BB2InPutTextFactory.getInPutMustTextField();
	TableLayout flowLayout1 = new TableLayout(true);
	JLabel jLabel2 = new JLabel();
	JTextField txtDescription = BB2InPutTextFactory.getInPutMustTextField();
	JLabel jLabel3 = new JLabel();
	JTextArea txtPO = new JTextArea();
	JScrollPane sTxtPO = new JScrollPane(txtPO);

	public WOBPConnPanel(boolean is) {
		try {
			// A failure while building is only printed, which can leave the panel partly filled.
			jbInit(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public WOBPConnPanel() {
		try {
			jbInit(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit(boolean is) throws Exception {
		jLabel1.setText(WorkOrderUtil.getString("WOBPConnPanel.BoilerplateID"));
		jLabel2.setText(WorkOrderUtil
				.getString("WOBPConnPanel.BPShortDescription"));
		// Only the ID and short-description labels are marked as required; the boilerplate text
		// label is not.
		ClientUtil.setRequisiteLabel(jLabel1);
		ClientUtil.setRequisiteLabel(jLabel2);
		jLabel3.setText(WorkOrderUtil.getString("WOBPConnPanel.WOBoilerplate"));
		this.setLayout(flowLayout1);
		txtBoilerplate.setColumns(18);
		txtPO.setEditable(is);
		txtPO.setLineWrap(true);
		txtPO.setRows(3);
		this.add(jLabel1, null);
		this.add(txtBoilerplate, null);
		this.add(jLabel2, null);
		this.add(txtDescription, null);
		this.add(jLabel3, null);
		this.add(sTxtPO, null);
		txtBoilerplate.setEditable(is);
		txtDescription.setEditable(is);
	}
}
