/*
 * A dialog pane for printing a job process sheet, with a language chooser and a drawing check box.
 * While being built it asks EngServerActionManager whether a drawing exists for the sheet's part
 * in the client's language; if none is found, it disables the box and relabels it with a "no
 * drawing" message plus the part number. checkInputAndGetData hands the sheet over as print data,
 * the chosen language gives the locale, and JobProcessSheetPrintGenerator reads cbDrawing
 * afterwards.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.JobProcessSheetResult;
import com.obriren.bb2.common.PartDwfPK;
import com.obriren.bb2.common.PartDwfWithPartInfoResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class JobProcessSheetPrintSettingPane extends PrintSettingPane {

	TableLayout layout = new TableLayout();
	JLabel lbTitle = new JLabel(ManufacturingUtil.getString("JobProcessSheetPrintSettingPane.JobProcessSheetPrint"));

	JLabel lbLanguage = new JLabel();
	JLabel lbDrawing = new JLabel();

	LanguageComboBox txtLanguage = new LanguageComboBox();

	JPanel mainPane = new JPanel(new BorderLayout());
	JPanel oprationPane = new JPanel(layout);

	/**
	 * Left package-visible so JobProcessSheetPrintGenerator can read whether it is ticked.
	 */
	JCheckBox cbDrawing = new JCheckBox(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.Printpartdrawing"));
	JSeparator jseparator= new JSeparator(SwingConstants.HORIZONTAL);

	JobProcessSheetResult vo= null;

	public JobProcessSheetPrintSettingPane(JobProcessSheetResult vo) {
		super();
		this.vo=vo;
		init();
	}

	public JobProcessSheetPrintSettingPane(JobProcessSheetUI parent) {
		super();
		// Takes the UI's current sheet field directly.
		vo=parent.vo;
		init();

	}

	/**
	 * Both constructors call this after setting vo, which must be non-null and carry a part key,
	 * since the drawing lookup dereferences both.
	 */
	void init() {
		setLayout(new TableLayout(10, 10));
		lbLanguage.setText(ManufacturingUtil.getString("JobProcessSheetPrintSettingPane.Language"));
		lbDrawing.setText(ManufacturingUtil.getString("JobProcessSheetPrintSettingPane.Drawing"));
		WindowUtil.setBackground(lbDrawing);
		add(lbLanguage);
		add(txtLanguage);
		add(lbDrawing);
		add(cbDrawing);

		PartDwfPK dwfPK = new PartDwfPK();
		// The lookup uses the client's language code rather than the combo box, because it runs
		// before the user picks anything.
		dwfPK.setLanguage(ClientContext.getLanguageCode());
		dwfPK.setPartFrom(vo.getPartFrom());
		dwfPK.setPartType(vo.getPartPK().getPartType());
		dwfPK.setPartNumber(vo.getPartPK().getPartNumber());
		PartDwfWithPartInfoResult dwfInfoResult = null;
		try {
			dwfInfoResult = EngServerActionManager.getInstance().getPartDwfWithPartInfoResult(dwfPK);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		if (dwfInfoResult == null) {
			cbDrawing.setEnabled(false);
			cbDrawing.setText(new StringBuilder(String.valueOf(ManufacturingUtil.getString("JobProcessSheetPrintSettingPane.NoDrawingforpart")))
							.append(" ")
							.append(vo.getPartPK().getPartNumber())
							.toString());
		}
	}

	public boolean checkInputAndGetData() throws Exception {

		// A present sheet becomes the print data and the check passes; a null sheet shows a "no
		// data" message and returns false.
		if(vo!=null){
			data=vo;

			return true;
		}

		CommonUI.showMessage(this, ManufacturingUtil.getString("JobProcessSheetPrintSettingPane.NoData"));

		return false;
	}

	@Override
	public String getPrintFileName() {
		// The time value is appended with no separator, giving "JobProcessSheet" directly followed
		// by the digits.
		return new StringBuilder("JobProcessSheet").append(BB2TimeFactory.getBB2Time().getTime()).toString();
	}


	@Override
	public Locale getSelectedLocale() {

		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return ManufacturingUtil.getString("JobProcessSheetPrintSettingPane.JobProcessSheetPrint");
	}

}
