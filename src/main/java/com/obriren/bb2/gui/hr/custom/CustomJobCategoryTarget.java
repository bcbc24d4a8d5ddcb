/*
 * Picker source for job categories. It defines the picker's columns, fetches one page of
 * categories for the typed input, and counts all matches for paging. It passes on only
 * CustomJobCategoryVO selections. The column set mirrors CustomJobCategoryListUI.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomJobCategoryVO;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.picker.PickerTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

/**
 * 岗位类别PickerTarget.
 */
public class CustomJobCategoryTarget implements PickerTarget {

    @Override
    public ArrayList<ElementAttribute> getColumns() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        attributes.add(HyperElementTable.createClientProperty(prefix + "id",
                HumanResourceUtil.getString("CustomJobCategoryListUI.Id"), false, new CustomJobCategoryRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "name",
                HumanResourceUtil.getString("CustomJobCategoryListUI.Name"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "comments",
                HumanResourceUtil.getString("CustomJobCategoryListUI.Comments"), false, true));

        return attributes;
    }

    @Override
    public Collection getObjects(String input, int pageCount) throws Exception {
        // Pages are SIZE rows long and numbered from zero: page 0 starts at offset 0, and page 3
        // starts at 3 * SIZE.
        return HRServerActionManager.getInstance().findCustomJobCategoryById(input,
                "", pageCount * SIZE, SIZE);
    }

    @Override
    public int getObjectsCount(String input) throws Exception {
        // Passes the same input and the same empty second argument as getObjects, so the count
        // describes the result set the pages are cut from.
        return HRServerActionManager.getInstance().getCustomJobCategoryByIdCount(input, "");
    }

    @Override
    public Object getResult(Object selectedObject) {
        // Any other type of selection yields null, meaning no result.
        if (selectedObject instanceof CustomJobCategoryVO) {
            return selectedObject;
        }

        return null;
    }

    @Override
    public String getWindowTitle() {
        return HumanResourceUtil.getString("CustomJobCategoryTarget.PickCustomJobcategory");
    }

    @Override
    public void setupComponent(PickerUI ui) {
    }
}
