/*
 * A browse field for picking manufacturer part numbers of a part. Its button asks the subclass for
 * the part key through getPartPK, checks that the part exists, opens a picker for that part's
 * manufacturers, and writes the chosen numbers into the text field. The picked records and their
 * bare part numbers are kept in fields so callers can read them after a pick.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.picker.PartMFGTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p>
 * Title: MFG Part number
 * </p>
 * <p>
 * Description: MFG Part number
 * </p>
 */
public abstract class MFGPartNumberBrowsePane extends BrowserPane {
	/**
	 * Replaced on each click that passes the checks, with whatever the picker returns; null before
	 * the first such pick.
	 */
	Collection<PartManufacturerVO> c = null;
	/**
	 * Refilled on each pick, so it holds only the part numbers of the current selection.
	 */
	ArrayList<String> mfgParts = new ArrayList<String>();

	public MFGPartNumberBrowsePane() {

		getButton().setIcon(IconStore.PICK_PN_ICON);
		getButton().setEnabled(true);

		getButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PartPK pk = getPartPK();
				// With no part key there is nothing to pick against, so the click does nothing.
				if (pk == null)
					return;
				if (!PartActionManager.isPartExistent(pk)) {
					CommonUI.showMessage(MFGPartNumberBrowsePane.this, BB2Translator.getString("MFGPartNumberBrowsePane.PartNotExist"));
					return;
				}

				// getPartPK is called a second time here instead of reusing pk, so the subclass
				// should return the same key on both calls.
				c = MFGPartNumberBrowsePane.getPartMFG(MFGPartNumberBrowsePane.this,
						getPartPK());

				// The text field and mfgParts are updated together, because
				// getStringFromCollection also refills mfgParts.
				txtTextField.setText(getStringFromCollection(c));

			}
		});
	}

	public Collection<PartManufacturerVO> getPartManufactures() {
		return c;
	}

	public Collection<String> getPartManufactureParts() {
		return mfgParts;
	}

	public abstract PartPK getPartPK();

	/**
	 * Builds a comma-joined list, e.g. A1 and B2 give "A1,B2", and also refills mfgParts with
	 * each number.
	 */
	private String getStringFromCollection(Collection<PartManufacturerVO> c) {
		mfgParts.clear();
		if (c == null || c.isEmpty())
			return "";
		Iterator<PartManufacturerVO> it = c.iterator();
		String joined = "";
		while (it.hasNext()) {
			PartManufacturerVO mfg = it.next();
			joined = joined + "," + mfg.getManufacturerPartNumber();
			mfgParts.add(mfg.getManufacturerPartNumber());
		}
		// Each number is appended with a leading comma, so removing the first comma strips only
		// that lead; A1 and B2 build ",A1,B2", which becomes "A1,B2".
		return joined.replaceFirst(",", "");
	}

	public static Collection<PartManufacturerVO> getPartMFG(Component parent,
			PartPK pk) {
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),
				new PartMFGTarget(pk), true);
		ui.setVisible(true);
		// The selection is read as soon as setVisible returns and cast to manufacturer records, so
		// the result is whatever the picker holds at that point.
		return (Collection<PartManufacturerVO>) ui.getSelectedObject();
	}
}
