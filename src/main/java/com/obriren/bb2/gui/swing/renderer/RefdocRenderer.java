/*
 * Renders a cell as a row of buttons, one per reference document number, and opens the matching
 * document when a button is clicked. getComponents accepts a plain Collection, a RefdocCollection,
 * or any other value shown as a single entry. installActionListener ties each button it is given
 * to ClientUtil.rendererForOrders, using the button's text as the order reference.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.RefdocCollection;
import com.obriren.bb2.gui.swing.MaxRowHeight;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * A renderer used to handle RefdocCollection
 */

public class RefdocRenderer extends PanelRenderer implements MaxRowHeight {
    @Override
    protected Collection<JComponent> getComponents(JTable table, Object value, int row, int column) {
        Vector<JComponent> buttons = new Vector<JComponent>();
        
        String[] items = (String[]) null;
        // Collection is checked first, so a RefdocCollection that is also a Collection would be
        // read through its iterator, not through getRefdocs.
        if (value instanceof Collection) {
            Collection c = (Collection) value;
            Iterator it = c.iterator();
            items = new String[c.size()];
            int count = 0;
            while (it.hasNext()) {
                // Each element's toString becomes a candidate button label; blank labels are
                // filtered out below.
                items[count] = it.next().toString();
                count++;
            }
            
        } else if (value instanceof RefdocCollection) {
            items = ((RefdocCollection)value).getRefdocs();
        }else{
        	// Any other non-null, non-empty value becomes a single button. Unlike list entries, it
        	// keeps its default background and is not trimmed before the check, so a value of only
        	// spaces still gets a button.
        	if(value != null && !value.toString().equals("")){
        		JButton button = createButton(table, value.toString(), row, column);
                buttons.addElement(button);
        	}
        }

        if(items!=null){
        	for (int i=0; i<items.length; i++)
        	{
        		String item = items[i];
        		// Null or blank entries are skipped, so an empty collection yields no buttons.
        		if (item != null && !item.trim().equals(""))
        		{
        			JButton button = createButton(table, item, row, column);
        			button.setBackground(Color.WHITE);
        			buttons.addElement(button);
        		}
        	}
        	
        	return buttons;
        }

        return buttons;
    }
    
    protected void installActionListener(final JTable table, final JButton button, int row, int column) {
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The label is read at click time, so the button's current text is what gets
                // opened.
                String str = button.getText();
                performAction(table, str);

            }
        });
    }
    private void performAction(JTable parent, String str) {
		ClientUtil.rendererForOrders(parent, str);
    }
}
