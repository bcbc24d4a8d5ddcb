/*
 * Handles currencies for the currency list. It keeps a static cache of current currencies keyed by
 * code, offers a case-insensitive check for whether a code is taken (used when adding), and
 * provides the add, edit, detail and delete actions. Edit and detail views work on a CurrencyAgent
 * that pairs a CurrencyVO with fiscal-year settings: the current year for list actions, or a given
 * year for showCurrencyUI. createUpdateUI reloads the currency for that year and may add an
 * exchange-rate step. Its finish action saves either the rates or the symbol and returns an agent
 * reloaded from the server.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CurrencyAgent;
import com.obriren.bb2.common.CurrencyExchangeVO;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class CurrencyActionManager extends AbstractActionManager {
    static {
        // The method is named as a string, so renaming clearCache also means changing this
        // argument.
        MainUIActionManager.registerCache(CurrencyActionManager.class,"clearCache");
    }
    /**
     * Code-to-VO map in the order the server returned the currencies; null means not loaded.
     */
    private static Map<String,CurrencyVO> currencyCache=null;

    public static Map<String, CurrencyVO> getCurrencyCache() {
        if(currencyCache==null) {
            // The map is assigned before the fetch, so after a server error an empty map stays
            // cached until clearCache.
            currencyCache=new LinkedHashMap<String,CurrencyVO>();
            try {
                Collection<CurrencyVO> coll=CompanySettingServerActionManager.getInstance().findAllCurrentCurrency(0,Integer.MAX_VALUE);
                if(coll!=null) {
                    for(CurrencyVO vo:coll) {
                        currencyCache.put(vo.getCurrency(), vo);
                    }
                }
            } catch (ServerActionException ex) {
                ClientUtil.showException(ex);
            }
        }
        return currencyCache;
    }
    public static void clearCache() {
        currencyCache=null;
    }
    /**
     * Returns true for an id that ClientUtil.isNullObject accepts, so the add form rejects it as
     * if the code were taken.
     */
    public static boolean isInCurrencyCache(String id) {
        if(ClientUtil.isNullObject(id)) {
            return true;
        }
        // A scan rather than a map lookup, so that "usd" matches a cached "USD".
        for(String currency:getCurrencyCache().keySet()) {
            if(id.equalsIgnoreCase(currency)) {
                return true;
            }
        }
        return false;
    }

    public CurrencyActionManager(CurrencyListUI listUI) {
        super(listUI);
    }

    @Override
    protected ClientUI getEditUI(Object vo) {
        try {
            CurrencyVO currencyVO=(CurrencyVO)vo;
            CurrencyAgent agent = new CurrencyAgent();
            agent.setVo(currencyVO);
            agent.setFiscalYearSettingsVO(AccountingServerActionManager.getInstance().getCurrentFiscalYearSettings());
            // Passing false hides the rate table, so an edit from the list saves only the symbol.
            return createUpdateUI(getListUI(), agent,false);
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }
        // Reached only after a server error has been shown.
        return null;
    }

     public static ClientUI createUpdateUI(Component listUI, CurrencyAgent agent,boolean isShowTable) {
        try {
            // Reloads the currency for the agent's fiscal year instead of using the VO passed in.
            // Both the agent's VO and its fiscal-year settings must be set; CurrencyAddPane checks
            // the latter before calling.
            final CurrencyVO currencyVO = CompanySettingServerActionManager.getInstance().getCurrency(agent.getVo().getCurrency(), agent.getFiscalYearSettingsVO().getFy());
            Vector<UpdateStep> steps=new Vector<UpdateStep>();
            steps.add(new UWCurrencyPane(currencyVO,isShowTable));
            CompanyVO co=CompanySettingServerActionManager.getInstance().getCompanySettings();
            // Example: with company currency USD, editing EUR with isShowTable true adds the rate
            // step. Editing USD, or any currency with isShowTable false, gives only the currency
            // step. The comparison ignores case.
            if(!currencyVO.getCurrency().equalsIgnoreCase(co.getCurrency()) && isShowTable) {
                // The agent takes the reloaded VO, so the rate step and updateExchangeByfiscalYear
                // work on that year's data.
                agent.setVo(currencyVO);
                steps.add(new UWCurrencyExchangePane(agent));
            }
            // Captured in a final local so the anonymous finish action can read the year.
            final String fy = agent.getFiscalYearSettingsVO().getFy();
            UpdateFinishAction finishAction=new AbstractFinishAction(currencyVO,listUI) {
                @Override
                public Object submitToServer() throws ServerActionException {
                    // With the table shown, the whole agent is saved for its year; otherwise only
                    // the code and symbol are updated.
                    if(isShowTable){
                    CompanySettingServerActionManager.getInstance().updateExchangeByfiscalYear(agent);
                    }else{
                    CompanySettingServerActionManager.getInstance().updateCurrency(((CurrencyVO)vo).getCurrency(),((CurrencyVO)vo).getSymbol());
                    }
                    // The result is a new agent holding the currency reloaded for the same year,
                    // with the original fiscal-year settings.
                    CurrencyAgent returnAgent = new CurrencyAgent();
                    returnAgent.setVo(CompanySettingServerActionManager.getInstance().getCurrency(((CurrencyVO)vo).getCurrency(), fy));
                    returnAgent.setFiscalYearSettingsVO(agent.getFiscalYearSettingsVO());
                    return returnAgent;
                }
                @Override
                public ClientUI getDetailUI() {
                    return new CurrencyUI();
                }
            };
            ClientUI ui=UpdateUIFactory.createUpdateUI(AccountingUtil.getString("CurrencyActionManager.UpdateMessage", agent.getVo().getCurrency()), steps, finishAction);
            return ui;
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }
        return null;
    }

    @Override
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new CurrencyAddPane(), CompanySettingsUtil.getString("CurrencyActionManager.AddCurrency"));
    }

    @Override
    protected boolean isDeletable() {
        return true;
    }

    @Override
    protected void deleteVO(Object vo) throws ServerActionException {
      CurrencyVO currencyVO=(CurrencyVO)vo;
      String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
      // The company's own currency, matched ignoring case, is not deleted. A message is shown and
      // nothing goes to the server.
      if(BB2Util.isNotEmptyString(currencyVO.getCurrency()) && currencyVO.getCurrency().equalsIgnoreCase(currency)){
        CommonUI.showMessage(getListUI(),  CompanySettingsUtil.getString("CompanyUnitActionManager.CanNotDeleteLocalCurrency"));
      }else{
        CompanySettingServerActionManager.getInstance().deleteCurrency(currencyVO.getCurrency());
        // The cache is cleared so the deleted code no longer counts as taken in isInCurrencyCache.
        clearCache();
      }
    }
    @Override
    public ClientUI getDetailUI(Object vo) throws ServerActionException {
        CurrencyVO currencyVO=(CurrencyVO)vo;
        CurrencyUI currencyUI = new CurrencyUI();
        CurrencyAgent agent = new CurrencyAgent();
        agent.setVo(currencyVO);
        // Detail views opened from the list always use the current fiscal year.
        FiscalYearSettingsVO fiscalYearSettingsVO = AccountingServerActionManager.getInstance().getCurrentFiscalYearSettings();
        agent.setFiscalYearSettingsVO(fiscalYearSettingsVO);
        currencyUI.setVO(agent);
        return currencyUI;
   }

   /**
    * fyNumber selects both the currency data fetched and the fiscal-year settings given to the
    * view.
    */
   public static void showCurrencyUI( Component parent,String currencyNumber,String fyNumber) {
       try {
           CurrencyVO vo = CompanySettingServerActionManager.getInstance().getCurrency(currencyNumber, fyNumber);
           if (vo == null) {
               CommonUI.showMessage(parent,
                                    AccountingUtil.getString("ARInvoiceActionManager.APNotfound", currencyNumber));
               return;
           }
           CurrencyUI currencyUI = new CurrencyUI();
           CurrencyAgent agent = new CurrencyAgent();
           agent.setVo(vo);
           FiscalYearSettingsVO fy = AccountingServerActionManager.getInstance().findFiscalYearSettingsByPk(fyNumber);
           agent.setFiscalYearSettingsVO(fy);
           currencyUI.setVO(agent);
          MainUI.getInstance().showTab(currencyUI);
       } catch (ServerActionException re) {
           ClientUtil.showException(re);
       }
   }
   /**
    * Returns null after the error is shown when the server call fails.
    */
   public static Collection<CurrencyExchangeVO> getCurrencyExchangeTable(String currencyNumber,String fyNumber) {
       Collection<CurrencyExchangeVO> data = null;
       try {

           data = CompanySettingServerActionManager.getInstance().findExchangeByfiscalYear(currencyNumber,fyNumber);
       } catch (ServerActionException re) {
           ClientUtil.showException(re);
       }
       return data;
   }

}
