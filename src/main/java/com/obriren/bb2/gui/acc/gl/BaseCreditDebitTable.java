/*
 * Base table for credit and debit lines. Each non-null object in a collection is wrapped in a
 * BB2Node along with a description looked up from its accountNumber bean property. setData is
 * overridden so every data install goes through this lookup.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.Collection;
import java.util.Iterator;

public class BaseCreditDebitTable extends HyperElementTable
{

    final static String DESCRIPTION = "description"; //$NON-NLS-1$

    public BaseCreditDebitTable()
    {
        super();
    }

    public BaseCreditDebitTable(String path)
    {
        super(path);
    }

    @Override
    protected void setData(Object obj)
    {
        addElementWithDesciption(obj);
    }

    private void addElementWithDesciption(Object list)
    {
        // The argument has to be a Collection; null entries inside it are skipped.
        Iterator items = ((Collection) list).iterator();
        while (items.hasNext())
        {
            Object vo = items.next();
            if (vo == null)
                continue;
            BB2Node element = new BB2Node();
            element.setUserObject(vo);
            try
            {
                // If the lookup throws, including when accountNumber is null, the exception is
                // shown and that row is not added, while later rows are still processed.
                String acc = ReflectUtil.getObjectBeanValue(vo, "accountNumber").toString(); //$NON-NLS-1$
                String description = AccountPickPane.getDescriptionForAccount(acc);
                element.putClientProperty(DESCRIPTION, description);
                getDataBox().addElement(element);
            }
            catch (Exception e)
            {
                ClientUtil.showException(this, e);
            }
        }
    }

}
