/*
 * Opens a packing box view for a clicked row, building the box key from whichever of three row
 * types was clicked. Item results from BB2PartInSipItemResult and PackingBoxItemListResult carry
 * an item key, whose PF invoice number and box number form the PackingBoxPK. A PackingBoxVO
 * already holds its key, and any other value does nothing.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2PartInSipItemResult;
import com.obriren.bb2.common.PackingBoxItemListResult;
import com.obriren.bb2.common.PackingBoxItemPK;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.invoice.PackingBoxActionManager;

import java.awt.Component;

public class PackingBoxRenderer extends CenteredHyperRenderer implements
		CustomRenderer {

	public void actionPerformed(Component parent, Object value) {
		if (value instanceof BB2PartInSipItemResult) {
			BB2PartInSipItemResult itemResult = (BB2PartInSipItemResult) value;
			PackingBoxItemPK itempk = itemResult.getPackBoxItemPk();
			// The item key is reduced to its box by keeping only the invoice number and the box
			// number.
			PackingBoxPK pk = new PackingBoxPK(itempk.getPfInvoiceNumber(), itempk.getPackingBoxNumber());
			PackingBoxActionManager.showPackingBox(parent, pk);
		} else if (value instanceof PackingBoxItemListResult) {
			PackingBoxItemListResult itemResult = (PackingBoxItemListResult) value;
			PackingBoxItemPK item = itemResult.getPackingBoxItemPk();
			PackingBoxPK pk = new PackingBoxPK(item.getPfInvoiceNumber(),
					item.getPackingBoxNumber());
			PackingBoxActionManager.showPackingBox(parent, pk);
		} else if (value instanceof PackingBoxVO) {
			PackingBoxVO vo = (PackingBoxVO) value;
			// The VO's own key is used as is, with no rebuilding.
			PackingBoxActionManager.showPackingBox(parent, vo.getPk());

		}

	}
}
