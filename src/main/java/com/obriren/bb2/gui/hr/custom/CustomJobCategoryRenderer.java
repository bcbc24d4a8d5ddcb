/*
 * Hyperlink-style cell renderer whose action opens the job category detail view, using the cell
 * value's string form as the id.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * 岗位类别Renderer.
 */
public class CustomJobCategoryRenderer extends CenteredHyperRenderer implements ActionRenderer {
    @Override
    public void actionPerformed(Component parent, Object value) {
        CustomJobCategoryActionManager.showDetailUI(parent, value.toString());
    }
}
