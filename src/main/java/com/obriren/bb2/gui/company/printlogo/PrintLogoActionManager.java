/*
 * Handles list actions for print logos and resolves a logo name to its bytes. A lookup goes first
 * to a static in-memory cache, then to a per-company folder of files under the user home
 * directory, and last to the server. The list actions open the add, edit or detail UI or delete on
 * the server, while the static show methods always fetch from the server and skip the cache. Code
 * that saves a logo must call clearCache so that later lookups fetch the new version.
 */
package com.obriren.bb2.gui.company.printlogo;

import com.obriren.bb2.common.PrintLogoVO;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class PrintLogoActionManager extends AbstractActionManager{
	
	static {
		MainUIActionManager.registerCache(PrintLogoActionManager.class,"clearCache"); //$NON-NLS-1$
	}
	
	public PrintLogoActionManager(PrintLogoListUI ui){
		super(ui);
	}
	
	private static Map<String,PrintLogoVO> printLogoCache = new HashMap<String,PrintLogoVO>();
	
	public static void clearCache(){
		printLogoCache.clear();
	}
	
	/**
	 * Returns the cached logo if there is one. Otherwise it asks the server for the logo's
	 * metadata and then either reads a local copy or downloads the full logo and writes it to
	 * disk, caching the result either way. It returns null when the server has no metadata for
	 * that name; errors are shown to the user, not thrown.
	 */
	public static PrintLogoVO getPrintLogoVOfromName(String printLogoName){
		PrintLogoVO result = printLogoCache.get(printLogoName);
		if(result==null){
			try {
				PrintLogoVO infoReslt=CompanySettingServerActionManager.getInstance().getPrintLogoInfoByName(printLogoName);
				if(infoReslt!=null){
					String mFileName=""; //$NON-NLS-1$
					File file;
					// The path is built one level at a time as userHome/company/name.extension,
					// and mkdir creates only one level each time; the home directory's parent is
					// created only when a web-start context is set.
					mFileName=ClientConst.getUserHomeDir();
					file = new File(mFileName);
					if(!ClientUtil.isNullObject(ClientContext.getWebstart())&&!file.getParentFile().exists()){
						file.getParentFile().mkdir();	
					}
					if(!file.exists()){
						file.mkdir();
					}
					mFileName=mFileName+File.separatorChar+ClientContext.getCompany();
					file = new File(mFileName);
					if(!file.exists()){
						file.mkdir();
					}
					mFileName=mFileName+File.separatorChar+printLogoName+"."+infoReslt.getExtension(); //$NON-NLS-1$
					file=new File(mFileName);
					// reuse the local copy when its size matches the server's, otherwise download it again
					if(file.exists() && (!file.exists() || file.length()-infoReslt.getLength().intValue()==0)){
						try {
							FileInputStream input=new FileInputStream(file);
							result = new PrintLogoVO();
							result.setExtension(infoReslt.getExtension());
							result.setLength((int)file.length());
							result.setLogoName(printLogoName);
							byte[] buffer = new byte[(int)file.length()];
							input.read(buffer);
							input.close();
							result.setLogo(buffer);
							printLogoCache.put(printLogoName,result);
						} catch (Exception e1) {
							ClientUtil.showException(e1);
						}
					
					}else{
						result = CompanySettingServerActionManager.getInstance().getPrintLogoByName(printLogoName);
						printLogoCache.put(printLogoName,result);
						if(file.exists()){
							file.delete();
						}
						try {
							FileOutputStream output=new FileOutputStream(file);
							output.write(result.getLogo());
							output.close();
						} catch (Exception e1) {
							ClientUtil.showException(e1);
						}
					}
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
		return result;
	}
	
	@Override
	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new PrintLogoAddPane(), CompanySettingsUtil.getString("PrintLogoAddPane.2AddPrintLogo")); //$NON-NLS-1$
	}

	@Override
	protected void deleteVO(Object o) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().deletePrintLogo(((PrintLogoVO)o).getLogoName());
	}

	@Override
	protected ClientUI getDetailUI(Object o) {
		PrintLogoUI u = new PrintLogoUI();
		u.setVO((PrintLogoVO)o);
		return u;
	}

	@Override
	protected ClientUI getEditUI(Object o) {
		PrintLogoVO vo = (PrintLogoVO)o;
		PrintLogoEditUI ui = new PrintLogoEditUI(vo);
		return ui;
	}

	@Override
	protected boolean isDeletable() {
		return true;
	}
	
	/**
	 * Fetches the logo fresh from the server, not the cache, and shows a no-data message if it is
	 * absent; otherwise it opens a detail tab. showUpdateUI follows the same steps with the edit
	 * UI.
	 */
	public static void showDetailUI(Component parent,String logoName){
		try {
			PrintLogoVO vo = CompanySettingServerActionManager.getInstance().getPrintLogoByName(logoName);
			if(vo==null){
				CommonUI.showNoData(parent);
			}else{
				PrintLogoUI ui = new PrintLogoUI();
				ui.setVO(vo);
		        MainUI.getInstance().showTab(ui);
			}
		} catch (ServerActionException e) {
			e.printStackTrace();
			CommonUI.showException(parent,e);
		}
	}
	
	public static void showUpdateUI(Component parent,String logoName){
		try {
			PrintLogoVO vo = CompanySettingServerActionManager.getInstance().getPrintLogoByName(logoName);
			if(vo==null){
				CommonUI.showNoData(parent);
			}else{
				PrintLogoEditUI ui = new PrintLogoEditUI(vo);
		        MainUI.getInstance().showTab(ui);
			}
		} catch (ServerActionException e) {
			e.printStackTrace();
			CommonUI.showException(parent,e);
		}
	}
}
