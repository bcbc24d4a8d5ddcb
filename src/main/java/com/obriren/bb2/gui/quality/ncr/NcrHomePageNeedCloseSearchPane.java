/*
 * Home-page form for NCRs that need closing, filtered by part, part type, date type and range,
 * plus two checkboxes that both start checked. getSearchResultUI returns a new NcrNeedCloseListUI,
 * and none of these inputs are passed to it in this file.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class NcrHomePageNeedCloseSearchPane extends HomePageMultiRowSearchPane {

    public NcrHomePageNeedCloseSearchPane() {

        // The two " " labels give the checkbox rows blank captions, and the checkboxes carry their
        // own text. The date type offers only NCR DATE and DUEDATE, with no closed date.
        super(new String[]{
            QualityUtil.getString("NcrHomePageByDateSearchPane.Part"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.Type"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.DateType"),
            QualityUtil.getString("NcrHomePageByDateSearchPane.From"), QualityUtil.getString("NcrHomePageByDateSearchPane.To"),
            " ", " "
        }, new JComponent[]{
            new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
            new DateTypeComboBox(new String[]{"NCR DATE", "DUEDATE"}), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(),
            new JCheckBox(QualityUtil.getString("NcrHomePageByDateSearchPane.SearchZero"), true), new JCheckBox(QualityUtil.getString("NcrHomePageByDateSearchPane.SearchEqual"), true)
        }, QualityUtil.getString("NcrHomePageByDateSearchPane.SearchNeedClose"));
        // Indices 5 and 6 must remain the two checkboxes or these casts fail. Their background is
        // set to the home-page color so they match the rest of the form.
        JCheckBox searchZeroCheckBox = (JCheckBox) getInputComponent(5);
        searchZeroCheckBox.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
        JCheckBox searchEqualCheckBox = (JCheckBox) getInputComponent(6);
        searchEqualCheckBox.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // A new list is created for every search.
        NcrNeedCloseListUI needCloseListUI = new NcrNeedCloseListUI();

        return needCloseListUI;
    }
}
