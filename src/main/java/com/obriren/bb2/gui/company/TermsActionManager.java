/*
 * Manages terms-and-conditions documents, keyed by order type, for the list view and for static
 * callers. getTermsConditionVOfromName keeps an in-memory map plus a PDF copy under the user's
 * home folder. It downloads the full document only when the local file is missing or its size
 * differs from the server's. clearCache empties the map, and the add and edit screens call it
 * after saving. showDetailUI and showUpdateUI fetch a document by order type and open a detail or
 * edit tab, showing a no-data message when no record exists.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.TermsConditionVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class TermsActionManager extends AbstractActionManager {

	static {
		// Passes this class and the name of its static clearCache method to MainUIActionManager.
		MainUIActionManager.registerCache(TermsActionManager.class,
				"clearCache");
	}

	/**
	 * Shared by all instances and static callers and keyed by order type. An entry is added only
	 * after a document loads successfully.
	 */
	private static Map<String, TermsConditionVO> termsCache = new HashMap<String, TermsConditionVO>();

	public TermsActionManager(TermsListUI ui) {
		super(ui);
	}

	public static void clearCache() {
		termsCache.clear();
	}

	/**
	 * A cache hit returns at once. On a miss, the light info record is fetched first. If the
	 * server has none, null is returned and nothing is cached, so the next call asks the server
	 * again. Server errors are shown and also give null.
	 */
	public static TermsConditionVO getTermsConditionVOfromName(String termName) {
		TermsConditionVO result = termsCache.get(termName);
		if (result == null) {
			try {
				TermsConditionVO infoReslt = CompanySettingServerActionManager
						.getInstance()
						.getTermsConditionsInfoByOrderType(termName);
				if (infoReslt != null) {
					// The local copy lives under the user's home folder, then BB2, then the
					// current company, named after the order type with a .pdf suffix.
					File file = new File(System.getProperty("user.home")
							+ File.separatorChar + "BB2" + File.separatorChar
							+ ClientContext.getCompany() + File.separatorChar
							+ termName + ".pdf");
					if (!file.getParentFile().exists()) {
						file.getParentFile().mkdirs();
					}
					// Only byte counts are compared. A 2048-byte local file against a server
					// length of 2048 is read from disk, while 2000 against 2048 triggers a full
					// download that overwrites the file.
					if (!file.exists() || (file.exists() && file.length() - infoReslt.getLength() !=0)) {
						result = CompanySettingServerActionManager.getInstance()
								.getTermsConditionsByOrderType(termName);
						termsCache.put(termName, result);
						try {
							FileOutputStream output = new FileOutputStream(file);
							output.write(result.getDocument());
							output.close();
						} catch (Exception e) {
							ClientUtil.showException(e);
						}

					} else {
						try {
							FileInputStream input = new FileInputStream(file);
							// Rebuilt from the file alone, so the extension is fixed to pdf and no
							// summary or ID is set.
							result = new TermsConditionVO();
							result.setExtension("pdf");
							result.setLength((int) file.length());
							result.setOrderType(termName);
							byte[] document = new byte[(int) file.length()];
							try {
								input.read(document);
							} finally {
								input.close();
							}
							result.setDocument(document);
							termsCache.put(termName, result);
						} catch (Exception e) {
							ClientUtil.showException(e);
						}

					}
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}

		}
		return result;
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new TermsAddPane(),
				CompanySettingsUtil.getString("TermsAddPane.2AddTerms"));
	}

	protected void deleteVO(Object o) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().deleteTermsCondition(
				((TermsConditionVO) o).getOrderType());
	}

	protected ClientUI getDetailUI(Object o) {
		TermsUI ui = new TermsUI();
		ui.setVO((TermsConditionVO) o);
		return ui;
	}

	protected ClientUI getEditUI(Object o) {
		TermsConditionVO vo = (TermsConditionVO) o;
		// Reloads the record by order type instead of editing the list's copy.
		return showUpdateUI(getListUI(), vo.getOrderType());
	}

	protected boolean isDeletable() {
		return true;
	}

	public static void showDetailUI(Component parent, String term) {
		try {
			TermsConditionVO vo = CompanySettingServerActionManager
					.getInstance().getTermsConditionsByOrderType(term);
			if (vo == null) {
				CommonUI.showNoData(parent);
			} else {
				TermsUI ui = new TermsUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	public static ClientUI showUpdateUI(Component parent, String term) {
		try {
			TermsConditionVO vo = CompanySettingServerActionManager
					.getInstance().getTermsConditionsByOrderType(term);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return null;
			} else {
				TermsEditUI ui = new TermsEditUI(vo);
				MainUI.getInstance().showTab(ui);
				return ui;
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return null;
		}
	}
}
