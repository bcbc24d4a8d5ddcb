/*
 * Form panel shared by the add and edit screens that shows a logo's type name, extension and
 * length. In editable mode, the name comes from a combo box of fixed type names; otherwise it is a
 * read-only text field with a button that opens the stored logo bytes. Extension and length are
 * always read-only here and are filled either by setVO or by the owning screen's file chooser.
 */
package com.obriren.bb2.gui.company.printlogo;

import com.obriren.bb2.common.PrintLogoVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PrintLogoGeneralPane extends JPanel {
	JLabel lbLogoName = new JLabel(CompanySettingsUtil.getString("PrintLogoGeneralPane.LogoType")); //$NON-NLS-1$

	private JTextField txtLogoName = new JTextField(15);

	private JComboBox cbLogoName = new PrintLogoTypeComboBox();

	JLabel lbExtension = new JLabel(CompanySettingsUtil.getString("PrintLogoGeneralPane.Extension")); //$NON-NLS-1$

	JTextField txtExtension = new JTextField(15);

	JLabel lbLength = new JLabel(CompanySettingsUtil.getString("PrintLogoGeneralPane.Length")); //$NON-NLS-1$

	JTextField txtLength = new JTextField(15);

	JPanel logoPane = new JPanel(new BorderLayout());

	BrowserButton btnLogo = new BrowserButton();

	private boolean editable = false;

	public PrintLogoGeneralPane(boolean editable) {
		this.editable = editable;
		init();
	}

	private void init() {
		setLayout(new TableLayout());
		add(lbLogoName);
		add(logoPane);
		if (editable) {
			logoPane.add(cbLogoName);
		} else {
			logoPane.add(txtLogoName);
			txtLogoName.setEditable(false);
			logoPane.add(btnLogo, BorderLayout.EAST);
			btnLogo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Uses the logo given to setVO, so setVO must run before this button is
					// pressed.
					ClientUtil.createAndOpenFile(PrintLogoGeneralPane.this, vo.getLogoName(), vo.getExtension(), vo.getLogo());
				}
			});
		}
		
		add(lbExtension);
		add(txtExtension);
		add(lbLength);
		add(txtLength);
		txtLength.setEditable(false);
		txtExtension.setEditable(false);
	}

	PrintLogoVO vo;

	/**
	 * Requires a non-null logo; in editable mode, the name field it fills is not on screen.
	 */
	public void setVO(PrintLogoVO vo) {
		this.vo = vo;
		txtLogoName.setText(vo.getLogoName());
		txtExtension.setText(vo.getExtension());
		txtLength.setText(ClientUtil.getNumberString(vo.getLength()));
	}

	public String getLogoName() {
		if (editable) {
			// Concatenation turns the selected item into its text, giving the fixed English key
			// such as "Logo" and not the localized label that is shown.
			String text = cbLogoName.getSelectedItem() + ""; //$NON-NLS-1$
			return text;
		} else {
			return txtLogoName.getText();
		}
	}

	public static class PrintLogoTypeComboBox extends JComboBox {
		public PrintLogoTypeComboBox() {
			// These raw keys are the stored values that getLogoName returns and that
			// PrintLogoAddPane compares with "Logo".
			super(new String[] { "Detail", "Label", "Report", "Logo" });
			setRenderer(new DefaultListCellRenderer() {
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
					super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					// Only the displayed text is localized; a value outside the four keys keeps
					// the default rendering.
					if ("Detail".equals(value)) {
						setText(CompanySettingsUtil.getString("PrintLogoGeneralPane.detail"));
					} else if ("Label".equals(value)) {
						setText(CompanySettingsUtil.getString("PrintLogoGeneralPane.label"));
					} else if ("Report".equals(value)) {
						setText(CompanySettingsUtil.getString("PrintLogoGeneralPane.report"));
					} else if ("Logo".equals(value)) {
						setText(CompanySettingsUtil.getString("PrintLogoGeneralPane.logo"));
					}
					return this;
				}
			});
		}
	}
}
