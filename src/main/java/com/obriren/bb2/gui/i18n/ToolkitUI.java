package com.obriren.bb2.gui.i18n;

import com.obriren.bb2.gui.CommonUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The i18n toolkit: one tab per module bundle of the source folder (a ModuleTablePane over
 * <module>_en_US.properties and its Chinese files, titled with the module name capitalized), Save
 * to write the changed tables back, Find to search the keys and texts.
 */
public class ToolkitUI extends JFrame {
	/**
	 * The folder of the bundles, as the other i18n tools name it.
	 */
	static final String PATH = "src/com/obriren/bb2/gui/i18n/";
	private static final String EN_SUFFIX = "_en_US.properties";

	JTabbedPane tab = new JTabbedPane();
	/**
	 * The module names, with "" first for all modules.
	 */
	Vector<String> modules = new Vector<String>();

	private JButton btnSave = new JButton("Save");
	private JButton btnFind = new JButton("Find");

	public ToolkitUI() {
		super("I18n Toolkit");
		setSize(900, 700);
		// Closing is left to the window listener, so unsaved tables can be offered for saving.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		initData();

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonPane.add(btnSave);
		buttonPane.add(btnFind);
		getContentPane().add(buttonPane, BorderLayout.NORTH);
		getContentPane().add(tab, BorderLayout.CENTER);

		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveAll();
			}
		});
		btnFind.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FindTextUI ui = new FindTextUI(ToolkitUI.this);
				ui.setLocationRelativeTo(ToolkitUI.this);
				ui.setVisible(true);
			}
		});
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if (isChanged()) {
					int answer = CommonUI.showWarningConfirm(ToolkitUI.this, "Save the changes before closing?",
							JOptionPane.YES_NO_CANCEL_OPTION);
					// Cancel or closing the prompt keeps the window open; No discards the changes.
					if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
						return;
					}
					if (answer == JOptionPane.YES_OPTION) {
						saveAll();
					}
				}
				dispose();
			}
		});
	}

	/**
	 * One tab per <module>_en_US.properties of the folder, in name order.
	 */
	private void initData() {
		// The blank entry comes first, so modules index i+1 holds the module of tab i.
		modules.add("");
		String[] files = new File(PATH).list();
		// list() gives null when the folder is missing or unreadable, which leaves no tabs. PATH
		// is relative to the working directory.
		if (files == null) {
			return;
		}
		// Sorting fixes the tab order, since File.list gives no order.
		Arrays.sort(files);
		for (String file : files) {
			if (file.endsWith(EN_SUFFIX)) {
				String module = file.substring(0, file.length() - EN_SUFFIX.length());
				modules.add(module);
				tab.add(module.substring(0, 1).toUpperCase() + module.substring(1), new ModuleTablePane(PATH, module));
			}
		}
	}

	private boolean isChanged() {
		for (int i = 0; i < tab.getTabCount(); i++) {
			// Every tab is a ModuleTablePane, as initData adds no other component.
			if (((ModuleTablePane) tab.getComponentAt(i)).needSave) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Writes every changed table back to its files; a table with duplicate keys is not written.
	 */
	private void saveAll() {
		for (int i = 0; i < tab.getTabCount(); i++) {
			ModuleTablePane pane = (ModuleTablePane) tab.getComponentAt(i);
			// A table with duplicate keys is shown and skipped, and the other tables are still
			// saved.
			if (!pane.checkDuplicateKey()) {
				tab.setSelectedIndex(i);
				CommonUI.showWarning(this, "Duplicate keys in " + tab.getTitleAt(i) + ", it is not saved.");
				continue;
			}
			pane.save();
		}
	}
}
