/*
 * Icon attachment that shows the overload image, loaded from a classpath resource, on an element's
 * UI under the given name.
 */
package com.obriren.bb2.gui.man.mps;

import twaver.network.ui.ElementUI;
import twaver.network.ui.IconAttachment;

public class OverloadAttachment extends IconAttachment {

    public OverloadAttachment(String name, ElementUI elementUI) {
        super(name, elementUI, "/com/obriren/bb2/gui/images/overload.png"); //$NON-NLS-1$
    }

}
