/*
 * A window that shows one part's basic information above a table listing where that part is used,
 * with a button bar for help, print, refresh, lookup and close. setVO fills the lookup text, the
 * general pane and the table from a where-used result and keeps that result in vo. retrieveVO asks
 * the server for a fresh result. getLookUpPK turns typed lookup text into a part key. retrieveVO
 * with a null key and getLookUpPK both read vo, so setVO must first have accepted a result with
 * basic info. Printing hands this window to a new setting pane and template generator.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartWhereUsedResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomWhereUsedGeneralInfoPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PartWhereUsedUI extends ClientUI implements DetailUI, PrintableDetailUI
{
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");
	BorderLayout borderLayout1 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	BomWhereUsedGeneralInfoPane generalPane = new BomWhereUsedGeneralInfoPane();

	/**
	 * Stays null until setVO accepts a result that carries basic part info.
	 */
	PartWhereUsedResult vo = null;
	/**
	 * Replaced by a new pane on every call to getConcretSettingPane.
	 */
	WhereUsedPrintSettingPane settingPane;

	HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/PartWhereUsedItemResult.xml");
	JLabel jLabel1 = new JLabel();

	public PartWhereUsedUI()
	{
		init();
		ClientUtil.setupWindow(this);
	}

	private void init()
	{
		setTitle(EngineeringUtil.getString("PartWhereUsedUI.Title"));
		this.setLayout(layout);
		mainPane.setLayout(borderLayout1);
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		borderLayout1.setHgap(0);
		borderLayout1.setVgap(0);
		jLabel1.setText(EngineeringUtil.getString("PartWhereUsedUI.WhereUsed"));
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(jScrollPane1, BorderLayout.CENTER);
		mainPane.add(jLabel1, BorderLayout.NORTH);
		jScrollPane1.getViewport().add(table, null);
		this.add(buttonPane, BorderLayout.SOUTH);
		this.add(generalPane, BorderLayout.NORTH);
	}

	public void setVO(final PartWhereUsedResult reuslt)
	{
		// A null result, or one without basic info, leaves vo and everything on screen as they
		// were.
		if (reuslt == null || reuslt.getPartBasicInfo() == null)
		{
			return;
		}

		vo = reuslt;
		buttonPane.getLookUpPane().setLookupText(vo.getPartBasicInfo().getPartPk().getPartNumber());
		// Rows from the previously shown result are cleared so the table holds only the new
		// result's items.
		table.getTableModel().clearRawData();

		generalPane.setVO(vo.getPartBasicInfo());
		table.installTableData((Object[]) vo.getPartWhereUsedItemResult());
	}

	public Object retrieveVO(final Object key) throws ServerActionException
	{
		PartPK pk = null;
		// A null key reloads the part that is currently shown, which needs vo to be set.
		if (key == null)
		{
			pk = vo.getPartBasicInfo().getPartPk();
		}
		else
		{
			pk = (PartPK) key;
		}
		PartWhereUsedResult tempvo = EngServerActionManager.getInstance().findPartWhereIsUsed(pk);

		// Empty answers or answers without basic info become null, which is the same case setVO
		// ignores.
		if (tempvo == null || tempvo.getPartBasicInfo() == null)
		{
			return null;
		}
		return tempvo;
	}

	@Override
	public Object getLookUpPK(final String text)
	{
		// The typed text becomes the part number, and the part type comes from the part currently
		// shown, e.g. showing type X and typing "B200" gives the key (B200, X).
		return new PartPK(text, vo.getPartBasicInfo().getPartPk().getPartType());
	}

	public PartWhereUsedResult getVo()
	{
		return vo;
	}

	@Override
	public PrintSettingPane getConcretSettingPane() {
		settingPane = new WhereUsedPrintSettingPane(this);
		return settingPane;
	}

	@Override
	public TemplateGenerator getConcretGenerator() {
		return new WhereUsedPrintGenerator(this);
	}
}
