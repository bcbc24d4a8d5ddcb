/*
 * Two-column table listing a code's descriptions per language. Each BB2Node row shows its language
 * through LanguageRenderer, read from "bb2.pk.language", and its text, read from
 * "bb2.description".
 */
package com.obriren.bb2.gui.quality.nc;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LanguageRenderer;

import java.util.ArrayList;
import java.util.List;

import twaver.ElementAttribute;

public class NcCodeMultiDescriptionTable extends HyperElementTable {
    public NcCodeMultiDescriptionTable() {
        List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(createClientProperty("bb2.pk.language", EngineeringUtil.getString("PartMultilingualDescriptionTable.Column.Language"), false, new LanguageRenderer()));
        attributes.add(createClientProperty("bb2.description", EngineeringUtil.getString("PartMultilingualDescriptionTable.Column.Description"), false, null, true, false, false));
        // Columns are registered for BB2Node rows, the element type that the edit dialog casts
        // table elements to.
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
    }
}
