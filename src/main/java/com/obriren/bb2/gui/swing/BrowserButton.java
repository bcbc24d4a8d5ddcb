/*
 * Small, icon-only browse button that cannot take keyboard focus, with the browse icon and a
 * detail tooltip by default. onClick is an empty hook that subclasses override, as the address
 * chooser does.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.i18n.BB2Translator;

import free.FreeUtil;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class BrowserButton extends BB2UIButton {
    
    private static final Border FocusedBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
    private static final Border NoFocusBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
    
    ImageIcon backgroudIcon = FreeUtil.getImageIcon("button_center.png");
    ImageIcon backgroudLeftIcon = FreeUtil.getImageIcon("button_left.png");
    
    public BrowserButton()
    {
        this(IconStore.BROWSE_ICON);
    }

    public BrowserButton( Icon icon )
    {
        setFocusable(false);
        setText("");
        setIcon(icon);
        // Only a one-pixel bottom margin is kept, so the button stays close to its icon's size.
        setMargin(new Insets(0,0,1,0));
        setToolTipText(BB2Translator.getString("BrowserButton.Click_for_detail_information"));
        
        addMouseListener(new MouseAdapter(){
            public void mouseEntered(MouseEvent e){
                // The hover border is set only while the button is enabled, and leaving always
                // puts the resting border back.
                if(isEnabled()) setBorder(FocusedBorder);
            }
            public void mouseExited(MouseEvent e){
                setBorder(NoFocusBorder);
            }
        });
        
        setBorder(NoFocusBorder);
    }
    
    public void onClick() {}

    public Dimension getPreferredSize(){
        final Dimension size = super.getPreferredSize();
        // In the free version the height is one pixel above the shared preferred height, and the
        // width is left as computed.
        if(VersionManager.isFreeVersion()) {
            size.height = FreeUtil.PREFER_HEIGHT + 1;
        }
        return size;
    }
    
    
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
    }
    
}
