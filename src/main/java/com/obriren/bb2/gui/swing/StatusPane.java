/*
 * Read-only status field with an approve button that asks for confirmation before passing the
 * click to one registered listener. Every setText decides again whether the button is visible. By
 * default it shows only for the not-approved, not-reviewed or not-setup states; when a status was
 * given to the constructor, it shows only for that status. Comparisons use the raw status code,
 * because StatusTextField.getText returns the untranslated value.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * @功能描述: 状态栏插件
 */
public class StatusPane extends JPanel {
	BorderLayout layout = new BorderLayout();

	StatusTextField txtStatus = new StatusTextField();

	JComboBox txtStatusBox = new GeneralStatusComboBox(new String[] {
			"NOT APPROVED", "CANCELLED" });

	BrowserButton btnStatus = new BrowserButton(IconStore.APPROVE_ICON);

	private boolean containButton = true;

	/**
	 * When empty, the default set of actionable states applies; otherwise the button shows only
	 * when the text matches this value, ignoring case.
	 */
	private String status = "";

	private ActionListener listener;

	public StatusPane() {
		initComponents(false);
	}

	/**
	 * 指定状态，只有状态栏内文字与其相同时才显示操作按钮
	 * 
	 * @param status
	 */
	public StatusPane(String status) {
		// A null argument throws a NullPointerException at trim.
		this.status = status.trim();
		initComponents(false);
	}

	public StatusPane(boolean needCombox) {
		initComponents(needCombox);
	}

	private void initComponents(boolean needCombox) {
		this.setLayout(layout);
		btnStatus.setText("");
		btnStatus.setToolTipText(BB2Translator
				.getString("StatusPane.ClicktoApprove"));
		btnStatus.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// 警告
				if (CommonUI.showWarningConfirm(ClientUtil
						.getWindowForComponent(StatusPane.this),
						BB2Translator.getString("StatusPane.SureApprove"),
						JOptionPane.YES_OPTION) == JOptionPane.YES_OPTION) {
					// The listener runs only after the user confirms with Yes; if no listener is
					// registered, confirming does nothing.
					if (listener != null) {
						listener.actionPerformed(e);
					}
				}
			}

		});

		txtStatus.setEditable(false);
		// With needCombox true only the text field is added, so the approve button never appears
		// in the panel.
		if (needCombox) {
			this.add(txtStatus, BorderLayout.CENTER);
		} else {
			this.add(txtStatus, BorderLayout.CENTER);

			this.add(btnStatus, BorderLayout.EAST);
		}

	}

	public void setText(String status) {
		status = (status == null) ? "" : status;
		txtStatus.setText(status.trim());
		// Recomputes button visibility on every setText. The button is shown again if the status
		// changes back.
		init();
	}

	/**
	 * @功能描述:根据状态隐藏状态栏上的操作按钮
	 */
	private void init() {
		String statusText = this.getText();
		// Only a button hidden here earlier is shown again; one hidden by the caller stays hidden.
		if (!containButton) {
			btnStatus.setVisible(true);
			containButton = true;
		}
		// Example: with no constructor status, the text "APPROVED" hides the button, while "not
		// approved" keeps it because the check ignores case.
		if (status.equals("")) {
			if (!statusText.equalsIgnoreCase("NOT APPROVED")
					&& !statusText.equalsIgnoreCase("NOT REVIEWED")
					&& !statusText.equalsIgnoreCase("NOT SETUP")) {
				btnStatus.setVisible(false);
				containButton = false;
			}

		} else {
			if (!statusText.equalsIgnoreCase(status)) {
				btnStatus.setVisible(false);
				containButton = false;
			}
		}

	}

	public JButton getBtnStatus() {
		return btnStatus;
	}

	public void addActionListener(ActionListener listener) {
		// A listener is stored only while the button is marked as shown, so one added after
		// setText has hidden the button is dropped. A later call replaces any earlier listener.
		if (listener != null && containButton) {
			this.listener = listener;
		}
	}

	public String getText() {
		return txtStatus.getText().trim();
	}

}
