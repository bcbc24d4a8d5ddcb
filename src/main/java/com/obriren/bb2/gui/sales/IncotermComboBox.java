/*
 * Builds a combo box of incoterm ids, fetched once at construction, with a blank entry first.
 */
package com.obriren.bb2.gui.sales;

import com.obriren.bb2.common.IncotermVO;
import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class IncotermComboBox extends JComboBox {

    public IncotermComboBox() {
        Vector<String> v = new Vector<String>();
        // The blank entry lets no incoterm be chosen, and it stays even when the lookup returns
        // null or nothing.
        v.addElement(""); // blank
        Collection incoterms = IncotermActionManager.getAllIncoterm();
        if (incoterms != null && incoterms.size() > 0) {
            Iterator it = incoterms.iterator();
            while (it.hasNext()) {
                IncotermVO inco = (IncotermVO) it.next();
                v.add(inco.getId());
            }
        }

        ComboBoxModel model = new DefaultComboBoxModel(v);
        setModel(model);
    }

}
