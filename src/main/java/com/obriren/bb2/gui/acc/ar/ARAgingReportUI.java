/*
 * Report window that stacks the aging control pane, an empty main panel and a help, print and
 * close button bar, and acts as the source for printing. getConcretSettingPane builds a fresh
 * settings pane and keeps it. getConcretGenerator then hands that kept pane to the generator, so
 * the settings pane must be requested first; otherwise the generator receives null.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class ARAgingReportUI extends ClientUI implements DetailUI, PrintableDetailUI
{
	private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane( "help,print|close" );
	private ARAgingControlPane upPane = new ARAgingControlPane();
	private JPanel 		mainPane = new JPanel();
	
	private ARAgingListUI	list;
	ARAgingReportPrintSettingPane	settingPane;
	
	public ARAgingReportUI( ARAgingListUI list )
	{
		this.list = list;
		add( upPane, "North" );
		mainPane.setLayout( new BorderLayout() );
		add( mainPane, "Center" );
		add( windowButtonPane, "South" );
		ClientUtil.setupWindow( this );
	}
	
	/**
	 * No value object is looked up here; null is always returned.
	 */
	public	Object	retrieveVO( Object key )
    	throws ServerActionException
	{
		return null;
	}
	
	public Object getLookUpPK( String text )
	{
		return null;
	}
	
	//	PrintableDetailUI implementation	-------------------------------------------
	public PrintSettingPane getConcretSettingPane()
	{
		settingPane = new ARAgingReportPrintSettingPane( this );
		return settingPane;
	}

	public TemplateGenerator getConcretGenerator()
	{
		// Uses the pane from the most recent getConcretSettingPane call, so the generator sees the
		// values of that form.
		return new ARAgingReportPrintGenerator( settingPane );
	}
	//	End PrintableDetailUI implementation	----------------------------------------

	public	JPanel	getMainPane()
	{
		return mainPane;
	}
	
	public	ARAgingControlPane	getUpPane()
	{
		return upPane;
	}
	
	public	ARAgingListUI	getList()
	{
		return list;
	}
}
