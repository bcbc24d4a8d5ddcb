/*
 * Paged, read-only table of every miscellaneous document setting, one row per setting.
 * getTotalCount and queryFromServer both forward to CompanySettingServerActionManager, one for the
 * number of all settings and the other for a window of them. createTable defines the columns, and
 * row actions come from a MiscDocumentSettingActionManager bound to this list.
 */
package com.obriren.bb2.gui.doc.miscdoc;

import com.obriren.bb2.common.MiscDocumentSettingVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.MiscDocTypeRenderer;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class MiscDocumentSettingListUI extends AbstractListUI{

	public MiscDocumentSettingListUI(){
		super(false);
	}
	
	protected AbstractActionManager createActionManager(){
		return new MiscDocumentSettingActionManager(this);
	}

	public int getTotalCount() throws ServerActionException{
		return CompanySettingServerActionManager.getInstance().getAllMiscDocSettingCount();
	}

	protected Class getVOClass(){
		return MiscDocumentSettingVO.class;
	}

	/**
	 * Passes the paging window to the server call unchanged.
	 */
	public Collection queryFromServer(int firstIndex,int maxLength) throws ServerActionException{
		return CompanySettingServerActionManager.getInstance().findAllMiscDocSetting(firstIndex, maxLength);		
	}

	/**
	 * Each column is bound to a property named bb2. plus a setting field name, the same names the
	 * add pane fills on MiscDocumentSettingVO. Document type uses MiscDocTypeRenderer and the two
	 * flags, saveToFtp and locked, use BooleanRenderer; the other columns get no custom renderer.
	 */
	protected TTable createTable(){
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		att.add(HyperElementTable.createClientProperty(prefix + "documentType", DocumentUtil.getString("MiscDocumentSettingListUI.DocumentType"), false, new MiscDocTypeRenderer()));//Document Type
		att.add(HyperElementTable.createClientProperty(prefix + "saveToFtp", DocumentUtil.getString("MiscDocumentSettingListUI.SaveToFtp"), false, new BooleanRenderer())); //Save To Ftp
		att.add(HyperElementTable.createClientProperty(prefix + "serverIp", DocumentUtil.getString("MiscDocumentSettingListUI.ServerIp"), false));//Server Ip
		att.add(HyperElementTable.createClientProperty(prefix + "serverPort", DocumentUtil.getString("MiscDocumentSettingListUI.ServerPort"), false));//Server Port
		att.add(HyperElementTable.createClientProperty(prefix + "userName", DocumentUtil.getString("MiscDocumentSettingListUI.UserName"), false));//User Name
		att.add(HyperElementTable.createClientProperty(prefix + "ftpPath", DocumentUtil.getString("MiscDocumentSettingListUI.FtpPath"), false));//Ftp Path
		att.add(HyperElementTable.createClientProperty(prefix + "localPath", DocumentUtil.getString("MiscDocumentSettingListUI.LocalPath"), false));//Local Path
		att.add(HyperElementTable.createClientProperty(prefix + "locked", DocumentUtil.getString("MiscDocumentSettingListUI.Locked"), false, new BooleanRenderer()));//Locked
		att.add(HyperElementTable.createClientProperty(prefix + "remarks", DocumentUtil.getString("MiscDocumentSettingListUI.Remarks"), false));//Remarks
		// The columns are registered for the BB2Node element class before initExtendColumn runs.
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		return table;
	}

	public String getHeaderTitle(){
		return DocumentUtil.getString("MiscDocumentSettingListUI.AllDocumentTypeSetting"); //All Document Type Setting
	}
}
