/*
 * Collects a new non-conformance code and its description in a form, checks them, and sends them
 * to the server as a new code. The host calls add(); only if it returns true does the stored
 * result let getFollowingUI() reopen the new code in an update tab. Checks run in a fixed order
 * (empty code, empty description, format, then a server lookup for duplicates), and the first one
 * that fails shows a message and stops.
 */
package com.obriren.bb2.gui.quality.nc;

import com.obriren.bb2.common.NonConformanceCodeDescriptionPK;
import com.obriren.bb2.common.NonConformanceCodeDescriptionVO;
import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class NCCodeAddPane extends AddActionPane {

	public NCCodeAddPane() {
		init();
	}

	/**
	 * Builds the layout: the code label and field, then a small grid holding the description
	 * label, then the scrolling description area, with a note label along the bottom; both labels
	 * are marked as required.
	 */
	private void init() {

		this.lbCode.setText(QualityUtil.getString("NCCodeAddPane.Code"));

		JPanel topPanel = new JPanel();
		topPanel.setLayout(new TableLayout(10, 5, true));

		this.setLayout(new BorderLayout());
		this.txtCode.setPreferredSize(new Dimension(150, 22));

		this.lbDescription.setText(QualityUtil.getString("NCCodeAddPane.Description"));
		this.txtDescription.setLineWrap(true);
		this.txtDescription.setRows(4);
		this.txtDescription.setWrapStyleWord(true);

		topPanel.add(this.lbCode, null);
		topPanel.add(this.txtCode, null);
		
		// One-row, two-column grid in which only cell 0,0 is filled, with the description label.
		final double SIZE = -2;
		double[] rows = { SIZE };
		double[] columns = { SIZE, SIZE };
		TableLayoutEx layout = new TableLayoutEx(columns, rows);
		layout.setHGap(5);
		JPanel languagePane = new JPanel(layout);
		languagePane.add(this.lbDescription, "0,0");
		topPanel.add(languagePane, null);

		topPanel.add(this.jScrollPane1, null);

		this.add(topPanel, BorderLayout.CENTER);
		this.add(new JLabel(QualityUtil.getString("NCCodeAddPane.Comment")), BorderLayout.SOUTH);

		// The text area becomes the scroll pane's view here; without this step the scroll pane
		// added above stays empty.
		this.jScrollPane1.getViewport().add(this.txtDescription, null);

		ClientUtil.setRequisiteLabel(this.lbCode);
		ClientUtil.setRequisiteLabel(this.lbDescription);
	}

	public boolean add() throws Exception {
		
		// Trimming first means a code made only of spaces counts as empty below.
		ClientUtil.trimWindowTextFields(this);	

		String code = txtCode.getText();
		String description = txtDescription.getText();

		if (code.equals("")) {
			CommonUI.showMessage(this, QualityUtil.getString("NCCodeAddPane.MissingCodeMessage"));
			txtCode.requestFocus();
			return false;
		}
				
		if(ClientUtil.isNullString(StringUtil.removeLastColon(QualityUtil.getString("NCCodeAddPane.Description")),txtDescription,this))
		{
			return false;			
		}


		// Accepts exactly one letter or exactly two digits: "A" and "07" pass, while "AB", "7" and
		// "123" fail.
		if(!Pattern.matches("[a-zA-Z]", code) && !Pattern.matches("[0-9]{2}", code)){
			CommonUI.showMessage(this, QualityUtil.getString("NCCodeAddPane.sorry"));
			txtCode.requestFocus();
			txtCode.selectAll();
			return false;
		}
		// If the lookup itself fails, the error is shown and the code is treated as new, so the
		// add goes on to the server call.
		if (NcCodeActionManager.isNCCodeExist(code)) {
			CommonUI.showMessage(this, QualityUtil.getString("NCCodeAddPane.Sorryduplicatecode"));
			txtCode.requestFocus();
			txtCode.selectAll();
			return false;
		}

		NonConformanceCodeVO vo = new NonConformanceCodeVO();
		vo.setCode(code);
		vo.setOrigin(ClientContext.getUserName());
		vo.setLocalDescription(description);
		// The description is stored twice: as the local description and as one description entry
		// keyed by the code and the company system language.
		NonConformanceCodeDescriptionVO descriptionVO = new NonConformanceCodeDescriptionVO(); 
		descriptionVO.setPk(new NonConformanceCodeDescriptionPK(code, CompanySettingServerActionManager.getInstance().getCompanySystemLanguage()));
		descriptionVO.setDescription(description);		
		vo.getDescriptions().add(descriptionVO);
					
		NonConformanceCodeVO ncCode = QualityServerActionManager.getInstance().addNCC(vo);
		// Kept for getFollowingUI(); it stays null until a server add has completed.
		this.ncCode = ncCode;
		return true;
	}

	private NonConformanceCodeVO ncCode = null;

	/**
	 * After a successful add, empties the code caches so lookups see the new code, then opens it
	 * in an update tab; returns null in every case.
	 */
	public ClientUI getFollowingUI() throws Exception {
		if (ncCode != null) {
			NcCodeActionManager.clearCache();
			NcCodeActionManager.updateNCCode(this, ncCode.getCode());
		}
		return null;
	}

	JLabel lbCode = new JLabel();
	JTextField txtCode = new JTextField();
	JLabel lbDescription = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtDescription = new JTextArea();;
	public static final String ADD_TITLE = QualityUtil.getString("NcCodeActionManager.AddNewNonConformaceCode");
}
