/*
 * Offers a combo box of carrier entries in the form "carrier / account / addressId", loaded from
 * the carriers of a set of addresses. Helpers select an existing entry or add a new one, and copy
 * the chosen carrier and account into two text fields.
 */
package com.obriren.bb2.gui.sales;

import com.obriren.bb2.common.CarrierVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AddressServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class CarrierComboBox extends JComboBox {

    private Vector<String> carriers = new Vector<String>();

    public void setData(String id) {

    }

    /**
     * Loads the carriers of the given addresses as "carrier / account / addressId" items.
     *
     * @param ids String[]
     */
    public void setData(String[] ids) {
        try {
            Collection result = AddressServerActionManager.getInstance().findCarrierByAddressIds(ids);
            // A null or empty result leaves both the earlier model and the carriers list in place.
            // A server failure is only printed.
            if (result != null && result.size() > 0) {
                Iterator it = result.iterator();
                carriers = new Vector<String>();
                while (it.hasNext()) {
                    CarrierVO carrier = (CarrierVO) it.next();
                    carriers.addElement(carrier.getCarrier() + " / " + carrier.getCarrierAccount() + " / "
                            + carrier.getPk().getAddressId());
                }

                setModel(new DefaultComboBoxModel<String>(carriers));
            }
        } catch (ServerActionException e) {
            e.printStackTrace();
        }
    }

    public void addAndSelectItem(String carrier, String carrierAccount) {
        // Example: for "ups" and "a1" the prefix is "UPS / A1 / ". It matches a stored "ups / a1 /
        // 42" after uppercasing, and that stored entry is then selected. If nothing matches, the
        // uppercased prefix itself is added and selected.
        String item = carrier + " / " + carrierAccount + " / ";
        item = item.toUpperCase();
        String tempItem = null;
        for (String temp : carriers) {
            if (temp.trim().toUpperCase().startsWith(item)) {
                tempItem = temp;
                break;
            }
        }
        if (tempItem == null)
            addItem(item);
        else
            item = tempItem;
        setSelectedItem(item);

    }

    public void addActionListener(final JTextField txtCarrier, final JTextField txtCarrierAccont) {
        this.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                String item = (String) CarrierComboBox.this.getSelectedItem();
                // "UPS / A1 / 42" splits into "UPS ", " A1 " and " 42". The first two are trimmed
                // into the carrier and account fields.
                String[] keys = item.split("/");
                txtCarrier.setText(keys[0].trim());
                txtCarrierAccont.setText(keys[1].trim());
            }
        });
    }

}
