/*
 * Searches where a part is used, together with its material information, based on a part number
 * and a part type. getSearchResultUI() checks that the number is not empty and that the part
 * exists. It then fetches the where-used result for the key and hands it to a new
 * MaterialWhereUsedUI. If either check fails, it shows a message and returns null.
 */
package com.obriren.bb2.gui.eng.material;

import com.obriren.bb2.common.PartMaterialWhereUsedResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

public class MaterialHomePageWhereUsedPane
        extends HomePageDoubleRowSearchPane {
    public MaterialHomePageWhereUsedPane() {
        super(EngineeringUtil.getString("MaterialHomePageWhereUsedPane.Part"),
                EngineeringUtil.getString("MaterialHomePageWhereUsedPane.Type"),
                new PartNumberBrowsePane(),
                new PartTypeComboBox(),
                EngineeringUtil.getString("MaterialHomeByPartSearchPane.LookUpWhereUsedWithMateriaInfo"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        MaterialWhereUsedUI ui = null;

        PartNumberBrowsePane code = (PartNumberBrowsePane) getComponentOne();
        String partNumber = code.getText();
        PartTypeComboBox selectedType = (PartTypeComboBox) getComponentTwo();
        // Concatenating with an empty string gives the text "null" instead of throwing when
        // nothing is selected.
        String partType = selectedType.getSelectedItem() + "";
        PartPK pk = new PartPK(partNumber, partType);
        // The number is not trimmed, so a number made only of spaces passes this check and goes on
        // to the existence test.
        if ("".equalsIgnoreCase(partNumber)) {
            CommonUI.showMessage(this, EngineeringUtil.getString("MaterialHomePageWhereUsedPane.PartRequired"));
            ((PartNumberBrowsePane) getComponentOne()).requestFocus();
            return null;
        }

        // Checking that the part exists first means the where-used query below only runs for a
        // known part.
        if (!PartActionManager.isPartExistent(pk)) {
            EngineeringUtil.showPartNotExist(this, pk);

            return null;
        }

        ui = new MaterialWhereUsedUI();
        PartMaterialWhereUsedResult
            vo = EngServerActionManager.getInstance().getPartMaterialWhereUsedResult(pk);
        ui.setVO(vo);

        return ui;
    }
}
