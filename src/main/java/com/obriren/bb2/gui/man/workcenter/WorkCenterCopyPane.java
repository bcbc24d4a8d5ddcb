/*
 * A form that copies an existing work center under a new number. It shows the source number
 * read-only, fills the description from the source, and on add sends a WC2WCAgent with the old
 * number, new number and description to copyWorkCenterFromWorkCenter. The returned work center is
 * kept in wc, and getFollowingUI opens the update wizard for it, so it needs a successful add
 * first.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WC2WCAgent;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WorkCenterCopyPane extends AddActionPane {
	private TableLayout layout = new TableLayout(5, 3, true);
	private DisplayTextField txtOldNumber = new DisplayTextField();
	private JTextField txtWCNumber = new JTextField();
	private JScrollPane jScrollPane1 = new JScrollPane();
	private JTextArea txtDescription = new JTextArea();
	WorkCenterVO wc = null;

	public WorkCenterCopyPane(WorkCenterVO wc) {
		// Failures while building the form are shown to the user instead of thrown, which can
		// leave the pane partly built.
		try {
			init(wc);
		}
		catch (Exception ex) {
			ClientUtil.showException(ex);
		}
	}

	private void init(WorkCenterVO wc) {
		setLayout(layout);

		txtWCNumber.setPreferredSize(new Dimension(180, 22));

		txtDescription.setText(wc.getDescription());
		txtDescription.setRows(3);
		txtDescription.setLineWrap(true);
		txtDescription.setWrapStyleWord(true);

		txtOldNumber.setText(wc.getWorkCenterId());
		add(new JLabel(ManufacturingUtil.getString("WorkCenterCopyPane.OldWCNumber")), null);
		add(txtOldNumber, null);

		JLabel lbWCNumber = new JLabel(ManufacturingUtil.getString("WorkCenterAddPane.WCNumber"));
		add(lbWCNumber, null);
		add(txtWCNumber, null);

		add(new JLabel(ManufacturingUtil.getString("WorkCenterAddPane.Description")), null);
		add(jScrollPane1, null);
		// The description area goes into the scroll pane's viewport, so long text scrolls inside
		// the three-row area.
		jScrollPane1.getViewport().add(txtDescription, null);

		ClientUtil.setRequisiteLabel(lbWCNumber);
	}

	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		String wcNumber = txtWCNumber.getText();
			// Only the new number is required; an empty description is sent as it is, unlike in
			// WorkCenterAddPane.
			if (wcNumber.equals("")) {
				CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterAddPane.MissingWCMessage"));
				txtWCNumber.requestFocus();
				return false;
			}
			WC2WCAgent agent = new WC2WCAgent();
			agent.setOldWorkCenterId(txtOldNumber.getText());
			agent.setWorkCenterId(wcNumber);
			agent.setDescription(txtDescription.getText());
			wc = ManServerActionManager.getInstance().copyWorkCenterFromWorkCenter(agent);
			return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		return WorkCenterActionManager.createUpdateUI(this, wc.getWorkCenterId());
	}
}
