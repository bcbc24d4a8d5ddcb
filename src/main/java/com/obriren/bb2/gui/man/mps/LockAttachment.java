/*
 * Icon attachment that draws the small lock image, loaded from a classpath resource, on an
 * element's UI under the given name.
 */
package com.obriren.bb2.gui.man.mps;

import twaver.network.ui.ElementUI;
import twaver.network.ui.IconAttachment;

/**
 * lock attachment
 * <code>twaver.network.IconAttachment</code>
 */
public class LockAttachment extends IconAttachment {

    public LockAttachment(String name, ElementUI elementUI) {
        super(name, elementUI, "/com/obriren/bb2/gui/images/lock_small.png"); //$NON-NLS-1$
    }

}
