/*
 * The single step of the project update wizard, showing the id read-only and the description
 * editable, both filled from the given ProjectVO. Leaving the step copies the description into
 * that same ProjectVO and saves it to the server at once; a server error is shown and leaving
 * still goes ahead. The wizard's finish action, which holds the same object, submits it again.
 */
package com.obriren.bb2.gui.sales.project;

import com.obriren.bb2.common.ProjectVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWProjectPane extends JPanel implements UpdateStep {

	private JTextField txtId = new DisplayTextField();
	/**
	 * Ten rows by twenty columns, wrapped in a scroll pane below.
	 */
	private JTextArea txtDescription = new JTextArea(10,20);
	private ProjectVO vo = null;

	/**
	 * vo must not be null, as its id and description are read directly.
	 */
	public UWProjectPane(ProjectVO vo) {
		super();
		setLayout(new TableLayout(5, 5, true));
		add(new JLabel(SalesUtil.getString("ProjectAddPane.Project")));
		add(txtId);
		add(new JLabel(SalesUtil.getString("ProjectAddPane.Description")));
		add(new JScrollPane(txtDescription));
		this.vo = vo;
		txtId.setText(vo.getId());
		txtDescription.setText(vo.getDescription());
	}

	public void afterActive() {		
	}

	public boolean beforeFinish() {
		return true;
	}

	/**
	 * Always returns true, so a failed save shows the error but does not keep the user on this
	 * step.
	 */
	public boolean beforeLeave() {
		vo.setDescription(txtDescription.getText());
		try {
			SalesServerActionManager.getInstance().updateProject(vo);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return true;		
	}

	public void doHelp() {		
	}

	/**
	 * The step can always be cancelled or finished; no field is checked first.
	 */
	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}
}
