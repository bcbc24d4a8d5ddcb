/*
 * Single update-wizard step that wraps an editable VendorCategoryGeneralPane loaded with the
 * category being changed; the step can be left only when that pane yields a VO.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.VendorCategoriesVO;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

public class UWVendorCategoryPane extends UpdateStepPane {
	private VendorCategoriesVO vo;
	private VendorCategoryGeneralPane generalPane = new VendorCategoryGeneralPane(true);

	public UWVendorCategoryPane(VendorCategoriesVO vo) {
		init();
        generalPane.setVO(vo);
	}
	
    private void init(){
        this.setLayout(new BorderLayout());
        this.add(generalPane);
    }
    
    @Override
    public boolean beforeLeave() {
    	// A null VO from the general pane keeps the wizard on this step.
    	vo = generalPane.getVO();
        if (vo == null) {
            return false;
        }
        return true;
    }
}
