/*
 * Static helpers that read company or accounting configuration through
 * CompanySettingServerActionManager. They turn it into flags, a color, a decimal count, translated
 * text or opened screens. Each query asks the manager again; this class keeps no copy. Missing
 * settings and failures fall back to per-method defaults: false for most flags, true for
 * isShowTimeZone, 4 for getDecimalLength, white for the color. Some methods first show a "not
 * exist" message, while others fall back silently.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.PointOfSaleVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.picker.PickerUI;
import com.obriren.bb2.gui.swing.picker.ZipCodeTarget;

import java.awt.Color;
import java.awt.Component;

public final class CompanySettingsUtil {
	/**
	 * Translation bundle name used by every getString overload.
	 */
	private static String module = "CompanySettingsAccess";

	public static String getString(String key) {
		return BB2Translator.getString(module, key);
	}

	/**
	 * The same lookup as the one-argument form, with a single substitution argument passed on to
	 * the translator.
	 */
	public static String getString(String key, String arg) {
		return BB2Translator.getString(module, key, arg);
	}

	public static String getString(String key, Object[] args) {
		return BB2Translator.getString(module, key, args);
	}

	// Company Setting
	public static CompanyUI showCompanySettingsUI(Component parent) {
		// Opens the company settings in a main tab and returns that screen. It returns null after
		// a message when no settings exist, or after showing any exception.
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (vo == null) {
				CommonUI.showMessage(parent,
						CompanySettingsUtil.getString("CompanySettingHomePage.NotExist"));
				return null;
			}
			CompanyUI ui = new CompanyUI();
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
			return ui;
		} catch (Exception ex) {
			ex.printStackTrace();
			CommonUI.showException(parent, ex);
			return null;
		}
	}

	public static PointOfSaleUI showPointOfSaleUI(Component parent) {
		// Unlike the company version, only ServerActionException is caught here.
		try {
			PointOfSaleVO vo = CompanySettingServerActionManager.getInstance().getPointOfSale();
			if (vo == null) {
				CommonUI.showMessage(parent, CompanySettingsUtil
						.getString("CompanySettingHomePage.NotExist"));
				return null;
			}
			PointOfSaleUI ui = new PointOfSaleUI();
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
			return ui;
		} catch (ServerActionException e) {
			e.printStackTrace();
			CommonUI.showException(parent, e);
			return null;
		}
	}

	public static String pickZipCode(Component parent) {
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),
				new ZipCodeTarget());
		ui.setVisible(true);
		String zipCode = (String) ui.getSelectedObject();
		// Empty selections become null, so callers need to check only for null.
		if (zipCode == null || zipCode.equals("")) {
			zipCode = null;
		}
		return zipCode;
	}
	
	public static boolean isUseBomApproval(Component parent) {
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (vo == null) {
				CommonUI.showMessage(parent,
						CompanySettingsUtil.getString("CompanySettingHomePage.NotExist"));
				return false;
			}
			return vo.isUseBomApproval();
		} catch (Exception ex) {
			ClientUtil.showException(parent, ex);
			return false;
		}
	}
	
	public static boolean isShowOrgAndLevelForPart(Component parent){
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (vo == null) {
				CommonUI.showMessage(parent,
						CompanySettingsUtil.getString("CompanySettingHomePage.NotExist"));
				return false;
			}
			return vo.isShowOrgAndLevelForPart();
		} catch (Exception ex) {
			ClientUtil.showException(parent, ex);
			return false;
		}
	}
	
	public static boolean isShowEngGroupUser(Component parent){
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (vo == null) {
				CommonUI.showMessage(parent,
						CompanySettingsUtil.getString("CompanySettingHomePage.NotExist"));
				return false;
			}
			// True only when both the organisation/level display and the engineering group user
			// flags are on.
			if(vo.isShowOrgAndLevelForPart() && vo.isUseEngGroupUser()){
				return true;
			}
			return false;
		} catch (Exception ex) {
			ClientUtil.showException(parent, ex);
			return false;
		}
	}
	
	
	
	public static boolean isSeparateCVAddress(Component parent) {
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (vo == null) {
				CommonUI.showMessage(parent,
						CompanySettingsUtil.getString("CompanySettingHomePage.NotExist"));
				return false;
			}
			return vo.isSeparateCV();
		} catch (Exception ex) {
			ClientUtil.showException(parent, ex);
			return false;
		}
	}
	
	public static boolean isUseChangedApproval(Component parent) {
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (vo == null) {
				CommonUI.showMessage(parent,
						CompanySettingsUtil.getString("CompanySettingHomePage.NotExist"));
				return false;
			}
			return vo.isUseOrderChangeApproval();
		} catch (Exception ex) {
			ClientUtil.showException(parent, ex);
			return false;
		}
	}
	
	public static boolean isCosl(Component parent) {
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (vo == null) {
				CommonUI.showMessage(parent,
						CompanySettingsUtil.getString("CompanySettingHomePage.NotExist"));
				return false;
			}
			// Exact, case-sensitive match of the company id; putting the literal first keeps a
			// null id from throwing.
			if (!"COSL".equals(vo.getCompanyId()))
				return false;
			return true;
		} catch (Exception ex) {
			ClientUtil.showException(parent, ex);
			return false;
		}
	}
	
	/**
	 * Darker yellow when order-change approval is on, otherwise white. White is also returned when
	 * settings are missing (after a message) or an error occurs.
	 */
	public static Color getChangedApprovalColor(Component parent) {
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (vo != null ) {
				if ( vo.isUseOrderChangeApproval())
				{
					return Color.yellow.darker();
				}
				else
				{
					return Color.white;
				}
			}
			CommonUI.showMessage(parent,CompanySettingsUtil.getString("CompanySettingHomePage.NotExist"));
		} catch (Exception ex) {
			ClientUtil.showException(parent, ex);
		}
		return Color.white;
	}
	
	/**
	 * Missing settings give false with no message; only ServerActionException is caught.
	 */
	public static boolean isPrintBarCodeForOrder(Component parent)
	{
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (vo == null) {
				return false;
			}
			return vo.isPrintBarCodeForOrder();
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return false;
		}
	}

	/**
	 * Defaults to true when settings are missing or the lookup fails.
	 */
	public static boolean isShowTimeZone(Component parent) {
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (vo == null) {
				return true;
			}
			return vo.isShowTimeZone();
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return true;
		}
	}
	
	/**
	 * True only when the accounting local setting is "CHINA" in any letter case and automatic GL
	 * approval is off. It returns a result and changes nothing.
	 */
	public static boolean setChinaAccountSummary() {
		try {
			AccountingConfigurationVO vo = CompanySettingServerActionManager.getInstance()
					.getAccountingConfiguration();
			if (vo == null) {
				return false;
			}
			 
			  if ("CHINA".equalsIgnoreCase(vo.getLocalSettings()) &&!vo.isUseAutoApprovalGl()) {
				return true;
			}
			 
			return false;
		} catch (Exception e) {
			ClientUtil.showException(e);
			return false;
		}
	}
  
  /**
   * The same "CHINA" check as above, without the GL auto-approval condition.
   */
  public static boolean isChinaAccount() {
    try {
      AccountingConfigurationVO vo = CompanySettingServerActionManager.getInstance().getAccountingConfiguration();
      if (vo == null) {
        return false;
      }
      if ("CHINA".equalsIgnoreCase(vo.getLocalSettings())) {
        return true;
      }
      return false;
    } catch (Exception e) {
      ClientUtil.showException(e);
      return false;
    }
  }
	
	
	public static boolean isInDirectExchangeRate() {
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (vo == null) {
				return false;
			}
			// Exact, case-sensitive comparison; a null exchange-rate value gives false.
			if ("INDIRECTEXCHANGERATE".equals(vo.getExchangeRate())) {
				return true;
			}
			return false;
		} catch (Exception e) {
			ClientUtil.showException(e);
			return false;
		}
	}
	
	/**
	 * Falls back to 4 decimal places when settings are missing or the lookup fails.
	 */
	public static int getDecimalLength() {
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (vo == null) {
				return 4;
			}
			return vo.getDecimalLength();
		} catch (Exception e) {
			ClientUtil.showException(e);
			return 4;
		}
	}
	
	/**
	 * Returns the company's valuation-storage flag, or false when settings are missing or the
	 * lookup fails.
	 */
	public static boolean isAPAccural() {
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (vo == null) {
				return false;
			}
			return vo.isValuationStorage();
		} catch (Exception e) {
			ClientUtil.showException(e);
			return false;
		}
	}

}
