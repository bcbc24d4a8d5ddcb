/*
 * Empty marker interface for initialisation pages; it declares no methods.
 */
package com.obriren.bb2.gui.company.init;

public interface IInitPage  {
}
