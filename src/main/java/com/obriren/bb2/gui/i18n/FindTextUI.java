/*
 * Provides a non-modeless find-and-replace dialog over the ModuleTablePane tabs of a ToolkitUI.
 * findText walks tabs, then rows, then the three searchable columns (key, English, Chinese),
 * starting from the cursor held in oldTabIndex, oldRow and oldCol. It opens the editor on the
 * first matching cell and moves the cursor past it, so each "Find Next" click continues from
 * there. Any edit to the search text resets the cursor to the start through initData. Replace
 * works only on the cell editor that is currently open.
 */
package com.obriren.bb2.gui.i18n;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Finding text window.
 */

public class FindTextUI extends JDialog {

	JPanel panel1 = new JPanel();
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	JLabel jLabel1 = new JLabel();// Text to find.

	JTextField txtText = new JTextField(25);
	JTextField txtTextReplace = new JTextField(25);
	JLabel jLabel2 = new JLabel();// location
	/**
	 * Built in the constructor, because its model needs the toolkit's module list.
	 */
	JComboBox cbLocation = null;
	JLabel jLabel3 = new JLabel();
	JCheckBox cbMatchCase = new JCheckBox();

	JCheckBox cbLike = new JCheckBox();
	
	JCheckBox cbKey = new JCheckBox("Key", true);
	JCheckBox cbEnglish = new JCheckBox("English", true);
	JCheckBox cbChinese = new JCheckBox("Chinese", true);

	JLabel jLabel4 = new JLabel();

	JButton btnOk = new JButton("Find Next");
	JButton btnReplace = new JButton("Replace");
	JButton btnCancel = new JButton("Cancel");
	private ToolkitUI toolkitUI = null;
	
	/**
	 * Search cursor: where the next findText call resumes. Each value wraps back to 0 once it
	 * passes its last tab, row or column.
	 */
	int oldTabIndex = 0;
	int oldRow = 0;
	int oldCol = 0;

	public FindTextUI(ToolkitUI toolkitUI) {
		super(toolkitUI, "Find text", false);
		this.toolkitUI = toolkitUI;
		cbLocation = new JComboBox(new DefaultComboBoxModel(toolkitUI.modules));
		// init fills the layout before pack, so pack sizes the dialog to the finished contents.
		init();// init window.
		pack();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		ClientUtil.setupEnterKey(panel1, btnOk);
		panel1.setLayout(layout);
		mainPane.setLayout(new TableLayout());
		jLabel1.setText("Text to find:");
		jLabel2.setText("Location:");

		txtText.setText("");

		cbLocation.setActionCommand("comboBoxChanged");

		jLabel3.setText(" ");
		cbMatchCase.setText("Match case.");
		
		cbLike.setText("Like option.");

		jLabel4.setText(" ");

		this.add(panel1);
		panel1.add(mainPane, BorderLayout.CENTER);
		// Components go in as label/control pairs; the blank labels added later keep each checkbox
		// in its pair.
		mainPane.add(jLabel1, null);
		mainPane.add(txtText, null);
		mainPane.add(new JLabel("Replace:"));
		mainPane.add(txtTextReplace);
		mainPane.add(jLabel2, null);
		mainPane.add(cbLocation, null);
		
		panel1.add(buttonPane, BorderLayout.SOUTH);
		buttonPane.add(btnOk);
		buttonPane.add(btnReplace);
		buttonPane.add(btnCancel);

		mainPane.add(jLabel3, null);
		mainPane.add(cbMatchCase, null);
		
		mainPane.add(jLabel4, null);
		mainPane.add(cbLike, null);
		mainPane.add(new JLabel(), null);
		mainPane.add(cbKey, null);
		mainPane.add(new JLabel(), null);
		mainPane.add(cbEnglish, null);
		mainPane.add(new JLabel(), null);
		mainPane.add(cbChinese, null);

		btnOk.setMnemonic('F');
		btnCancel.setMnemonic('C');
		btnReplace.setMnemonic('R');

		// button listeners.
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				findText();
			}
		});

		btnReplace.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// replace text.
				JTextField txtEditor = (JTextField)((ModuleTablePane)toolkitUI.tab.getSelectedComponent()).table.getEditorComponent();
				if(txtEditor != null){
					// Pattern.quote and Matcher.quoteReplacement make both strings literal, so a
					// search for "a.b" matches only "a.b" and a replacement of "$1" is inserted as
					// typed. Only the first occurrence is replaced.
					txtEditor.setText(txtEditor.getText().replaceFirst(Pattern.quote(txtText.getText()), Matcher.quoteReplacement(txtTextReplace.getText())));
				}
			}
		});

		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// cancel edit.
				dispose();
			}
		});

		// Any change to the search text, even one character, restarts the next search at tab 0,
		// row 0, column 0.
		txtText.getDocument().addDocumentListener(new DocumentListener(){
			public void changedUpdate(DocumentEvent e) {
				initData();
			}
			public void insertUpdate(DocumentEvent e) {
				initData();
			}
			public void removeUpdate(DocumentEvent e) {
				initData();
			}});
		
		// hot key.
		ClientUtil.setupCancelKey(this, btnCancel);

	}
	
	/**
	 * Resets the search cursor so the next findText scans from the first tab.
	 */
	private void initData(){
		oldTabIndex = 0;
		oldRow = 0;
		oldCol = 0;
	}

	/**
	 * Finds the next cell matching the text, starting after the last match.
	 */
	void findText() {
		// find from module tab or module.
		String module = cbLocation.getSelectedItem().toString();
		// An empty module in the combo means every tab is searched.
		String text = txtText.getText();
		// find from all tabs.
		for(int i = oldTabIndex; i < toolkitUI.tab.getComponentCount(); i++){
			// Tabs whose module does not match are passed over without moving the cursor.
			ModuleTablePane table = (ModuleTablePane)toolkitUI.tab.getComponent(i);
			if("".equalsIgnoreCase(module) || table.module.equalsIgnoreCase(cbLocation.getSelectedItem().toString())){
				// select tab.
				toolkitUI.tab.setSelectedIndex(i);
				// find from all rows.
				for(int row = oldRow; row < table.table.getRowCount(); row++){
					// find from column.
					for(int col = oldCol; col < 3; col++){
						// Skipped columns still advance oldCol, so a later resume does not start
						// on an unchecked column.
						if(col == 0 && !cbKey.isSelected()
								|| col == 1 && !cbEnglish.isSelected()
								|| col == 2 && !cbChinese.isSelected())
						{
							// skip the un-checked column.
							oldCol = col + 1;
							if(oldCol >= 3){
								oldCol = 0;
							}
							continue;
						}
						// A null cell value is compared as the text "null".
						String cell = table.table.getValueAt(row, col) + "";
						String tempText = text;
						// Ignores case by upper-casing both sides, which is why indexOf below
						// works on the upper-cased cell.
						if(!cbMatchCase.isSelected()){
							// non-match case.
							cell = cell.toUpperCase();
							tempText = tempText.toUpperCase();
						}
						boolean find = false;
						// "Like" means substring match; otherwise the whole cell must equal the
						// search text.
						if(cbLike.isSelected()){
							find = cell.indexOf(tempText) != -1;
						}else{
							find = cell.equals(tempText);
						}
						if(find){
							table.table.getSelectionModel().clearSelection();
							table.table.getSelectionModel().setSelectionInterval(row, row);
							table.table.ensureVisible(table.table.getElementByRowIndex(row));
							table.table.editCellAt(row, col);
							JTextField txtEditor = (JTextField)table.table.getEditorComponent();
							// Selects the matched span inside the editor. The start comes from the
							// possibly upper-cased cell, and the length comes from the search text
							// as typed.
							txtEditor.setSelectionStart(cell.indexOf(tempText));
							txtEditor.setSelectionEnd(cell.indexOf(tempText)+text.length());
							// Moves the cursor to just after the match. For example, a match at
							// row 4, column 2 gives oldCol 0 and oldRow 5; if row 4 was the last
							// row, oldRow becomes 0 and oldTabIndex moves to the next tab,
							// wrapping to 0 after the last.
							oldCol = col + 1;
							if(oldCol >= 3){
								oldCol = 0;
								oldRow = row + 1;
								if(oldRow >= table.table.getRowCount()){
									oldRow = 0;
									oldTabIndex = i + 1;
									if(oldTabIndex >= toolkitUI.tab.getComponentCount()){
										oldTabIndex = 0;
									}
								}
							}
							return;// response end.
						}else{
							oldCol = col + 1;
							if(oldCol >= 3){
								oldCol = 0;
							}
						}
					}
					// Resetting oldRow to 0 at the end of a table makes the next tab start at its
					// first row.
					oldRow = row + 1;
					if(oldRow >= table.table.getRowCount()){
						oldRow = 0;
					}
				}
				// After the last tab the cursor has wrapped to 0, so the click after "Find
				// finished." starts again from the first tab.
				oldTabIndex = i + 1;
				if(oldTabIndex >= toolkitUI.tab.getComponentCount()){
					oldTabIndex = 0;
				}
			}
		}
		
		CommonUI.showMessage(this,"Find finished.");
	}
}
