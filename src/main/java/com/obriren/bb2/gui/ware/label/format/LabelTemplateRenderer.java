/*
 * Renderer for the template ID column; when its action fires, it opens a detail tab for the
 * template whose ii is the cell value, which must be an Integer.
 */
package com.obriren.bb2.gui.ware.label.format;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * Label格式列的渲染器
 */
public class LabelTemplateRenderer
        extends CenteredHyperRenderer
        implements ActionRenderer {

    public LabelTemplateRenderer() {
        super(false);
    }

    @Override
    public void actionPerformed(Component table, Object value) {
        MainUI.getInstance().showTab(LabelTemplateActionManager.createDetailUI(table, (Integer) value));
    }
}
