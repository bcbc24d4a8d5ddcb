/*
 * A popup button that shows one checkbox per traceable category, plus an OK button that only hides
 * the popup. Each box shows the criticality category as its label and keeps the category id as its
 * component name. The checked ids are read and set as a String array through getValue and
 * setValue, which is how it serves as a browse-pane field.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.TraceableCategoriesVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringConst;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.HomePageBrowsePane;
import com.obriren.bb2.gui.swing.JPopupButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CategoryIdPopupButton extends JPopupButton implements
		HomePageBrowsePane {

	/**
	 * Holds the checkboxes in the order of the category list; getSelectedId walks them in that
	 * order.
	 */
	ArrayList<JCheckBox> items = new ArrayList<JCheckBox>();

	public CategoryIdPopupButton() {
		init();
	}

	private void init() {

		// If the category list is null the popup holds only the OK button, and getSelectedId
		// always returns an empty array.
		if (EngineeringConst.getCats() != null) {
			Iterator it = EngineeringConst.getCats().iterator();

			while(it.hasNext()) {
				TraceableCategoriesVO vo = (TraceableCategoriesVO)it.next();
				JCheckBox item = new JCheckBox(vo.getCriticalityCategory());
				getPopupMenu().add(item);
				item.setName(vo.getCategoryId());
				items.add(item);
			}
		}

		BB2UIButton okItem = new BB2UIButton();
		okItem.setText(BB2Translator.getString("OKButton.OK"));
		okItem.setIcon(ClientUtil.getIcon("ok.png"));
		okItem.setMnemonic('O');
		okItem.setHorizontalAlignment(SwingConstants.CENTER);

		JPanel OKPane = new JPanel(new BorderLayout());
		OKPane.add(okItem, BorderLayout.EAST);
		getPopupMenu().add(OKPane);

		okItem.addActionListener(getOKItemActionListener());

		setText(" ");
	}

	private ActionListener getOKItemActionListener() {
		return new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				getPopupMenu().setVisible(false);
			}

		};
	}

	/**
	 * Returns the names (category ids) of the checked boxes in list order. With none checked it
	 * returns a new empty array, never null.
	 */
	public String[] getSelectedId() {
		int count = items.size();
		ArrayList<String> ids = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			JCheckBox item = items.get(i);
			if (item.isSelected()) {
				ids.add(item.getName());
			}
		}
		int length = ids.size();
		if (length == 0) {
			return new String[0];
		}
		String[] idArray = new String[length];
		for (int i = 0; i < length; i++) {
			idArray[i] = ids.get(i);
		}
		return idArray;
	}

	public Object getValue() {
		return getSelectedId();
	}

	/**
	 * Value must be a non-null String array. Ids are matched case-insensitively against box names.
	 * Boxes are only ever checked, never cleared, so earlier selections remain, and unknown ids
	 * are ignored.
	 */
	public void setValue(Object value) {
		String[] ids = (String[]) value;
		int count = ids.length;
		for (int i = 0; i < count; i++) {
			for (JCheckBox item : items) {
				if (item.getName().equalsIgnoreCase(ids[i])) {
					item.setSelected(true);
				}
			}
		}
	}
}
