/*
 * Builds a home-page search form for parts by part number range, part type, description, model,
 * commodity code, product code and make/buy. When the company setting for showing organization and
 * security level for parts is on, the form gets two more rows for those values. The constructor
 * hands parallel label and input arrays to HomePageMultiRowSearchPane, choosing the eight-row or
 * ten-row pair from that setting. getSearchResultUI returns a PartListUI whose accessors read each
 * criterion by position. Its paged query, total count and header title all use those same
 * criteria. The setting is checked again when a query runs, and organization and security level
 * are read and sent only while it is on.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.MakeBuyComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.multicom.securitylevel.PartSecurityLevelComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.EngGroupComboBox;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class PartHomePageByTwoPartsAndDesSearchPane extends HomePageMultiRowSearchPane {

    public PartHomePageByTwoPartsAndDesSearchPane() {
        // The label arrays and component arrays must stay aligned entry by entry, because each
        // label names the input at the same index and the result list reads criteria by that
        // index. A new row has to be added to both arrays of the matching branch, after the first
        // eight, so that indices 0 to 7 keep their meaning in both layouts.
        super(!CompanySettingsUtil.isShowOrgAndLevelForPart(MainUI.getInstance()) ? new String[]{EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.PartFrom"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.PartTo"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.PartType"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.Description"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.Model"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.CommodityCode"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.ProductCode"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.MakeBuy")} //$NON-NLS-1$
                : new String[]{EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.PartFrom"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.PartTo"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.PartType"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.Description"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.Model"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.CommodityCode"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.ProductCode"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.MakeBuy"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.SecurityLevel"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.Organization")}, //$NON-NLS-1$
                !CompanySettingsUtil.isShowOrgAndLevelForPart(MainUI.getInstance()) ? new JComponent[]{new PartNumberBrowsePane(), new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(), new JTextField(), new JTextField(), new JTextField(), new JTextField(), new MakeBuyComboBox(true)} : new JComponent[]{
                        new PartNumberBrowsePane(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new JTextField(), new JTextField(), new JTextField(),
                        new JTextField(), new MakeBuyComboBox(true), new PartSecurityLevelComboBox(), new EngGroupComboBox()},
                EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.SearchByPartAndDesc")); //$NON-NLS-1$
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The anonymous list stores no criteria in fields of its own; it calls the accessors below
        // each time it queries, counts or builds its title.
        PartListUI ui = new PartListUI() {

            {
                // An instance initializer of an anonymous subclass runs after the PartListUI
                // constructor, so the operation pane already exists when its quick search pane is
                // removed.
                getOperationPane().deleteQuickSearchPane();
            }

            // Each accessor index matches the position of the label and input in the constructor
            // arrays: 0 is the lower part number, 1 the upper, and so on up to 9 for organization.
            private String getPartFrom() {
                return (String) getValue(0);
            }

            private String getPartTo() {
                return (String) getValue(1);
            }

            private String getPartType() {
                return (String) getValue(2);
            }

            private String getDescription() {
                return (String) getValue(3);
            }

            private String getModel() {
                return (String) getValue(4);
            }

            private String getCommodityCode() {
                return (String) getValue(5);
            }

            private String getProductCode() {
                return (String) getValue(6);
            }

            // Uses toString instead of a String cast, so the make/buy selection reaches the server
            // calls as its string form whatever type the combo box holds.
            private String getMakebuy() {
                return getValue(7).toString();
            }

            // Index 8 exists only in the ten-row layout, and this accessor and getOrganization are
            // only called under the show-organization-and-level check. A null selection becomes an
            // empty string, so the server call and the title's empty check get a non-null value.
            private String getSecurityLevel() {
                Object o = getValue(8);
                if (o == null) {
                    return ""; //$NON-NLS-1$
                }
                return (String) o;
            }

            private String getOrganization() {
                Object o = getValue(9);
                if (o == null) {
                    return ""; //$NON-NLS-1$
                }
                return (String) o;
            }

            // Fetches one page of at most length matching parts, starting at firstIndex. The
            // argument order must match findPartsByPartAndDesc: the client language code comes
            // between product code and organization, and make/buy comes just before the paging
            // values. When the setting is off, empty strings are sent for organization and
            // security level.
            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                boolean isShowOrgAndLevel = CompanySettingsUtil.isShowOrgAndLevelForPart(PartHomePageByTwoPartsAndDesSearchPane.this);
                return EngServerActionManager.getInstance().findPartsByPartAndDesc(getPartFrom(), getPartTo(), getPartType(), getDescription(), getModel(),
                        getCommodityCode(), getProductCode(), ClientContext.getLanguageCode(), isShowOrgAndLevel ? getOrganization() : "", isShowOrgAndLevel ? getSecurityLevel() : "", getMakebuy(), firstIndex, length); //$NON-NLS-1$//$NON-NLS-2$
            }

            // Sends exactly the same criteria, in the same order, as queryFromServer without the
            // two paging values, so the total agrees with the pages that the query returns.
            @Override
            public int getTotalCount() throws ServerActionException {
                boolean isShowOrgAndLevel = CompanySettingsUtil.isShowOrgAndLevelForPart(PartHomePageByTwoPartsAndDesSearchPane.this);
                return EngServerActionManager.getInstance().getPartsCountByPartAndDesc(getPartFrom(), getPartTo(), getPartType(), getDescription(), getModel(),
                        getCommodityCode(), getProductCode(), ClientContext.getLanguageCode(), isShowOrgAndLevel ? getOrganization() : "", isShowOrgAndLevel ? getSecurityLevel() //$NON-NLS-1$
                                : "", getMakebuy()); //$NON-NLS-1$
            }

            // Starts from the localized list title and appends a label and value for each
            // criterion that is not empty; product code and make/buy never appear. For example, if
            // only part from A100 and description bolt are filled in, the result is the list
            // title, the PartFrom label, A100, the Description label and bolt, joined by single
            // spaces.
            @Override
            public String getHeaderTitle() {
                String title = EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.PartList"); //$NON-NLS-1$
                if (!ClientUtil.isNullObject(getPartFrom())) {
                    title += " " + EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.PartFrom") + " " + getPartFrom();
                }
                if (!ClientUtil.isNullObject(getPartTo())) {
                    title += " " + EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.PartTo") + " " + getPartTo();
                }
                if (!ClientUtil.isNullObject(getPartType())) {
                    title += " " + EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.PartType") + " " + getPartType();
                }
                if (!ClientUtil.isNullObject(getDescription())) {
                    title += " " + EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.Description") + " " + getDescription();
                }
                if (!ClientUtil.isNullObject(getModel())) {
                    title += " " + EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.Model") + " " + getModel();
                }
                if (!ClientUtil.isNullObject(getCommodityCode())) {
                    title += " " + EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.CommodityCode") + " " + getCommodityCode();
                }
                // Security level and organization are added only when the setting is on, which
                // also keeps indices 8 and 9 from being read in the eight-row layout.
                if (CompanySettingsUtil.isShowOrgAndLevelForPart(PartHomePageByTwoPartsAndDesSearchPane.this)) {
                    if (!ClientUtil.isNullObject(getSecurityLevel())) {
                        title += " " + EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.SecurityLevel") + " " + getSecurityLevel();
                    }
                    if (!ClientUtil.isNullObject(getOrganization())) {
                        title += " " + EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.Organization") + " " + getOrganization();
                    }
                }
                return title;
            }
        };
        return ui;
    }
}
