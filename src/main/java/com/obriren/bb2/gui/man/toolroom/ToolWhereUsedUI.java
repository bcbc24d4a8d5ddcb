/*
 * Shows where one tool is used: a header panel with the tool number and a read-only description
 * sits above a table of usage rows, with a button bar below. Data comes in through setVO, which
 * fills the lookup text, the number pane, the description and the table from one
 * ToolWhereUsedResult. retrieveVO asks the manufacturing server action manager for a fresh result,
 * either for a given key or for the tool already shown, and keeps it in vo. A null key in
 * retrieveVO and every call to getLookUpPK read the tool held in vo, so a result must already be
 * set. For printing, getConcretSettingPane must run before getConcretGenerator, because the
 * generator is built from the pane it stores.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolWhereUsedResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class ToolWhereUsedUI extends ClientUI implements DetailUI, PrintableDetailUI {
	// data store
	ToolWhereUsedResult vo = null;
	// Component
	JLabel jlbToolNO = new JLabel();
	JLabel jlbDescription = new JLabel();
	PartPKPane txtToolNO = new PartPKPane();
	JTextArea txtDescription = new JTextArea();
	JScrollPane jsDescription = new JScrollPane(txtDescription);
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");

	BorderLayout borderLayout1 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	ToolWhereUsedUITable table = new ToolWhereUsedUITable();

	JLabel jLabel1 = new JLabel();
	// print 
	ToolWhereUsedPrintSettingPane printSettingPane = null;

	/**
	 * Default Constructor
	 */
	public ToolWhereUsedUI() {
		// All components are built and added before the window setup helper runs on this frame.
		init();
		// Initial the window
		ClientUtil.setupWindow(this);
	}

	/**
	 * Initial the User Interface
	 */
	private void init() {
		this.setTitle(ManufacturingUtil.getString("ToolWhereUsedUI.WhereUsedTool"));
		this.setLayout(layout);

		mainPane.setLayout(borderLayout1);
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		borderLayout1.setHgap(0);
		borderLayout1.setVgap(0);
		jLabel1.setText(ManufacturingUtil.getString("ToolWhereUsedUI.WhereUsed"));

		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(jScrollPane1, BorderLayout.CENTER);
		mainPane.add(jLabel1, BorderLayout.NORTH);

		// The usage table is shown inside a scroll pane in the centre of mainPane, under the
		// "where used" label.
		jScrollPane1.getViewport().add(table, null);

		JPanel generalPane = new JPanel(new TableLayout());

		jlbToolNO.setText(ManufacturingUtil.getString("ToolWhereUsedUI.WhereUsedTool"));
		jlbDescription.setText(ManufacturingUtil.getString("ToolWhereUsedUI.Description"));
		generalPane.add(jlbToolNO);
		generalPane.add(txtToolNO);
		generalPane.add(jlbDescription);
		txtDescription.setRows(3);
		txtDescription.setEditable(false);
		generalPane.add(jsDescription);

		add(buttonPane, BorderLayout.SOUTH);

		// The border nests three layers: a 10-pixel empty margin outside, an etched titled border
		// in the middle, and a 10-pixel empty padding inside.
		generalPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(10, 10, 10, 10), new TitledBorder(BorderFactory.createEtchedBorder(
						Color.white, new Color(148, 145, 140)), ManufacturingUtil
						.getString("ToolWhereUsedUI.General"))), BorderFactory.createEmptyBorder(10, 10, 10, 10)));

		// With no constraint, BorderLayout puts both adds in CENTER, so mainPane ends up as the
		// centre component; re-adding generalPane with NORTH then moves it to the top.
		this.add(generalPane);
		this.add(mainPane);

		this.add(generalPane, BorderLayout.NORTH);
	}

	/**
	 * A null result is still stored in vo, but the visible fields and the table keep their
	 * previous contents.
	 */
	public void setVO(ToolWhereUsedResult vo) {
		this.vo = vo;

		if (vo != null) {
			buttonPane.getLookUpPane().setLookupText(vo.getToolBasicInfo().getPartPk().getPartNumber());
			// The old rows are cleared before the new ones are installed, so rows from an earlier
			// tool are not kept.
			table.getTableModel().clearRawData();
			txtToolNO.setBB2Part(vo.getToolBasicInfo().getPartPk(), "TOOL ROOM");
			txtDescription.setText(vo.getToolBasicInfo().getDescription());
			table.installTableData(vo.getToolWhereUsedItemResult());
		}
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		PartPK pk = null;
		if (key == null){
			pk = vo.getToolBasicInfo().getPartPk();
		}else{
			pk = (PartPK)key;
		}
		ToolWhereUsedResult tempvo = ManServerActionManager.getInstance().findToolWhereIsUsed(pk);

		// When the server finds nothing, vo keeps the previous result and null is returned.
		if (tempvo == null) {
			return null;
		} else {
			vo = tempvo;
			return vo;
		}
	}

	/**
	 * Builds the lookup key from the entered number and the current part type
	 */
	public Object getLookUpPK(String text) {
		// Only the number comes from the typed text; the part type is copied from the tool shown
		// now, so typing "T100" looks up T100 with the same type.
		return new PartPK(text, vo.getToolBasicInfo().getPartPk().getPartType());
	}

	// ==============================================
	// Method from interface PrintableDetailUI
	// ==============================================

	public PrintSettingPane getConcretSettingPane() {
		// The pane is kept in a field because getConcretGenerator builds its generator from it.
		printSettingPane = new ToolWhereUsedPrintSettingPane(this);
		return printSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		return new ToolWhereUsedPrintGenerator(printSettingPane);
	}

}
