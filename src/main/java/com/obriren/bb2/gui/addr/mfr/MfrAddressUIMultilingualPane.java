/*
 * Lists the per-language versions of a manufacturer address under a titled border. It stacks one
 * MfrAddressUIMultilingualItemPane per record in itemPane through a VerticalLayout.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.common.ManufacturerDescriptionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;

public class MfrAddressUIMultilingualPane extends JPanel {
	BorderLayout layout = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	JPanel itemPane = new JPanel();
	VerticalLayout itemPaneLayout = new VerticalLayout();

	public MfrAddressUIMultilingualPane() {
		this.setLayout(layout);
		String title = AddressUtil.getString("CVAddressUIMultilingualPane.MultilingualInformation");
		this.setBorder(ClientUtil.createTitleBorder(title));
		jPanel5.setLayout(borderLayout4);
		itemPane.setLayout(itemPaneLayout);
		jPanel5.add(itemPane, BorderLayout.CENTER);
		this.add(jPanel5, BorderLayout.CENTER);
	}
	
	/**
	 * A null or empty collection returns at once and leaves existing item panes in place. Each
	 * element is cast to ManufacturerDescriptionVO, so another type throws ClassCastException
	 * after the earlier items were already added.
	 */
	public void setItems( Collection items ) {
		if (items ==null || items.size() == 0)
			return;
		for (Iterator it= items.iterator(); it.hasNext();){
			ManufacturerDescriptionVO descVO = (ManufacturerDescriptionVO) it.next();
			MfrAddressUIMultilingualItemPane addressItemPane = 
				new MfrAddressUIMultilingualItemPane();
			addressItemPane.setVO(descVO);
			itemPane.add(addressItemPane, null);
			revalidate();
		}
	}

}
