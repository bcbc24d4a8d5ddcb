/*
 * Opens a picker for manufacturers or for one or more address types, then writes the chosen
 * address IDs into the attached text component. In single mode a picked string replaces the text.
 * In multiple mode a picked list is joined with commas and appended to the existing text.
 * setTxtComponent must be called before a selection can be written.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.text.JTextComponent;

/**
 * 选择地址的组件
 */
public class ButtonAddressChoose extends BrowserButton {

	private boolean isMfr;
	private boolean canSelectedMultiple = false;
	private JTextComponent comp;
	/**
	 * May hold several types separated by commas, which onClick splits into one target per type.
	 */
	private String type = Constant.CVAddressType.CUSTOMER;
	/**
	 * When set, this array takes precedence over type for non-manufacturer picking.
	 */
	private String[] types = null;
	public void setCanSelectedMultiple(boolean canSelectedMultiple) {
		this.canSelectedMultiple = canSelectedMultiple;
	}

	public ButtonAddressChoose(boolean isMfr) {
		this(isMfr, Constant.CVAddressType.CUSTOMER);
	}

	public ButtonAddressChoose(boolean isMfr, String type) {
		 this.isMfr = isMfr;
		 this.type = type;
		 setIcon(IconStore.PICK_PN_ICON);
	     setToolTipText("Choose Address");
	}
	public ButtonAddressChoose(boolean isMfr, String[] type) {
		 this.isMfr = isMfr;
		 this.types = type;
		 setIcon(IconStore.PICK_PN_ICON);
	     setToolTipText("Choose Address");
	}
	public ButtonAddressChoose() {
		this(false);
	}

	public void onClick() {
		PickerUI ui = null;
		if (isMfr) {				
			ui = new PickerUI(ClientUtil.getWindowForComponent(this),
					new MFRTarget(), canSelectedMultiple);
		} else {
			if(types!=null){
				CVAddressTarget[] target = new CVAddressTarget[types.length];
				for(int i=0;i<types.length;i++){
					target[i] = new CVAddressTarget(types[i]);
				}
				ui = new PickerUI(ClientUtil.getWindowForComponent(this), target, canSelectedMultiple);
			}else{
				// The text is split only when the first comma is past position zero, so "A,B"
				// yields two targets.
				if(type.indexOf(",")>0){
					String[] ss = type.split("\\,");
					CVAddressTarget[] target = new CVAddressTarget[ss.length];
					for(int i=0;i<ss.length;i++){
						target[i] = new CVAddressTarget(ss[i]);
					}
					ui = new PickerUI(ClientUtil.getWindowForComponent(this), target, canSelectedMultiple);					
				}else{
					ui = new PickerUI(ClientUtil.getWindowForComponent(this),
							new CVAddressTarget(type), canSelectedMultiple);
				}
			}
		}

		// The selection is read as soon as setVisible returns.
		ui.setVisible(true);
		Object result = ui.getSelectedObject();
		if (!canSelectedMultiple && result instanceof String) {
			comp.setText((String) result);
		}
		// Worked example: existing text "A1, " trims to "A1,", loses its trailing comma, and with
		// picked [B2, C3] becomes "A1,B2,C3". An empty pick leaves the text untouched.
		if (canSelectedMultiple && result instanceof ArrayList) {
			ArrayList ids = (ArrayList) result;
			if (ids.isEmpty()) return;
			String addressID = "";
			Iterator it = ids.iterator();
			while(it.hasNext()){
				addressID += it.next();
				if(it.hasNext())addressID+=",";
			}
			String str = comp.getText();
			str = (str == null) ? "" : str.trim();
			while (str.endsWith(",")) {
				str = str.substring(0, str.length()-1);
			}
			comp.setText(str + ((str.equals("")) ? "" : ",") + addressID);
		}
	}

	public void setTxtComponent(JTextComponent comp) {
		this.comp = comp;
	}
}
