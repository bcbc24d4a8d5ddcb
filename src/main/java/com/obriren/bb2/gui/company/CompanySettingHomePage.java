/*
 * Builds the company control panel: a home page of tabs, each holding group panes filled with
 * search and add entries whose labels all come from CompanySettingsUtil.getString keys. Each
 * nested pane passes its label to HomePageBaseSearchPane and overrides getSearchResultUI to
 * produce a ClientUI. Add entries wrap a fresh add form in AddUI.createAddDialog, and settings
 * entries load the company record from CompanySettingServerActionManager first. List entries
 * return anonymous list UIs whose queryFromServer and getTotalCount page through server data by
 * first index and length. The constructor fills the first tab inherited from BaseHomePage, then
 * creates further HomePageTabPane instances, fills their groups and registers each with
 * addTabPane. One server call, the accounting configuration lookup, runs during construction.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.ap.APHomePageAuditSearchPane;
import com.obriren.bb2.gui.acc.ar.ARHomePageAuditSearchPane;
import com.obriren.bb2.gui.acc.gl.AllGLCategorySearchPane;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.customsearch.CustomSearchModel;
import com.obriren.bb2.gui.company.customsearch.CustomSearchUtil;
import com.obriren.bb2.gui.company.customsearch.HomePageCustomSearchPane;
import com.obriren.bb2.gui.company.license.LicenseUI;
import com.obriren.bb2.gui.company.pos.AllPaymentSearchPane;
import com.obriren.bb2.gui.company.pos.POSSettingSearchPane;
import com.obriren.bb2.gui.company.printlogo.AllPrintLogoSearchPane;
import com.obriren.bb2.gui.company.printlogo.PrintLogoAddPane;
import com.obriren.bb2.gui.company.printtemplate.CompanySettingHomePageAddPrintTemplatePane;
import com.obriren.bb2.gui.company.printtemplate.CompanySettingHomePageSearchByPrintTemplatePane;
import com.obriren.bb2.gui.company.unit.CompanyUnitAddPane;
import com.obriren.bb2.gui.company.unit.HomePageCompanyUnitTopoSearchPane;
import com.obriren.bb2.gui.company.unit.HomepageCompanyUnitSearchAllPane;
import com.obriren.bb2.gui.company.unit.HomepageCompanyUnitSearchPane;
import com.obriren.bb2.gui.company.workflow.CompanySettingHomePageAddWorkFlowPane;
import com.obriren.bb2.gui.company.workflow.HomepageSystemPrefinedWorkFlowSearchPane;
import com.obriren.bb2.gui.company.workflow.HomepageWorkFlowSearchPane;
import com.obriren.bb2.gui.eng.bom.BomHomePageAuditEmptyBillPane;
import com.obriren.bb2.gui.eng.bom.BomHomePageAuditRecursiveBillPane;
import com.obriren.bb2.gui.eng.part.PartHomePageAuditBomPane;
import com.obriren.bb2.gui.eng.part.PartHomePageAuditDrawingPane;
import com.obriren.bb2.gui.eng.part.PartHomePageAuditDwgPane;
import com.obriren.bb2.gui.eng.part.PartHomePageAuditWiPane;
import com.obriren.bb2.gui.man.wi.WorkInstructionHomePageAuditWiAvgHoursSearchPane;
import com.obriren.bb2.gui.man.wi.WorkInstructionHomePageZeroRuntimeSeqSearchPane;
import com.obriren.bb2.gui.man.wi.wiapproval.WorkInstructionApprovalHomePageSearchPane;
import com.obriren.bb2.gui.pur.control.POReviewHomePageSearchAllPane;
import com.obriren.bb2.gui.pur.mrp.MRPHomePageOnDemandSearchPane;
import com.obriren.bb2.gui.pur.rtv.RTVReviewHomePageSearchAllPane;
import com.obriren.bb2.gui.sales.control.SOReviewHomePageAllSearchPane;
import com.obriren.bb2.gui.sales.rma.RMAReviewHomePageSearchAllPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageSearchAuditAllOnHandPane;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageSearchInQANeedtobeAuditReportPane;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageSearchInSIPNeedtobeAuditReportPane;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageSearchNeedtobeAuditReportPane;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageSearchPartOnHandLessThanMinQty;
import com.obriren.bb2.gui.ware.physicalInventory.PhysicalInventoryHomePageSearchNeedtobeAuditReportPane;
import com.obriren.bb2.gui.ware.warehouse.WarehouseHomePageAuditLastinventoryPane;
import com.obriren.bb2.gui.wo.approval.WOApprovalHomePageSearchAllPane;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * All layout happens in the constructor. The nested static classes are the pane types it uses, and
 * none of them declares a field of its own.
 */
public class CompanySettingHomePage extends BaseHomePage {

    /**
     * Add entry for weight units: its button is given NEW_ICON, and triggering it returns a dialog
     * around a WeightUnitAddPane rather than a result list.
     */
    static class CompanyHomeAddWeightUnitPane extends HomePageBaseSearchPane {

        CompanyHomeAddWeightUnitPane() {
            super(CompanySettingsUtil.getString("CompanySettingHomePage.AddWeightUnit")); //$NON-NLS-1$
            getSearchButton().setIcon(IconStore.NEW_ICON);
        }

        /**
         * A new WeightUnitAddPane is created on every call, so no add pane instance is shared
         * between two dialogs. The AddWeightUnit key serves both as the entry label and as the
         * dialog title.
         */
        public ClientUI getSearchResultUI() throws ServerActionException {
            return AddUI.createAddDialog(new WeightUnitAddPane(), CompanySettingsUtil.getString("CompanySettingHomePage.AddWeightUnit")); //$NON-NLS-1$
        }
    }

    /**
     * Same add pattern as the weight unit entry, built on BuyerCodeAddPane, with the AddBuyerCode
     * key used for both the button label and the dialog title.
     */
    static class CompanyHomeAddBuyerCodePane extends HomePageBaseSearchPane {

        CompanyHomeAddBuyerCodePane() {
            super(CompanySettingsUtil.getString("CompanySettingHomePage.AddBuyerCode")); //$NON-NLS-1$
            getSearchButton().setIcon(IconStore.NEW_ICON);
        }

        public ClientUI getSearchResultUI() throws ServerActionException {
            return AddUI.createAddDialog(new BuyerCodeAddPane(), CompanySettingsUtil.getString("CompanySettingHomePage.AddBuyerCode")); //$NON-NLS-1$
        }
    }

    /**
     * Same add pattern, built on PartTypeAddPane, with one key for the label and the dialog title.
     */
    static class CompanyHomeAddPartTypePane extends HomePageBaseSearchPane {

        CompanyHomeAddPartTypePane() {
            super(CompanySettingsUtil.getString("CompanySettingHomePage.AddPartType")); //$NON-NLS-1$
            getSearchButton().setIcon(IconStore.NEW_ICON);
        }

        public ClientUI getSearchResultUI() throws ServerActionException {
            return AddUI.createAddDialog(new PartTypeAddPane(), CompanySettingsUtil.getString("CompanySettingHomePage.AddPartType")); //$NON-NLS-1$
        }
    }

    /**
     * Same add pattern, built on CurrencyAddPane, with one key for the label and the dialog title.
     */
    static class CompanyHomeAddCurrencyPane extends HomePageBaseSearchPane {

        CompanyHomeAddCurrencyPane() {
            super(CompanySettingsUtil.getString("CompanySettingHomePage.AddCurrency")); //$NON-NLS-1$
            getSearchButton().setIcon(IconStore.NEW_ICON);
        }

        public ClientUI getSearchResultUI() throws ServerActionException {
            return AddUI.createAddDialog(new CurrencyAddPane(), CompanySettingsUtil.getString("CompanySettingHomePage.AddCurrency")); //$NON-NLS-1$
        }
    }

    /**
     * Unlike the other add entries, the button label and the dialog title come from two different
     * keys, PrintLogoAddPane.2AddTermsConditions and TermsAddPane.2AddTerms. Changing one text
     * therefore leaves the other as it is.
     */
    static class CompanyHomeAddTermsPane extends HomePageBaseSearchPane {
        CompanyHomeAddTermsPane() {
            super(CompanySettingsUtil.getString("PrintLogoAddPane.2AddTermsConditions")); //$NON-NLS-1$
            getSearchButton().setIcon(IconStore.NEW_ICON);
        }

        public ClientUI getSearchResultUI() throws ServerActionException {
            return AddUI.createAddDialog(new TermsAddPane(), CompanySettingsUtil.getString("TermsAddPane.2AddTerms")); //$NON-NLS-1$
        }
    }

    /**
     * Same add pattern, built on PrintLogoAddPane, reusing the PrintLogoAddPane.2AddPrintLogo key
     * for both the label and the dialog title.
     */
    static class CompanyHomeAddPrintLogoPane extends HomePageBaseSearchPane {
        CompanyHomeAddPrintLogoPane() {
            super(CompanySettingsUtil.getString("PrintLogoAddPane.2AddPrintLogo")); //$NON-NLS-1$
            getSearchButton().setIcon(IconStore.NEW_ICON);
        }

        public ClientUI getSearchResultUI() throws ServerActionException {
            return  AddUI.createAddDialog(new PrintLogoAddPane(), CompanySettingsUtil.getString("PrintLogoAddPane.2AddPrintLogo")); //$NON-NLS-1$
        }
    }

    /**
     * Same add pattern, built on DocmentServerAddpane, with the AddDocumentServer key for both the
     * label and the dialog title.
     */
    static class CompanyHomeAddDocumentServerPane extends HomePageBaseSearchPane {

        CompanyHomeAddDocumentServerPane() {
            super(CompanySettingsUtil.getString("CompanySettingHomePage.AddDocumentServer")); //$NON-NLS-1$
            getSearchButton().setIcon(IconStore.NEW_ICON);
        }

        public ClientUI getSearchResultUI() throws ServerActionException {
            return AddUI.createAddDialog(new DocmentServerAddpane(), CompanySettingsUtil.getString("CompanySettingHomePage.AddDocumentServer")); //$NON-NLS-1$
        }

    }

    /**
     * Opens the license screen with the MainUI singleton as its parent. This method itself makes
     * no server call before building the UI.
     */
    public static class LicenseSearchPane extends HomePageBaseSearchPane {

        public LicenseSearchPane() {
            super(CompanySettingsUtil.getString("CompanySettingHomePage.License")); //$NON-NLS-1$
        }

        public ClientUI getSearchResultUI() throws ServerActionException {
             return new LicenseUI(MainUI.getInstance());           
        }
     }

    /**
     * Loads the company settings record each time it is triggered and hands it to
     * CompanySecurityPolicyUI through setVO.
     */
    public static class CompanyUISecurityPaneSearchPane extends HomePageBaseSearchPane {

         public CompanyUISecurityPaneSearchPane() {
             super(CompanySettingsUtil.getString("CompanyUI.SecurityPolicy")); //$NON-NLS-1$
         }

         public ClientUI getSearchResultUI() throws ServerActionException {
             CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
             // When the server has no company record, the user sees the NotExist message and null
             // is returned instead of a UI. Callers of getSearchResultUI must therefore handle a
             // null result.
             if (vo == null) {
                 CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanySettingHomePage.NotExist")); //$NON-NLS-1$
                 return null;
             }
             CompanySecurityPolicyUI ui = new CompanySecurityPolicyUI();
             ui.setVO(vo);
             return ui;
         }
     }

    /**
     * Opens the main company settings UI. It uses the same fetch, null check and NotExist message
     * as the security policy entry, differing only in the UI class it fills.
     */
    public static class CompanySettingSearchPane extends HomePageBaseSearchPane {

        public CompanySettingSearchPane() {
            super(CompanySettingsUtil.getString("CompanySettingHomePage.Super1")); //$NON-NLS-1$
        }

        public ClientUI getSearchResultUI() throws ServerActionException {
            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanySettingHomePage.NotExist")); //$NON-NLS-1$
                return null;
            }
            CompanyUI ui = new CompanyUI();
            ui.setVO(vo);
            return ui;
        }
    }

    /**
     * Shows every fiscal year setting in a detail UI that is filled once, without server-side
     * paging.
     */
    static class CompanyFiscalYearSearchPane extends HomePageBaseSearchPane {

        public CompanyFiscalYearSearchPane() {
            super(CompanySettingsUtil.getString("CompanySettingHomePage.CompanyFiscalYears")); //$NON-NLS-1$

        }

        public ClientUI getSearchResultUI() throws ServerActionException {
            CompanySettingFiscalYearDetailUI ui = new CompanySettingFiscalYearDetailUI(false);
            // Requesting first index 0 and length Integer.MAX_VALUE makes one call return all
            // fiscal year settings instead of a page. The cast requires the manager to return an
            // ArrayList; any other Collection fails here with a ClassCastException.
            ui.setVO((ArrayList) AccountingServerActionManager.getInstance().findAllFiscalYearSettings(0, Integer.MAX_VALUE));
            return ui;
        }
    }

    /**
     * Lists all buyer codes through an anonymous BuyerCodeListUI that is bound to the company
     * settings server calls.
     */
    static class AllBuyerCodeSearchPane extends HomePageBaseSearchPane {

        AllBuyerCodeSearchPane() {
            super(CompanySettingsUtil.getString("CompanySettingHomePage.Super2")); //$NON-NLS-1$
        }

        public ClientUI getSearchResultUI() throws ServerActionException {
            // queryFromServer fetches one page from its first index and maximum length, and
            // getTotalCount gives the size of the whole set. For example, with 45 codes and a
            // length of 20, calls at first indices 0, 20 and 40 would return up to 20, 20 and 5
            // rows.
            BuyerCodeListUI ui = new BuyerCodeListUI() {

                public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                    return CompanySettingServerActionManager.getInstance().
                            findAllBuyerCode(firstIndex, maxLength);
                }

                public int getTotalCount() throws ServerActionException {
                    return CompanySettingServerActionManager.getInstance().getAllBuyerCodeCount();
                }


            };
            ui.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.Title1")); //$NON-NLS-1$
            ui.setHeaderTitle(CompanySettingsUtil.getString("CompanySettingHomePage.HeaderTitle1")); //$NON-NLS-1$
            return ui;
        }
    }

    /**
     * Single text field entry that lists part and tool units of measure matching the typed text.
     */
    public static class AllPartAndToolUOMSearchPane extends HomePageSingleTextFieldSearchPane {

        public AllPartAndToolUOMSearchPane() {
            super(CompanySettingsUtil.getString("CompanySettingHomePage.AllPartToolUOMs"), true);
        }

        public ClientUI getSearchResultUI() throws ServerActionException {
            // The text is read once, before the list UI exists, and kept in a final local. The
            // page query and the count both use this same value, so editing the field later does
            // not change a list that is already open, and its rows and count stay consistent.
            final String input = getTextField().getText();
            PartToolUOMListUI ui = new PartToolUOMListUI() {

                // Units come from EngServerActionManager, unlike the other lists here, which use
                // CompanySettingServerActionManager.
                public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                    return EngServerActionManager.getInstance().
                            findUnit(input, firstIndex, maxLength);
                }

                public int getTotalCount() throws ServerActionException {
                    return EngServerActionManager.getInstance().
                            getUnitsCount(input);
                }


            };
            // The same AllPartToolUOMs key serves as the entry label, the window title and the
            // header.
            ui.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.AllPartToolUOMs"));
            ui.setHeaderTitle(CompanySettingsUtil.getString("CompanySettingHomePage.AllPartToolUOMs"));
            return ui;
        }
    }

     /**
      * Lists every part type, paging through findAllPartType with getAllPartTypeCount as the
      * total.
      */
     public static class AllPartTypeSearchPane extends HomePageBaseSearchPane {

        public AllPartTypeSearchPane() {
            super(CompanySettingsUtil.getString("CompanySettingHomePage.Super4")); //$NON-NLS-1$
        }

        public ClientUI getSearchResultUI() throws ServerActionException {
            PartTypeListUI ui = new PartTypeListUI() {

                public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                    return CompanySettingServerActionManager.getInstance().findAllPartType(firstIndex, maxLength);
                }

                public int getTotalCount() throws ServerActionException {
                    return CompanySettingServerActionManager.getInstance().getAllPartTypeCount();
                }

            };
            ui.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.Title3")); //$NON-NLS-1$
            ui.setHeaderTitle(CompanySettingsUtil.getString("CompanySettingHomePage.HeaderTitle4")); //$NON-NLS-1$
            return ui;
        }
    }

    /**
     * Lists current currencies, paging through findAllCurrentCurrency with getAllCurrencyCount as
     * the total.
     */
    public static class AllCurrencySearchPane extends HomePageBaseSearchPane {

        public AllCurrencySearchPane() {
            super(CompanySettingsUtil.getString("CompanySettingHomePage.Super5")); //$NON-NLS-1$
        }

        public ClientUI getSearchResultUI() throws ServerActionException {
            CurrencyListUI ui = new CurrencyListUI() {

                public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                    return CompanySettingServerActionManager.getInstance().findAllCurrentCurrency(firstIndex, maxLength);
                }

                public int getTotalCount() throws ServerActionException {
                    return CompanySettingServerActionManager.getInstance().getAllCurrencyCount();
                }

                // Builds the quick search caption from the localized prefix, one space and the
                // typed text. Typing "EU", for example, gives the prefix followed by " EU".
                public String getQuickSearchTitle(String searchText) {
                    return CompanySettingsUtil.getString("CompanySettingHomePage.CurrencyStartingWith") + " " + searchText;
                }
            };
            // The company record is fetched here, after the list UI is built, because both titles
            // are formatted from the CurrencyListUI.HeaderTitle pattern with the company name and
            // its currency as its two parameters.
            CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();
            ui.setTitle(CompanySettingsUtil.getString("CurrencyListUI.HeaderTitle", new String[]{company.getCompanyName(), company.getCurrency()})); //$NON-NLS-1$
            ui.setHeaderTitle(CompanySettingsUtil.getString("CurrencyListUI.HeaderTitle", new String[]{company.getCompanyName(), company.getCurrency()})); //$NON-NLS-1$
            return ui;
        }
    }

    /**
     * Lists weight units, with unfiltered paging and filtered quick search both served by the
     * company settings manager.
     */
    public static class AllWeightUnitSearchPane extends HomePageBaseSearchPane {

        public AllWeightUnitSearchPane() {
            super(CompanySettingsUtil.getString("CompanySettingHomePage.Super6")); //$NON-NLS-1$
        }

        public ClientUI getSearchResultUI() throws ServerActionException {
            WeightUnitListUI ui = new WeightUnitListUI() {

                public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                    return CompanySettingServerActionManager.getInstance().findAllWeightUnit(firstIndex, maxLength);
                }

                public int getTotalCount() throws ServerActionException {
                    return CompanySettingServerActionManager.getInstance().getAllWeightUnitCount();
                }

                // The quick search overrides pass the typed field to the filtered overloads of the
                // same two manager calls, so filtered pages and the filtered count use one filter.
                // Unfiltered browsing still goes through the two methods above.
                public int getCountOnQuickSearch(String field) throws ServerActionException {
                    return CompanySettingServerActionManager.getInstance().getAllWeightUnitCount(field);
                }

                public Collection getDataOnQuickSearch(String field, int firstIndex, int length) throws ServerActionException {
                    return CompanySettingServerActionManager.getInstance().findAllWeightUnit(field, firstIndex, length);
                }

                public String getQuickSearchTitle(String searchText) {
                    return CompanySettingsUtil.getString("CompanySettingHomePage.WeightUnitStartingWith") + " " + searchText;
                }
            };
            ui.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.Title6")); //$NON-NLS-1$
            ui.setHeaderTitle(CompanySettingsUtil.getString("CompanySettingHomePage.HeaderTitle6")); //$NON-NLS-1$
            return ui;
        }
    }

    /**
     * Lays out every tab in order. Aside from the accounting configuration lookup and the
     * CustomSearch.xml read, which each have their own error handling, construction makes no
     * server or file calls.
     */
    public CompanySettingHomePage() {
        // Like HomePageTabPane(1, 2) below, this layout is the one from which two group panes,
        // indices 0 and 1, are taken. The (1, 1) tabs use only index 0.
        super(1, 2);

        // The first tab belongs to the base page, so it is fetched through getTabPane(0) and not
        // created or passed to addTabPane.
        HomePageGroupPane groupPane = this.getTabPane(0).getGroupPane(0);


        // A label is added with a null pane, and the company settings pane that follows is added
        // without a label of its own. The same pairing recurs for weight units, terms, tax
        // accounts, zip codes, GL category, POS, payment and company unit search.
        groupPane.addSearchPane(null, CompanySettingsUtil.getString("CompanySettingHomePage.CompanySettings")); //$NON-NLS-1$
        groupPane.addSearchPane(new CompanySettingSearchPane());
        groupPane.addSearchPane(new CompanyUISecurityPaneSearchPane(), CompanySettingsUtil.getString("CompanyUI.SecurityPolicy")); //$NON-NLS-1$
        groupPane.addSearchPane(new LicenseSearchPane(), CompanySettingsUtil.getString("CompanyUI.License")); //$NON-NLS-1$
        groupPane.addSearchPane(new DocumentSettingSearchPane(), CompanySettingsUtil.getString("CompanySettingHomePage.DocumentSettings")); //$NON-NLS-1$
        groupPane.addSearchPane(new DwgSettingSearchPane(), CompanySettingsUtil.getString("CompanySettingHomePage.DwgSettings")); //$NON-NLS-1$
        groupPane.addSearchPane(new DwfSettingSearchPane(), CompanySettingsUtil.getString("CompanySettingHomePage.DwfSettings")); //$NON-NLS-1$
        groupPane.addSearchPane(new CompanyHomeMailSetting(), CompanySettingsUtil.getString("CompanySettingHomePage.MailSettings")); //$NON-NLS-1$
        groupPane.addSearchPane(new ServerTimeSettingsPane(), CompanySettingsUtil.getString("CompanySettingHomePage.ServerTimeSettings")); //$NON-NLS-1$

        // The second group of the first tab holds units, part types, buyer codes, print logos,
        // terms, help manual and operation code entries.
        groupPane = this.getTabPane(0).getGroupPane(1);


        groupPane.addSearchPane(null, CompanySettingsUtil.getString("CompanySettingHomePage.WeightUnits")); //$NON-NLS-1$
        groupPane.addSearchPane(new AllWeightUnitSearchPane());
        groupPane.addSearchPane(new AllPartAndToolUOMSearchPane(), CompanySettingsUtil.getString("CompanySettingHomePage.AllPartToolUOMs")); //$NON-NLS-1$

        groupPane.addSearchPane(new AllPartTypeSearchPane(), CompanySettingsUtil.getString("CompanySettingHomePage.AllPartTypes")); //$NON-NLS-1$
        groupPane.addSearchPane(new AllBuyerCodeLikeSearchPane(), CompanySettingsUtil.getString("CompanySettingHomePage.2SearchBuyerCodesLike")); //$NON-NLS-1$

        groupPane.addSearchPane(new AllPrintLogoSearchPane(), CompanySettingsUtil.getString("CompanySettingHomePage.AllPrintLogos")); //$NON-NLS-1$
        groupPane.addSearchPane(new AllTermsSearchPane(), CompanySettingsUtil.getString("CompanySettingHomePage.AllTermsConditions")); //$NON-NLS-1$
        groupPane.addSearchPane(new HelpManualSettingsPane(), CompanySettingsUtil.getString("CompanySettingHomePage.HelpManualSettings")); //$NON-NLS-1$
        groupPane.addSearchPane(new OperationCodePane(), CompanySettingsUtil.getString("CompanySettingHomePage.OperateCode")); //$NON-NLS-1$

        // The accounting tab is built detached and is attached with addTabPane only after both of
        // its groups are filled.
        HomePageTabPane tabPane = new HomePageTabPane(1, 2);

        groupPane = tabPane.getGroupPane(0);


        groupPane.addSearchPane(new AllCurrencySearchPane(), CompanySettingsUtil.getString("CompanySettingHomePage.AllCurrency")); //$NON-NLS-1$
        groupPane.addSearchPane(null, CompanySettingsUtil.getString("CompanySettingHomePage.Terms")); //$NON-NLS-1$
        groupPane.addSearchPane(new AllTermSearchPane());
        groupPane.addSearchPane(null, CompanySettingsUtil.getString("CompanySettingHomePage.TaxAccounts")); //$NON-NLS-1$
        groupPane.addSearchPane(new AllTaxAccountsSearchPane());
        groupPane.addSearchPane(null, CompanySettingsUtil.getString("CompanySettingHomePage.ZipCodes")); //$NON-NLS-1$
        groupPane.addSearchPane(new AllZipCodeSearchPane());

        try {
            // The GL category entries depend on the accounting configuration read while the page
            // is constructed. They appear only when the GL style equals Constant.GLStyle.CNSTYLE,
            // and the check is not repeated, so a configuration change shows only in a newly built
            // page.
            if(CompanySettingServerActionManager.getInstance().getAccountingConfiguration().getGlStyle().equals(Constant.GLStyle.CNSTYLE)) {
                groupPane.addSearchPane(null, CompanySettingsUtil.getString("CompanySettingHomePage.GLCategory")); //$NON-NLS-1$
                groupPane.addSearchPane(new AllGLCategorySearchPane());
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        // The preferred width is set on the first accounting group after its optional GL entries
        // have been added.
        ClientUtil.setPreferredWidth(groupPane, 300);

        groupPane = tabPane.getGroupPane(1);

        // Initialization group: a heading label followed by the five setup panes in the order they
        // are added.
        groupPane.addSearchPane(null, CompanySettingsUtil.getString("CompanySettingHomePage.CompanyAccountingSettingsInitialization")); //$NON-NLS-1$
        groupPane.addSearchPane(new AccountChartSetupSearchPane());
        groupPane.addSearchPane(new AccountParameterSetupSearchPane());
        groupPane.addSearchPane(new AccountBalanceSetupSearchPane());
        groupPane.addSearchPane(new CompanySettingSetupPane());
        groupPane.addSearchPane(new TaxAccountSettingSetupPane());

        addTabPane(tabPane, CompanySettingsUtil.getString("CompanySettingHomePage.Accounting")); //$NON-NLS-1$

        // POS tab with one group holding the POS setting and payment entries, each under its own
        // heading label.
        tabPane = new HomePageTabPane(1, 1);
        groupPane = tabPane.getGroupPane(0);
        groupPane.addSearchPane(null, CompanySettingsUtil.getString("CompanySettingHomePage.PosSetting")); //$NON-NLS-1$
        groupPane.addSearchPane(new POSSettingSearchPane());

        groupPane.addSearchPane(null, CompanySettingsUtil.getString("CompanySettingHomePage.Payment")); //$NON-NLS-1$
        groupPane.addSearchPane(new AllPaymentSearchPane());
        addTabPane(tabPane, CompanySettingsUtil.getString("CompanySettingHomePage.PosSetting")); //$NON-NLS-1$

        tabPane = new HomePageTabPane(1, 1);
        groupPane = tabPane.getGroupPane(0);
        // The import panes come from a factory method on CompanySettingHomePageImportDataPane and
        // are added in array order. If the array is empty, the tab is still added but has no
        // entries.
        CompanySettingHomePageImportDataPane[] importDataPanes = CompanySettingHomePageImportDataPane.generateImportDataPanel();
        for (int i = 0; i < importDataPanes.length; i++) {
            CompanySettingHomePageImportDataPane importDataPane = importDataPanes[i];
            groupPane.addSearchPane(importDataPane);
        }

        addTabPane(tabPane, CompanySettingsUtil.getString("CompanySettingHomePage.ImportData")); //$NON-NLS-1$

        // Task tab pairing the task search with the task log.
        tabPane = new HomePageTabPane(1, 1);
        groupPane = tabPane.getGroupPane(0);
        groupPane.addSearchPane(new TaskHomePageSearchPane());
        groupPane.addSearchPane(new TasksLogHomePage());
        addTabPane(tabPane, CompanySettingsUtil.getString("CompanySettingHomePage.TaskSetting")); //$NON-NLS-1$

        // Approval tab collecting the review and approval entries that the purchasing, sales, work
        // order and work instruction packages already provide. Each one is constructed with no
        // arguments and added unchanged.
        tabPane = new HomePageTabPane(1, 1);
        groupPane = tabPane.getGroupPane(0);
        groupPane.addSearchPane(new POReviewHomePageSearchAllPane());
        groupPane.addSearchPane(new RTVReviewHomePageSearchAllPane());
        groupPane.addSearchPane(new SOReviewHomePageAllSearchPane());
        groupPane.addSearchPane(new RMAReviewHomePageSearchAllPane());
        groupPane.addSearchPane(new WOApprovalHomePageSearchAllPane());
        groupPane.addSearchPane(new WorkInstructionApprovalHomePageSearchPane());
        addTabPane(tabPane, CompanySettingsUtil.getString("CompanySettingHomePage.Approval")); //$NON-NLS-1$

        // Audit tab split over two groups. Its panes come from engineering, inventory, accounting,
        // manufacturing, purchasing and warehouse packages and are added in the order shown.
        tabPane = new HomePageTabPane(1, 2);
        groupPane = tabPane.getGroupPane(0);

        groupPane.addSearchPane(new PartHomePageAuditBomPane());
        groupPane.addSearchPane(new PartHomePageAuditDwgPane());
        groupPane.addSearchPane(new PartHomePageAuditWiPane());
        groupPane.addSearchPane(new PartHomePageAuditDrawingPane()); 
        groupPane.addSearchPane(new InventoryHomePageSearchNeedtobeAuditReportPane());
        groupPane.addSearchPane(new InventoryHomePageSearchInSIPNeedtobeAuditReportPane());
        groupPane.addSearchPane(new InventoryHomePageSearchAuditAllOnHandPane());
        groupPane.addSearchPane(new BomHomePageAuditEmptyBillPane()); 
        groupPane.addSearchPane(new BomHomePageAuditRecursiveBillPane());

        groupPane = tabPane.getGroupPane(1);
        groupPane.addSearchPane(new ARHomePageAuditSearchPane());
        groupPane.addSearchPane(new APHomePageAuditSearchPane());
        groupPane.addSearchPane(new WorkInstructionHomePageZeroRuntimeSeqSearchPane());
        groupPane.addSearchPane(new WorkInstructionHomePageAuditWiAvgHoursSearchPane());
        groupPane.addSearchPane(new MRPHomePageOnDemandSearchPane());
        groupPane.addSearchPane(new InventoryHomePageSearchPartOnHandLessThanMinQty());
        groupPane.addSearchPane(new WarehouseHomePageAuditLastinventoryPane());
        groupPane.addSearchPane(new PhysicalInventoryHomePageSearchNeedtobeAuditReportPane());
        groupPane.addSearchPane(new InventoryHomePageSearchInQANeedtobeAuditReportPane());

        addTabPane(tabPane, CompanySettingsUtil.getString("CompanySettingHomePage.Audit")); //$NON-NLS-1$

        tabPane = new HomePageTabPane(1, 2);
        groupPane = tabPane.getGroupPane(0);
        // Anonymous add entry for company units. The button label uses the AddCompanyUnit key,
        // while the dialog title uses AddCompanyUnitTitle.
        HomePageBaseSearchPane addCompanyUnitPane =  new HomePageBaseSearchPane(CompanySettingsUtil.getString("CompanySettingHomePage.AddCompanyUnit")) {
            public ClientUI getSearchResultUI() throws ServerActionException {
                return AddUI.createAddDialog(new CompanyUnitAddPane(), CompanySettingsUtil.getString("CompanySettingHomePage.AddCompanyUnitTitle")); //$NON-NLS-1$
            }
        };
        // The same instance is passed to the base page through setAddPane and placed in the group,
        // so both refer to a single pane object.
        setAddPane(addCompanyUnitPane);
        groupPane.addSearchPane(addCompanyUnitPane);
        groupPane.addSearchPane(new HomepageCompanyUnitSearchAllPane());
        groupPane.addSearchPane(new HomePageCompanyUnitTopoSearchPane());


        groupPane = tabPane.getGroupPane(1);
        groupPane.addSearchPane(null, CompanySettingsUtil.getString("CompanySettingHomePage.SearchCompanyUnit")); //$NON-NLS-1$
        groupPane.addSearchPane(new HomepageCompanyUnitSearchPane());

        addTabPane(tabPane, CompanySettingsUtil.getString("CompanySettingHomePage.CompanyUnit")); //$NON-NLS-1$

        tabPane = new HomePageTabPane(1, 1);
        groupPane = tabPane.getGroupPane(0);
        // The user group create pane is styled here rather than in its own class, getting the add
        // background and an icon after it is placed in the group.
        HomePageUserGroupCreatePane pane = new HomePageUserGroupCreatePane();
        groupPane.addSearchPane(pane);
        pane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        pane.getSearchButton().setIcon(IconStore.ADD_ICON);
        pane.getSearchButton().setIcon(IconStore.NEW_ICON);
        groupPane.addSearchPane(new HomePageAllSystemUserGroupPane());
        addTabPane(tabPane, CompanySettingsUtil.getString("CompanySettingHomePage.SystemUserGroup")); //$NON-NLS-1$

        // Workflow tab: an add entry, a search over workflows and a search over the system
        // predefined ones.
        HomePageTabPane workFlowTabPane = new HomePageTabPane(1,1);
        groupPane = workFlowTabPane.getGroupPane(0);
        groupPane.addSearchPane(new CompanySettingHomePageAddWorkFlowPane());
        groupPane.addSearchPane(new HomepageWorkFlowSearchPane());
        groupPane.addSearchPane(new HomepageSystemPrefinedWorkFlowSearchPane());
        addTabPane(workFlowTabPane, CompanySettingsUtil.getString("CompanySettingHomePage.WorkFlow")); //$NON-NLS-1$

        // Print template tab with an add entry and a search entry.
        HomePageTabPane printTemplateTabPane = new HomePageTabPane(1,1);
        groupPane = printTemplateTabPane.getGroupPane(0);
        groupPane.addSearchPane(new CompanySettingHomePageAddPrintTemplatePane());
        groupPane.addSearchPane(new CompanySettingHomePageSearchByPrintTemplatePane());
        addTabPane(printTemplateTabPane, CompanySettingsUtil.getString("CompanySettingHomePage.PrintTemplate")); //$NON-NLS-1$

        // Custom search panes are defined by data instead of classes, with one group filled from
        // an XML resource.
        HomePageTabPane customTabPane = new HomePageTabPane(1,1);
        groupPane = customTabPane.getGroupPane(0);   
        try {
            // CustomSearch.xml is looked up on the classpath relative to the package of
            // HomePageCustomSearchPane, and CustomSearchUtil parses the stream into a list of
            // models.
            InputStream is = HomePageCustomSearchPane.class.getResource("CustomSearch.xml").openStream(); //$NON-NLS-1$
            ArrayList<CustomSearchModel> models = CustomSearchUtil.createCustomSearchModelsFromXml(is);
            // One HomePageCustomSearchPane is built and added for each model, in the order the
            // list returns them.
            for(Iterator it = models.iterator();it.hasNext();) {
                CustomSearchModel model = (CustomSearchModel)it.next();
                HomePageCustomSearchPane panel = new HomePageCustomSearchPane(model);
                groupPane.addSearchPane(panel);
            }
        } catch (IOException e) {
            ClientUtil.showException(e);
        }

        // The title is set last, once every tab has been built.
        setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.ControlPanel")); //$NON-NLS-1$
    }



}
