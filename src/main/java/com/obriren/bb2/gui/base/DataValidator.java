/*
 * Contract for a component that reports whether its data is valid and may throw while checking.
 */
package com.obriren.bb2.gui.base;

public interface DataValidator {

    public boolean isValidate() throws Exception;
}
