/*
 * Declares one method that returns an object for a given object.
 */
package com.obriren.bb2.gui.base;

abstract public interface PropetyConstruct {
    Object construct(Object thisObject) ;
}
