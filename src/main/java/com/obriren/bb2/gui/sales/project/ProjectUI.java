/*
 * Read-only detail window for one project, showing its id and description with buttons for help,
 * refresh, edit, add, lookup and close. setVO stores the project, sets the window title and fills
 * the fields and the lookup box; the edit button then opens the update editor for that stored
 * project, and the add button opens a new add dialog. For lookup and refresh, getLookUpPK passes
 * the typed text through as the key and retrieveVO fetches the project by it, using the current
 * project's id when the key is null. Both print hooks return null, so no print template or
 * settings are supplied.
 */
package com.obriren.bb2.gui.sales.project;

import com.obriren.bb2.common.ProjectVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ProjectUI extends ClientUI implements DetailUI, PrintableDetailUI {

	private JTextField txtId = new DisplayTextField();
	private JTextArea txtDescription = new JTextArea();
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add,lookup|close");
	private JPanel mainPane = new JPanel(new TableLayout(5, 5, true));
	private ProjectVO vo = null;

	public ProjectUI() {
		super();
		setLayout(new BorderLayout());
		add(mainPane);
		add(buttonPane, BorderLayout.SOUTH);
		mainPane.setBorder(BorderFactory.createEmptyBorder(5,10,0,10));
		mainPane.add(new JLabel(SalesUtil.getString("ProjectAddPane.Project")));
		mainPane.add(txtId);
		mainPane.add(new JLabel(SalesUtil.getString("ProjectAddPane.Description")));
		mainPane.add(new JScrollPane(txtDescription));
		// The description is shown read-only here; changes go through the update editor.
		txtDescription.setEditable(false);
		buttonPane.getUpdateButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// setVO must have been given a non-null project before this button is pressed,
				// since vo.getId() is called on the stored project.
				ProjectActioinManager.createUpdateUI(ProjectUI.this, vo.getId()).setVisible();
			}
		});
		buttonPane.getAddButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				AddUI.createAddDialog(new ProjectAddPane(), ProjectAddPane.getTitle()).setVisible();
			}
		});
	}

	public void setVO(ProjectVO vo) {
		this.vo = vo;
		// A null project is stored but the fields, title and lookup box keep their previous
		// values.
		if (vo!=null) {
			// For a project "P1" the title is "P1 " followed by the localized properties label.
			setTitle(vo.getId()+" "+GeneralUtil.getString("General.Properties"));
			txtId.setText(vo.getId());
			txtDescription.setText(vo.getDescription());
			// Seeding the lookup box with the current id means a lookup without editing fetches
			// the same project again.
			buttonPane.getLookUpPane().setLookupText(vo.getId());
		}
	}

	public TemplateGenerator getConcretGenerator() {
		return null;
	}

	public PrintSettingPane getConcretSettingPane() {
		return null;
	}

	public Object getLookUpPK(String text) {
		return text;
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		if(key==null){
			// A null key falls back to the displayed project's id, which requires a project to
			// have been set.
			key = vo.getId();
		}
		return SalesServerActionManager.getInstance().getProjectByID(key.toString());
	}
	
}
