/*
 * Contract for renderers that report whether they are permitted.
 */
package com.obriren.bb2.gui.swing.renderer;

public interface PermissibleRenderer {
    
    public boolean isPermissible() ;
    
}
