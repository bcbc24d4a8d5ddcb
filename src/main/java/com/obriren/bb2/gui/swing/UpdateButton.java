/*
 * Update button for client screens that carries translated text and tooltip and the mnemonic U. A
 * click shows the screen's update UI when one is offered and closes the current screen. Enabling
 * goes through the user's update permission, while setTrueEnable sets the state directly.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.security.user.UserActionManager;

import java.awt.Insets;
import java.awt.Window;

public class UpdateButton extends BB2UIButton
{
	
	public UpdateButton()
	{
		setToolTipText( BB2Translator.getString( "UpdateButton.Update" ) );
		setText( BB2Translator.getString( "UpdateButton.Update" ) );
		setIcon( IconStore.UPDATE_ICON );
		setMnemonic( 'U' );
		Insets oldInsets = getMargin();
		// Keeps the old top and bottom insets, and uses the old top value as the left inset and
		// the old bottom value as the right inset.
		setMargin( new Insets( oldInsets.top, oldInsets.top, oldInsets.bottom, oldInsets.bottom ) );
		// In the free version the label text is cleared, leaving the icon and the tooltip.
		if ( VersionManager.isFreeVersion() )
			setText( "" );
	}
	
	public void onClick()
	{
		ClientUI ui = ClientUtil.getClientUIForComponent(this);
        // For an UpdateableUI, its update UI is made visible before the current UI is disposed
        // below.
        if (ui instanceof UpdateableUI) {
            ClientUI updateUI = ((UpdateableUI)ui).getUpdateUI();
            if (updateUI != null) {
                updateUI.setVisible();
            }
        }
		if(ui!=null){
			ui.dispose();
		} else {
			// Without an owning ClientUI the enclosing window is disposed instead, unless it is
			// the MainUI instance, which is left open.
			Window win = ClientUtil.getWindowForComponent(this);
			if( win != MainUI.getInstance() ){
				win.dispose();
			}
		}
	}
	
	public void setEnabled(boolean b)
	{
		// The button is disabled only by setEnabled(false) while canUpdateAnything() returns
		// false, and every other call enables it; for example setEnabled(false) still enables it
		// for a user who can update something.
		if(!b && !UserActionManager.canUpdateAnything()){
			super.setEnabled(false);
		}else{
			super.setEnabled(true);
		}
	}
	
	public void setTrueEnable(boolean b)
	{
		// Passes the flag straight to the button, skipping the permission check in setEnabled.
		super.setEnabled(b);
	}
}
