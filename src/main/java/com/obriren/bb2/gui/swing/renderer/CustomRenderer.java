/*
 * Adds no methods to ActionRenderer and only marks renderers as custom.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.swing.ActionRenderer;

public interface CustomRenderer extends ActionRenderer {    
}
