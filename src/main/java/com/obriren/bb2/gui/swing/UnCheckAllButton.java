/*
 * Button with the cancel icon and a label looked up by key that, when clicked, unchecks the rows
 * of the current page in the given TTable's model.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import twaver.table.TTable;

public class UnCheckAllButton extends BB2UIButton
{
    public UnCheckAllButton(final TTable table)
    {
        super();
        setIcon( IconStore.CANCEL_ICON );
        setText( GeneralUtil.getString( "UnCheckAllButton.UnCheckAll" ) );
        addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent e )
                    {
                        // The model is read at click time, so the page showing then is the one
                        // affected.
                        table.getTableModel().uncheckCurrentPageRows();

                    }
                } );
    }
}
