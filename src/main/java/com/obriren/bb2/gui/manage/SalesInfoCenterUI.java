/*
 * Shows the sales information box in a window: a titled header above a bordered
 * SalesInfoCenterPane, with help, print, refresh and close buttons below. retrieveVO fetches a
 * SalesInfoCenterResult from the manage server action manager, and setVO hands it to the center
 * pane. Printing builds a generator from whatever result the center pane currently holds.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.SalesInfoCenterResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class SalesInfoCenterUI extends ClientUI implements PrintableDetailUI, DetailUI {
	BorderLayout borderLayout1 = new BorderLayout();
	ButtonPane windowButtonPane;
	TabPaneHeader headPane = new TabPaneHeader();
	JPanel mainPane = new JPanel();
	JPanel infoPane = new JPanel();
	SalesInfoCenterPane centerPane = new SalesInfoCenterPane();
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();

	/**
	 * Last result passed to setVO; printing reads the center pane's vo field instead of this one.
	 */
	SalesInfoCenterResult vo = null;

	public SalesInfoCenterUI() {
		jbInit();
	}

	/**
	 * Builds the layout once, from the constructor; the same localized key titles both the header
	 * and the window.
	 */
	void jbInit() {
		windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
		infoPane.setLayout(borderLayout3);
		infoPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		centerPane.setBorder(ClientUtil.createTitleBorder(""));
		infoPane.add(centerPane, BorderLayout.CENTER);
		mainPane.setLayout(borderLayout2);
		mainPane.add(infoPane, BorderLayout.CENTER);
		mainPane.add(headPane, BorderLayout.NORTH);
		headPane.setTitle(ManagementUtil.getString("ManagementHomePageSalesPane.SalesinfoBox"));
		this.add(windowButtonPane, BorderLayout.SOUTH);
		this.add(mainPane,BorderLayout.CENTER);
		setTitle(ManagementUtil.getString("ManagementHomePageSalesPane.SalesinfoBox"));
	}

	/**
	 * Passes the result to the center pane before keeping it here, so the pane and this window
	 * hold the same data.
	 */
	public void setVO(SalesInfoCenterResult vo) {
		this.centerPane.setVO(vo);
		this.vo = vo;
	}

	/**
	 * Takes the result from the center pane, so a print uses the data the pane was last given.
	 */
	public TemplateGenerator getConcretGenerator() {
		SalesInfoCenterResult vo = this.centerPane.vo;
		return new SOInfoCenterPrintGenerator(vo);
	}

	public PrintSettingPane getConcretSettingPane() {
		return null;
	}

	public JPanel getCenterPane() {
		return centerPane;
	}

	public Object getLookUpPK(String IDStr) {
		return null;
	}

   /**
    * The id is not used; the server call takes no arguments.
    */
   @Override
   public Object retrieveVO(Object id) throws ServerActionException {
      return ManageServerActionManager.getInstance().getSalesInfoCenterResult();
   }
}
