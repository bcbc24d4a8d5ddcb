/*
 * Shows all language versions of a customer/vendor description under a titled border. setItems
 * builds one CVAddressUIMultilingualItemPane for each description VO and stacks them vertically in
 * itemPane.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CustomerVendorDescriptionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;

/**
 * Multilingual display pane.
 *
 */
public class CVAddressUIMultilingualPane extends JPanel {
    BorderLayout layout = new BorderLayout();

    BorderLayout borderLayout4 = new BorderLayout();

    JPanel jPanel5 = new JPanel();

    JPanel itemPane = new JPanel();

    VerticalLayout itemPaneLayout = new VerticalLayout();

    /**
     * Constructor
     */
    public CVAddressUIMultilingualPane() {
        this.setLayout(layout);

        String title = AddressUtil.getString("CVAddressUIMultilingualPane.MultilingualInformation");
        this.setBorder(ClientUtil.createTitleBorder(title));
        jPanel5.setLayout(borderLayout4);
        itemPane.setLayout(itemPaneLayout);
        jPanel5.add(itemPane, BorderLayout.CENTER);
        this.add(jPanel5, BorderLayout.CENTER);
    }

    /**
     * Set data collection for this pane.
     * 
     * @param items items data collection.
     */
    public void setItems(Collection items) {
        // A null or empty collection returns at once and leaves the current items shown. Each
        // other call appends panes without removing earlier ones, so passing the same collection
        // twice shows every language twice. Each element must be a CustomerVendorDescriptionVO, or
        // the cast throws ClassCastException.
        if (items == null || items.size() == 0) {
            return;
        }
        Iterator it = items.iterator();
        while (it.hasNext()) {
            CustomerVendorDescriptionVO descVO = (CustomerVendorDescriptionVO) it.next();
            CVAddressUIMultilingualItemPane addressItemPane = new CVAddressUIMultilingualItemPane();
            addressItemPane.setVO(descVO);
            itemPane.add(addressItemPane, null);
            // The layout is revalidated after every added pane so the new rows are laid out.
            revalidate();
        }
    }
}
