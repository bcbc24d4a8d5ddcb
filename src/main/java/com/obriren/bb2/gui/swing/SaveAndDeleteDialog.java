/*
 * Builds a modal dialog showing a file name, its type and the current server, with Open, Save,
 * Delete and Cancel buttons. Only Cancel is wired here, and it closes the dialog. Callers fetch
 * the other three buttons through the getters and attach their own listeners before showing the
 * dialog. Save is the root pane's default button.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.quality.QualityUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SaveAndDeleteDialog extends JDialog {
	private BB2UIButton btnOpen = new BB2UIButton(QualityUtil
			.getString("OpenAndSaveDialog.Open"));

	private BB2UIButton btnSave = new BB2UIButton(QualityUtil
			.getString("OpenAndSaveDialog.Save"));
	private BB2UIButton btnDelete=new BB2UIButton(QualityUtil.getString("OpenAndSaveDialog.btnDelete"));

	private BB2UIButton btnCancel = new BB2UIButton(QualityUtil
			.getString("OpenAndSaveDialog.Cancel"));

	private DisplayTextField txtName = new DisplayTextField();

	private DisplayTextField txtType = new DisplayTextField();

	private DisplayTextField txtFrom = new DisplayTextField();

	private JLabel lbIcon = new JLabel(IconStore.DOWNLOAD_ICON);

	/**
	 * Components are created, laid out and labelled in init before pack runs, so pack sizes the
	 * dialog from the finished content.
	 */
	public SaveAndDeleteDialog(String name, String type) {
		init(name, type);
		
		ClientUtil.setupCancelKey(this, btnCancel);
		pack();
	}

	private void init(String name, String type) {
		txtName.setText(name);
		txtType.setText(type);
		// The From field shows ClientContext.getServer() as read at construction time, not a value
		// passed by the caller.
		txtFrom.setText(ClientContext.getServer());

		txtName.setColumns(20);

		btnOpen.setIcon(IconStore.OPEN_ICON);
		btnSave.setIcon(IconStore.SAVE_ICON);
		btnDelete.setIcon(IconStore.DELETE_ICON);
		btnCancel.setIcon(IconStore.CANCEL_ICON);

		setTitle(QualityUtil.getString("OpenAndSaveDialog.Option"));
		setModal(true);
		// DISPOSE_ON_CLOSE frees the window when it is closed, which matches what the Cancel
		// listener does with dispose.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		JPanel mainPane = new JPanel(new BorderLayout(0, 10));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JPanel topPane = new JPanel(new BorderLayout());

		JPanel centerPane = new JPanel(new BorderLayout(20, 0));

		JPanel centerRightPane = new JPanel(new TableLayoutEx(new double[] { -2, -1 }, new double[] { -2, -2, -2, }, 10, 5));

		// The buttons go into columns 1 to 4 of this five-column row; column 0 gets no component.
		JPanel buttonPane = new JPanel(new TableLayoutEx(new double[] { -1, -2, -2, -2, -2 }, new double[] { -2 }, 10, 5));

		add(mainPane);

		mainPane.add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(topPane, BorderLayout.NORTH);
		mainPane.add(centerPane);

		// 顶部
		topPane.add(new JLabel(QualityUtil.getString("OpenAndSaveDialog.Doyouwanttosaveordeletethefile",name)));

		// 底部
		buttonPane.add(btnOpen, "1,0");
		buttonPane.add(btnSave, "2,0");
		buttonPane.add(btnDelete, "3,0");
		buttonPane.add(btnCancel, "4,0");

		// 中部左和中部右
		JPanel centerLeftPane = new JPanel(new BorderLayout());
		centerLeftPane.setBorder(BorderFactory
				.createEmptyBorder(20, 20, 20, 20));
		centerPane.add(centerLeftPane, BorderLayout.WEST);
		centerLeftPane.add(lbIcon);

		centerPane.add(centerRightPane);

		centerRightPane.add(new JLabel(QualityUtil
				.getString("OpenAndSaveDialog.Name")), "0,0,r,c");
		centerRightPane.add(txtName, "1,0");
		centerRightPane.add(new JLabel(QualityUtil
				.getString("OpenAndSaveDialog.Type")), "0,1,r,c");
		centerRightPane.add(txtType, "1,1");
		centerRightPane.add(new JLabel(QualityUtil
				.getString("OpenAndSaveDialog.From")), "0,2,r,c");
		centerRightPane.add(txtFrom, "1,2");

		// Listener
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		// Pressing Enter in the dialog fires Save, so whatever listener the caller attached
		// through getSaveButton runs.
		getRootPane().setDefaultButton(btnSave);

		ClientUtil.setupWindow(this);
	}

	/**
	 * The dialog attaches no listener to this button, so the caller must add the save action
	 * through this getter.
	 */
	public BB2UIButton getSaveButton() {
		return btnSave;
	}
	public BB2UIButton getOpenButton(){
		return btnOpen;
	}
	public BB2UIButton getDeleteButton(){
		return btnDelete;
	}

}
