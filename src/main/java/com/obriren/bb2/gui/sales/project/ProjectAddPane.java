/*
 * A form that creates a new project from an id and a description. The id is required and
 * upper-cased before both the existence check and storage, so ids that differ only in letter case
 * count as the same project. add validates the input, refuses ids that already exist on the
 * server, then adds the project; getFollowingUI then fetches the project again by the same
 * upper-cased text and opens the update editor for it.
 */
package com.obriren.bb2.gui.sales.project;

import com.obriren.bb2.common.ProjectVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ProjectAddPane extends AddActionPane {

	private JTextField txtId = new JTextField();
	/**
	 * A small two-row, three-column area, wrapped in a scroll pane below.
	 */
	private JTextArea txtDescription = new JTextArea(2,3);

	public ProjectAddPane() {
		super();
		setLayout(new TableLayout(5, 5, true));
		// The project label is marked as a required field.
		add(new JLabel(ClientUtil.getRequisiteLabelString(SalesUtil.getString("ProjectAddPane.Project"))));
		add(txtId);
		add(new JLabel(SalesUtil.getString("ProjectAddPane.Description")));
		add(new JScrollPane(txtDescription));
	}

	public boolean add() throws Exception {
		String id = txtId.getText();
		String description = txtDescription.getText();
		// Only an empty string is rejected; the text is not trimmed, so an id of spaces passes
		// this check.
		if (id.isEmpty()) {
			CommonUI.showInputRequied(txtId, SalesUtil.getString("SalesOrderHomePage.Project"));
			return false;
		}
		// The existence check uses the upper-case form of the id, as it will be stored below.
		ProjectVO vo = SalesServerActionManager.getInstance().getProjectByID(id.toUpperCase());
		if (vo!=null) {
			// The message shows the stored id of the existing project, so typing "abc" when "ABC"
			// exists reports 'ABC'.
			CommonUI.showHasExist(txtId, SalesUtil.getString("SalesOrderHomePage.Project")+" '"+vo.getId()+"' ");
			return false;
		}
		id = id.toUpperCase();
		vo = new ProjectVO();
		vo.setId(id);
		vo.setDescription(description);
		SalesServerActionManager.getInstance().addProject(vo);
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		// The field text is upper-cased again to match the stored id; the editor is opened here
		// and null is always returned.
		ProjectVO vo = SalesServerActionManager.getInstance().getProjectByID(txtId.getText().toUpperCase());
		if (vo!=null) {
			ProjectActioinManager.createUpdateUI(this, vo.getId()).setVisible();
		}
		return null;
	}
	
	static String getTitle() {
		return SalesUtil.getString("ProjectAddPane.2AddProject");
	}
	
}
