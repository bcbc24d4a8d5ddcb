/*
 * Shows a read-only HTML help page on sales-order on-time figures, loaded from a classpath
 * resource whose name depends on the client locale.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;

public class SalesOnTimeHelpUI extends ClientUI
{
	public SalesOnTimeHelpUI(){
		this.setTitle(SalesUtil.getString("SalesOnTimeHelpUI.HelpforSalesOrderOnTime"));
		this.setBorder(BorderFactory.createEmptyBorder());
		
		JEditorPane paneType = new JEditorPane();
		paneType.setContentType("text/html");
		paneType.setEditable(false);
		this.setPage(paneType, getLocaleSuffix("sales_onTime_help", "html"));
		paneType.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
		this.add(paneType,BorderLayout.CENTER);
	}
	
	/**
	 * Builds the resource path from base name, locale and extension; for language en and country
	 * US this gives "/com/obriren/bb2/gui/i18n/help/sales_onTime_help_en_US.html". No other locale
	 * is tried as a fallback.
	 */
	private String getLocaleSuffix(String prenew,String newfix)
	{
		return "/com/obriren/bb2/gui/i18n/help/"+prenew+"_"+ClientContext.getLocale().getLanguage()+"_"+ClientContext.getLocale().getCountry()+"."+newfix;
	}
	
	/**
	 * A missing resource makes getResource return null, which JEditorPane.setPage rejects with an
	 * IOException; that, like any other load failure, is shown to the user instead of being
	 * thrown.
	 */
	private void setPage(JEditorPane pane,String url)
	{
		try {
			pane.setPage(this.getClass().getResource(url));
		} catch (IOException ex) {
			ClientUtil.showException(this, ex);
		}
	}
}
