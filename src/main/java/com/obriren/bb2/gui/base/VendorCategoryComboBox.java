/*
 * Fills a combo box with vendor category names fetched once from the address server when the box
 * is built. An empty first entry is added when canEmpty is set, which is the default constructor's
 * choice. Items are plain strings, not value objects.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.VendorCategoriesVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AddressServerActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

public class VendorCategoryComboBox extends JComboBox
{
    public VendorCategoryComboBox()
    {
        this(true);
    }

    public VendorCategoryComboBox(boolean canEmpty)
    {
        if (canEmpty)
            addItem("");
        
        // On a server error the exception is shown, and the box keeps only the optional empty
        // entry.
        try
        {
            Collection result = AddressServerActionManager.getInstance().findVendorCategories("", 0, Integer.MAX_VALUE);
            
            // A result that isNullObject flags adds no categories.
            if (!ClientUtil.isNullObject(result))
            {
                for (Object o : result)
                {
                    VendorCategoriesVO vo = (VendorCategoriesVO)o;
                    addItem(vo.getVendorCategory());
                }
            }
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(e);
        }
    }
}
