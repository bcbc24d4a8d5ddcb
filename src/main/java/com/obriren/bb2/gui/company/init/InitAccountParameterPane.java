/*
 * A wizard page that wraps a SetupUI tree of account-parameter setup pages and decides whether the
 * wizard may leave it. initUIData presses the setup's hidden refresh button. The anonymous
 * SetupUI's retrieveVO rebuilds the page list through a detail thread. checkError and saveUIData
 * both walk every tree element and count new alarms. The flags isNext and isExit are set from
 * outside through setIsNext and setIsExit; they decide whether saveUIData runs its checks at all
 * and whether it shows prompts or quietly accepts.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.acc.setup.PageAccumulatedDepreciationAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PageArApAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PageArBankTransferFeeAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PageBusinessIncomeAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PageCheckingAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PageCogsAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PageCogsScrapAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PageCostOfProductionAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PageEmployeeLaborAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PageExchangeGainLossAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PageFiscalYearPane;
import com.obriren.bb2.gui.company.acc.setup.PageInventoryCostMethodPane;
import com.obriren.bb2.gui.company.acc.setup.PageProfitForTheCurrentYearPane;
import com.obriren.bb2.gui.company.acc.setup.PagePurchaseInboundFreightAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PagePurchaseManufacturerAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PagePurchasePrepayAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PagePurchaseReceiveDebitAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PageRetainedEarningPane;
import com.obriren.bb2.gui.company.acc.setup.PageSalesOutboundFreightAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PageSalesPrepayAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PageSalesSoldCreditAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PageValueAddedTaxPane;
import com.obriren.bb2.gui.company.acc.setup.PageWoIssueWipDebitAccountPane;
import com.obriren.bb2.gui.company.acc.setup.PageWoReceiveDebitAccountPane;
import com.obriren.bb2.gui.company.acc.setup.SetupPane;
import com.obriren.bb2.gui.company.acc.setup.SetupUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import twaver.Element;
import twaver.tree.TTree;

public class InitAccountParameterPane extends AbstractWizardPage {

    // when false, saveUIData skips its checks
    private boolean isNext = true;

    /**
     * Set through setIsExit. When true, checkError reports alarmed pages and resets this flag to
     * false. saveUIData then shows no message or dialog and returns true unless a server call
     * throws.
     */
    private boolean isExit = false;

    /**
     * The overridden retrieveVO and initPages below decide which setup pages the tree holds and in
     * what order.
     */
    private SetupUI setup = new SetupUI(true) {
	  
	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
	    // queryFromServer returns null, so the thread fetches nothing; it only runs
	    // actionPerformed, which rebuilds the pages, recolours this wizard page and resets the
	    // border.
	    new AbstractDetailThread(this, true, false) {

		    @Override
		    public void actionPerformed(Object vo) throws Exception {
			initPages();
			WizardGeneralPane.setBgColor(InitAccountParameterPane.this, WizardUI.WIZARD_BACKGROUND);
			setup.setPaneBorder();
		    }

		    public Object queryFromServer() throws ServerActionException {
			return null;
		    }
		}.execute();
	    return super.retrieveVO(key);
	}

	protected void initPages() {
	    // Clearing first means each call replaces the page list instead of adding a second copy of
	    // every page.
	    tree.getDataBox().clear();
	    addStepPane(new PageFiscalYearPane(this, true));
	    addStepPane(new PageRetainedEarningPane(this));
	    // The try wraps every add after the retained-earning page. If getAccountingConfiguration
	    // throws, the exception is shown and only the fiscal-year and retained-earning pages
	    // remain.
	    try {
		// The current-year profit page appears only when the accounting configuration has
		// carry-over of profit and loss turned on.
		if (CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUseCarryOverPL()) {
		    addStepPane(new PageProfitForTheCurrentYearPane(this));
		}		
		addStepPane(new PageInventoryCostMethodPane(this,true));
		addStepPane(new PageWoReceiveDebitAccountPane(this));
		addStepPane(new PageWoIssueWipDebitAccountPane(this));
		addStepPane(new PagePurchaseReceiveDebitAccountPane(this));
		addStepPane(new PageValueAddedTaxPane(this, true));
		addStepPane(new PagePurchasePrepayAccountPane(this));
		addStepPane(new PagePurchaseInboundFreightAccountPane(this));
		addStepPane(new PagePurchaseManufacturerAccountPane(this));
		addStepPane(new PageSalesSoldCreditAccountPane(this));
		addStepPane(new PageSalesPrepayAccountPane(this));
		addStepPane(new PageSalesOutboundFreightAccountPane(this));
		addStepPane(new PageCogsAccountPane(this));
		addStepPane(new PageCogsScrapAccountPane(this));
		addStepPane(new PageCostOfProductionAccountPane(this));
		addStepPane(new PageAccumulatedDepreciationAccountPane(this));
		addStepPane(new PageEmployeeLaborAccountPane(this));
		addStepPane(new PageBusinessIncomeAccountPane(this));
		// The same page class is added twice, once with false and once with true, giving two
		// separate tree entries.
		addStepPane(new PageArApAccountPane(this, false));
		addStepPane(new PageArApAccountPane(this, true));
		addStepPane(new PageArBankTransferFeeAccountPane(this));
		addStepPane(new PageExchangeGainLossAccountPane(this));
		addStepPane(new PageCheckingAccountPane(this));
	    } catch (ServerActionException e) {
		ClientUtil.showException(e); 
	    }
	    ((Element) tree.getDataBox().iteratorReverse().next()).setSelected(true);
	}

	// Each page is filed under its own title and gets its alarm state updated. checkError and
	// saveUIData later read these alarm counts.
	protected void addStepPane(SetupPane pane) {
	    addPage(pane.getTitle(), pane);
	    updateAlarm(pane);
	    pane.setShowColor(true);
	}
    };

    public InitAccountParameterPane() {
	centerPane.setLayout(new BorderLayout());
	centerPane.add(this.setup, BorderLayout.CENTER);
	// The setup's own buttons are hidden, so its refresh is reached only through initUIData.
	this.setup.getButtonPane().setVisible(false);
	setup.setPaneBorder();
    }

    /**
     * Does work only when isExit is true and returns null otherwise. It adds one identical message
     * per element with new alarms; three alarmed pages give three copies of the same string.
     * isExit is cleared, so a second call returns null.
     */
    public Vector<String> checkError() {
	if (isExit) {
	    Vector<String> errors = new Vector<String>();
	    TTree tree = setup.getTree();
	    List list = tree.getDataBox().getAllElements();
	    Iterator iter = list.iterator();
	    while (iter.hasNext()) {
		Element element = (Element) iter.next();
		int count = 0;
		count = element.getAlarmState().getNewAlarmCount();
		if (count > 0) {
		    errors.add(CompanySettingsUtil.getString("InitAccountParameterPane.SomeConfigurationIsWrong"));
		}
	    }
	    isExit = false;
	    return errors;
	}
	return null;
    }
   
    public String getInitStep() {
	return "SetupAccountParameters";
    }
    public void initUIData() throws Exception {
	// doClick fires the refresh button's action even though its pane was hidden in the
	// constructor.
	this.setup.getButtonPane().getRefreshButton().doClick();
    }

    /**
     * When isNext is true, checks run in a fixed order and only the first failure is reported: a
     * missing current fiscal year, then a blank inventory valuation method, then alarmed pages.
     * For example, with no fiscal year and two alarmed pages, only the fiscal-year message appears
     * and false is returned. A ServerActionException returns false even when isExit is set.
     */
    @Override
    public boolean saveUIData() {
	if(isNext){
	    Vector<String> errors = new Vector<String>();
	    TTree tree = setup.getTree();
	    List list = tree.getDataBox().getAllElements();
	    Iterator iter = list.iterator();
	    while (iter.hasNext()) {
		Element element = (Element) iter.next();
		int count = 0;
		count = element.getAlarmState().getNewAlarmCount();
		if (count > 0) {
		    errors.add(CompanySettingsUtil.getString("InitAccountParameterPane.SomeConfigurationIsWrong"));
		}
	    }	
	    FiscalYearSettingsVO fyVO = null;
	    String method = "";
	    try {
		fyVO = AccountingServerActionManager.getInstance().getCurrentFiscalYearSettings();
		AccountingSettingsVO acctSettingVO = CompanySettingServerActionManager.getInstance().getAccountingSettings();
		method = acctSettingVO.getInventoryValuation();
	    } catch (ServerActionException e) {
		ClientUtil.showException(e);
		return false;
	    }
	    // The branches form an else-if chain, so alarms are only considered once a fiscal year
	    // exists and a valuation method is set.
	    if (fyVO == null) {
		if (!isExit) {
		    CommonUI.showMessage(this, CompanySettingsUtil.getString("InitAccountParameter.CurrentFiscalYearRequested"));
		    return false;
		}
	    } else if (method == null || method.trim().length() == 0) {
		if(!isExit){
		    CommonUI.showMessage(this, CompanySettingsUtil.getString("PageInventoryCostMethodPane.InventoryCostValuationMethoddidnotset"));
		    return false;
		}
	    } else if (errors != null && errors.size()>0 && !isExit) {
		int option = JOptionPane.showConfirmDialog(this, CompanySettingsUtil.getString("InitAccountParameter.ErrorSetupMessage"), EngineeringUtil.getString("UWPartManufacturerPane.ConfirmDialog"), JOptionPane.YES_OPTION);
		// Answering yes accepts the page despite the alarms; any other answer keeps the user here.
		if (option == JOptionPane.YES_OPTION) {
		    isNext = true;
		    return true;
		} else {
		    isNext = true;
		    return false;
		}
	    }
	}
	// Each accepting path resets isNext, so a setIsNext(false) call skips the checks for one save
	// only.
	isNext = true;
	return true;
    }

    /**
     * Errors, warnings and their messages are all turned off here; this page's own dialogs in
     * saveUIData carry the feedback.
     */
    public boolean showErrorMessage() {
	return false;
    }

    public Vector<String> checkWaring() {
	return null;
    }

    public boolean showWaringMessage() {
	return false;
    }

    public String getDecription() {
	return  CompanySettingsUtil.getString("InitAccountParameterPane.Decription");
    }

    public void setIsNext(boolean next){
	this.isNext = next;
    }

    public void setIsExit(boolean isExit) {
	this.isExit = isExit;
    }

    @Override
    public String getRemark() {
 	return null;
    }


}
