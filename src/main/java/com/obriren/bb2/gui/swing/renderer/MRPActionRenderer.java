package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.swing.ActionRenderer;

/**
 * <p/>
 * Purpose:
 * To deal with MRP action.
 */
public interface MRPActionRenderer extends ActionRenderer {
}
