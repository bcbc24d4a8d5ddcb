/*
 * Wraps one wizard page in a titled frame with a four-row error area below it. When the page is an
 * InitializePane, its checkError runs once in the constructor, and the result is shown in red, or
 * a green OK line is shown when nothing needs reporting. The wrapped panel is kept so that
 * saveDatabeforeNext and getInitializePane can reach it later.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class InitCompanySettingSubPane extends JPanel {
	private JPanel mainPane =null;
	private JTextArea txtError = new JTextArea();
	public InitCompanySettingSubPane(JPanel mainPane , String text) {
		setLayout(new BorderLayout());
		
		JPanel mPane = new JPanel(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		add(mPane);
		mPane.setBorder(ClientUtil.createTitleBorder(text, new Insets(10, 0, 10, 0)));
		
		mPane.add(mainPane);
		
		txtError.setRows(4);
		txtError.setBackground(Color.white);
		
		mPane.add(new JScrollPane(txtError) , BorderLayout.SOUTH);
		
		this.mainPane = mainPane;
		
		checkError(this.mainPane);
	}
	protected void checkError(JPanel panel) {
		if (panel instanceof InitializePane) {
			InitializePane initPane = (InitializePane) panel;
			String error = initPane.checkError();
			
			// A null or empty result, or exactly "Ok, no error found." in any case, counts as no
			// error; any other text is shown unchanged in red.
			if (error != null && !error.isEmpty() && !error.equalsIgnoreCase("Ok, no error found.")) {
				txtError.setForeground(Color.red);
				txtError.setText(error);
			} else {
				txtError.setForeground(Color.GREEN);
				txtError.setText("OK, no error");
			}
		}
	}
	protected void saveDatabeforeNext() {
		if (mainPane instanceof InitializePane) {
			((InitializePane)mainPane).saveUIData();
		}
	}
	public InitializePane getInitializePane() {
		if (mainPane instanceof InitializePane) {
			return (InitializePane) mainPane;
		}
		return null;
	}
}
