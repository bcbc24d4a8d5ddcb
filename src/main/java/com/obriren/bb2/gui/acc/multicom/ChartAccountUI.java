package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.ChartOfAccountUI;

import java.util.ArrayList;
import java.util.Collection;

public class ChartAccountUI extends ChartOfAccountUI {
	
	public ChartAccountUI() {
		// The parent's button pane is hidden, so this window only displays the chart.
		getButtonPane().setVisible(false);
	}

	@SuppressWarnings("unchecked")
	public void setVO(Object[] dataAndSubcompany) {
		// Element 0 must be a Collection of chart rows and element 1 the SubcompanyVO; the rows
		// are copied into a new ArrayList before being handed to the parent.
		super.setVO(new ArrayList((Collection) dataAndSubcompany[0]));
		
		//set title to this window to display address, company name and IP address of this sub company
		SubcompanyVO vo = (SubcompanyVO) dataAndSubcompany[1];
		// The parent's current title is passed as the fourth argument, so setTitle must come after
		// super.setVO or the subcompany details wrap the wrong text.
		String title = AccountingUtil.getString("ChartAccountUI.Title", 
												new String[]{vo.getAddressID(), 
															 vo.getCompanyName(), 
															 vo.getIpAddress(),
															 getTitle()});
		setTitle(title);
	}
}
