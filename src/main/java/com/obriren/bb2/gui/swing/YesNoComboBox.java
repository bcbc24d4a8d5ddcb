/*
 * A combo box whose model holds the fixed strings "YES" and "NO". A custom renderer shows
 * localized text instead of those strings. getValue and setValue map between a boolean and the
 * selection, so the model values stay locale-independent.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * <p>Title: YesNoComboBox</p>
 *
 * <p>Description: 建立是和否的下拉框</p>

 */
@SuppressWarnings("serial")
public class YesNoComboBox extends JComboBox
{
    public YesNoComboBox()
    {
        this(true);
    }

    public YesNoComboBox(boolean yesSelected)
	{
		// setValue depends on this order, with "YES" at index 0 and "NO" at index 1.
		super( new String[] {"YES","NO"} );
		this.setRenderer( new DefaultListCellRenderer(){
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// Values that ClientUtil.isNullObject flags keep the default rendering.
				if( !ClientUtil.isNullObject(value) ) {
					// Any value other than "YES", in any letter case, is rendered with the "NO"
					// text.
					String text = getI18nString( "YES".equalsIgnoreCase( value.toString() ) );
					setText( text );
				}
				return this;
			}
		} );
		// Without this call, the first item, "YES", stays selected.
		if( !yesSelected ) {
			this.setSelectedItem("NO");
		}
	}
    
    public boolean getValue()
    {
        // Compares the raw model string, not the rendered localized text.
        return this.getSelectedItem().equals("YES");
    }

    public void setValue( boolean value )
    {
        if (value)
            this.setSelectedIndex(0);
        else
            this.setSelectedIndex(1);
    }

	public static String getI18nString( boolean yes ) {
		return yes ? PurchasingUtil.getString("MrpHomePage.YES") : PurchasingUtil.getString("MrpHomePage.NO");
	}
}
