/*
 * Modal dialog that shows the main navigation tree so the user can pick one node as a homepage.
 * The constructor builds the tree, lays out the dialog, then preselects the node whose translated
 * name matches a given key. Callers read isOKButtonPressed and then getSelectedHomepage, which
 * returns the chosen node's nameKey property.
 */
package com.obriren.bb2.gui.company.homepage;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.conf.MainTreeHelper;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.OKButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeSelectionModel;

import twaver.Element;
import twaver.tree.TTree;

public class PickHomepageUI extends JDialog {

	/**
	 * Becomes true once the OK button fires its listener and is never reset here, so a reused
	 * dialog keeps reporting true.
	 */
	private boolean okSelected = false;

	private TTree tree = null;

	public PickHomepageUI(Window parent) {
		this(parent, null);
	}

	public PickHomepageUI(Window parent, String initHomepage) {
		super(parent);
		try {
			// The tree must exist before init(), which configures it and places it in the layout.
			tree = new TTree(MainTreeHelper.createMainTree());

			this.init();
			ClientUtil.setupWindow(this);

			// The key is first mapped to its translated display name because elements in the
			// tree's data box are looked up by name. An unmatched name leaves nothing selected.
			if (initHomepage != null) {
				String nameKey = initHomepage;
				String name = MainTreeHelper.getI18nNameByKey(nameKey);
				Element selectedElement = tree.getDataBox().getElementByName(name);
				if (selectedElement != null) {
					selectedElement.setSelected(true);
					tree.ensureVisible(selectedElement);
				}
			}
		} catch (Exception ex) {
			// Any failure while building or preselecting is shown to the user rather than thrown,
			// so the constructor still returns a dialog.
			ClientUtil.showException(parent, ex);
		}
	}

	private void init() {
		this.setTitle(CompanySettingsUtil.getString("PickHomepageUI.Title"));
		this.setModal(true);
		this.setSize(400, 600);
		tree.setRootVisible(false);

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 10));
		OKButton btnOK = new OKButton();
		btnOK.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				okSelected = true;
			}

		});
		buttonPane.add(btnOK);

		CancelButton btnCancel = new CancelButton();
		buttonPane.add(btnCancel);

		// Single selection means getSelectedHomepage reads exactly one chosen node.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		tree.expandAll();

		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.add(new JScrollPane(tree), BorderLayout.CENTER);
		mainPane.add(buttonPane, BorderLayout.SOUTH);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		this.add(mainPane);
	}

	public boolean isOKButtonPressed() {
		return this.okSelected;
	}

	public String getSelectedHomepage() {
		// Reads the last element of the data box selection, so it expects a selected element that
		// carries a nameKey client property.
		return tree.getDataBox().getSelectionModel().lastElement().getClientProperty("nameKey").toString();
	}

}
