/*
 * Shows accounting transaction types, loaded once from GLActionManager when the box is built, but
 * its selection API works in transaction-type code strings rather than value objects. The renderer
 * shows each item as its code followed by a translated label. It paints code "J" in red.
 * getSelectedItem returns the selected object's code. setSelectedItem takes a code string and
 * finds the matching item ignoring case, so callers read and write plain codes.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.AccountingTransactionTypeVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLActionManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import twaver.swing.TComboBox;

public class TransactionTypeComboBox extends TComboBox
{
    public TransactionTypeComboBox()
    {
        this(false);
    }

    public TransactionTypeComboBox(boolean showJType)
    {
        // The showJType flag goes straight to GLActionManager.getTransactionType, and the item
        // list is fixed from then on.
        super(GLActionManager.getTransactionType(showJType).toArray());
        setPreferredSize(new Dimension(30, 20));
        setRenderer(new DefaultListCellRenderer()
                    {
                        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
                        {
                            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                            if (value instanceof AccountingTransactionTypeVO)
                            {
                                AccountingTransactionTypeVO vo = (AccountingTransactionTypeVO)value;
                                // An empty code renders as a single space with no label lookup.
                                if (!vo.getTransactionType().isEmpty())
                                {
                                    // The label key is "GLType." plus the description with all
                                    // spaces removed; for example, a description of "Sales
                                    // Journal" gives the key "GLType.SalesJournal".
                                    setText(vo.getTransactionType() + " " + AccountingUtil.getString("GLType." + vo.getDescription().replaceAll(" ", "")));
                                    // Only the foreground is changed here; the super call above
                                    // resets colors on every call, so other rows are not left red.
                                    if (vo.getTransactionType().equals("J"))
                                        setForeground(Color.red);
                                }
                                else
                                    setText(" ");
                            }
                            return this;
                        }
                    });
    }

    /**
     * Width is always 150, overriding the 30 set in the constructor; height still comes from the
     * superclass.
     */
    public Dimension getPreferredSize()
    {
        Dimension size = super.getPreferredSize();
        size.width = 150;
        return size;
    }

    public Object getSelectedItem()
    {
        // The cast assumes every item is an AccountingTransactionTypeVO; callers get the code
        // String, or null when nothing is selected.
        AccountingTransactionTypeVO vo = ((AccountingTransactionTypeVO)super.getSelectedItem());
        if (vo != null)
            return vo.getTransactionType();
        return null;
    }

    public void setSelectedItem(Object anObject)
    {
        // A String is matched against item codes ignoring case, and if no item matches, the
        // selection is left unchanged; any other object, such as a value object, goes to the
        // superclass unchanged.
        if (anObject instanceof String)
        {
            String type = (String)anObject;
            for (int i = 0; i < getItemCount(); ++i)
            {
                AccountingTransactionTypeVO vo = (AccountingTransactionTypeVO)getItemAt(i);
                if (vo.getTransactionType().equalsIgnoreCase(type))
                {
                    super.setSelectedItem(vo);
                    return;
                }
            }
        }
        else
            super.setSelectedItem(anObject);
    }
}
