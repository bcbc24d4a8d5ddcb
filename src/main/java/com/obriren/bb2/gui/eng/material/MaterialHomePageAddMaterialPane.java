/*
 * Supplies the home page's add-material entry: the button text, the dialog title, and a new
 * MaterialAddPane on every call to getAddActionPane(), so each add starts with empty fields and no
 * state left over from earlier adds.
 */
package com.obriren.bb2.gui.eng.material;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * MaterialHomePageAddMaterialPane maintains an AddActionPane for adding a material.
 */
public class MaterialHomePageAddMaterialPane extends HomePageAddPane {
    public MaterialHomePageAddMaterialPane() {
    }

    public AddActionPane getAddActionPane() {
        return new MaterialAddPane();
    }

    public String getAddUiTitle() {
        return EngineeringUtil.getString("MaterialHomePage.2AddMaterial");
    }

    public String getButtonText() {
        return EngineeringUtil.getString("MaterialHomePage.AddMaterial");
    }
}
