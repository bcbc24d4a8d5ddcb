/*
 * Shared form for a terms-and-conditions record, used by the add pane and the edit tab. The
 * editable flag decides how the order type is entered. In add mode it is a combo box. In edit mode
 * it is a read-only text field with a button that opens the stored document. Extension and length
 * are always read-only and are filled by setVO or by the owner's file chooser.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.TermsConditionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.TermsTypeComboBox;
import com.obriren.bb2.gui.base.TermsTypeTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class TermsGeneralPane extends JPanel {

	private boolean editable;
	JLabel lbLogoName = new JLabel(CompanySettingsUtil
			.getString("TermsGeneralPane.OrderType"));
	private TermsTypeTextField txtLogoName = new TermsTypeTextField();
	private TermsTypeComboBox cbLogoName = new TermsTypeComboBox();

	JLabel lbExtension = new JLabel(CompanySettingsUtil
			.getString("TermsGeneralPane.Extension"));
	JTextField txtExtension = new JTextField(15);
	JLabel lbLength = new JLabel(CompanySettingsUtil
			.getString("TermsGeneralPane.Length"));
	JTextField txtLength = new JTextField(15);
	JPanel logoPane = new JPanel(new BorderLayout());
	BrowserButton btnLogo = new BrowserButton();

	JLabel lbSummay = new JLabel(CompanySettingsUtil
			.getString("TermsGeneralPane.Summary"));
	JTextArea txtSummary = new JTextArea();
	JScrollPane summaryScr = new JScrollPane();

	TermsConditionVO vo = null;

	/**
	 * Only checked when editable is false, so in add mode the summary stays editable.
	 */
	boolean summaryEdit = false;

	public TermsGeneralPane(boolean editable, boolean summaryEdit) {
		this.editable = editable;
		this.summaryEdit = summaryEdit;
		init();
	}

	private void init() {
		this.setLayout(new TableLayout());
		this.add(lbLogoName);
		this.add(logoPane);
		if (editable) {
			logoPane.add(cbLogoName);
		} else {
			if (!summaryEdit)
				txtSummary.setEditable(false);
			logoPane.add(txtLogoName);
			txtLogoName.setEditable(false);
			logoPane.add(btnLogo, BorderLayout.EAST);

			btnLogo.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// Uses the VO from setVO, so setVO must run before the button is pressed. It
					// opens the document with the stored order type and extension.
					ClientUtil.createAndOpenFile(TermsGeneralPane.this, vo
							.getOrderType(), vo.getExtension(), vo
							.getDocument());

				}

			});
		}

		this.add(lbExtension);
		this.add(txtExtension);
		this.add(lbLength);
		this.add(txtLength);

		this.add(lbSummay);
		summaryScr.getViewport().add(txtSummary);
		txtSummary.setRows(3);
		txtSummary.setWrapStyleWord(true);
		txtSummary.setLineWrap(true);

		this.add(summaryScr);

		txtLength.setEditable(false);
		txtExtension.setEditable(false);

	}

	public void setVO(TermsConditionVO vo) {
		this.vo = vo;
		txtLogoName.setText(vo.getOrderType());
		txtExtension.setText(vo.getExtension());
		// The length is shown as a grouped number, so owners strip the commas before parsing it
		// back.
		txtLength.setText(ClientUtil.getNumberString(vo.getLength()));
		txtSummary.setText(vo.getSummary());
	}

	/**
	 * Add mode reads the combo selection, and with nothing selected String.valueOf returns the
	 * text "null". Edit mode returns the text that setVO set.
	 */
	public String getLogoName() {
		if (editable) {
			String text = String.valueOf(cbLogoName.getSelectedItem());
			return text;
		} else {
			return txtLogoName.getText();
		}
	}

}
