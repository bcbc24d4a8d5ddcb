package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.i18n.BB2Translator;

import free.FreeIconStore;

import java.awt.Insets;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * <p>Description: Create Add Button.</p>
 *
 */
public class AddButton extends BB2UIButton 
{
    boolean needDefaultAction = false;
    
    /**
     * Creates an instance of AddButton.
     */
    public AddButton()
    {
        this(false);
    }
    
    /**
     * Creates an instance of AddButton.
     * @param needDefaultAction whether support the default action
     */
    public AddButton(boolean needDefaultAction)
    {
        this.needDefaultAction = needDefaultAction;
        setToolTipText(BB2Translator.getString("AddButton.Add"));
        setText(BB2Translator.getString("AddButton.Add"));
        setIcon(VersionManager.isFreeVersion() ? FreeIconStore.ADD_ICON : IconStore.NEW_ICON);
        setMnemonic('A');
        Insets oldInsets = getMargin();
        // Keeps the top and bottom margins and uses the top inset on the left and the bottom inset
        // on the right.
        setMargin(new Insets(oldInsets.top, oldInsets.top, oldInsets.bottom, oldInsets.bottom));
        
        if(VersionManager.isFreeVersion())
        {
        	// the free version shows no "add" label in detail UI button panes
        	addHierarchyListener(new HierarchyListener()
			{
				// Runs on every hierarchy change, so the label is cleared again whenever the
				// button is moved into a ButtonPane of a DetailUI.
				public void hierarchyChanged(HierarchyEvent e)
				{
					ClientUI ui = ClientUtil.getClientUIForComponent(AddButton.this);
					
					if(ui instanceof DetailUI)//update detail ui
					{
						if(getParent() instanceof ButtonPane)
						{
							setText("");
						}
					}
				}
			});
        }
    }

    /**
     * Overide onClick method to implement default action.
     */
    public void onClick()
    {
        // Without the default action, clicking does nothing here.
        if(needDefaultAction)
        {
            //get the client ui
            ClientUI ui = ClientUtil.getClientUIForComponent(this);
            // Only an UpdateableUI supplies an add UI; a null add UI means nothing opens.
            if(ui instanceof UpdateableUI)
            {
                //call ui method to get the add UI
                ClientUI addUI = ((UpdateableUI) ui).getAddUI();
                if(addUI != null)
                {
                    //show the add UI
                    addUI.setVisible();
                }
            }
        }
    }
}
