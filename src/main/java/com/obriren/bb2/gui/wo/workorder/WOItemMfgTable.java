/*
 * An MfgTable for work order items, built with super(true); each of its three overrides returns
 * null, so this table itself supplies no item-manufacturer objects, collections or II values.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.swing.MfgTable;

import java.util.Collection;

public class WOItemMfgTable extends MfgTable<WorkOrderItemVO, Object>{

    /**
     * Constructor
     */
    public WOItemMfgTable() {
        super(true);
    }

    /**
     * convertPartMfgToItemMfg
     * @param row
     * @return
     */
    @Override
    protected Object convertPartMfgToItemMfg(int row) {
        return null;
    }

	@Override
	public Collection<Object> getItemMfgs() 
	{
		return null;
	}

	@Override
	public Byte getItemMfgII(Object itemMfg) 
	{
		return null;
	}
}
