/*
 * Label that centers a picture with its caption below it. The picture is passed to
 * ClientUtil.getThumbnail with the fixed 100 by 150 size and Color.white.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class PictureLabel extends JLabel
{
    
    public static final int PIC_WIDTH = 100;
    public static final int PIC_HEIGHT = 150;
    
    public PictureLabel()
    {
        setOpaque(true);
        setHorizontalAlignment(JLabel.CENTER);
        setHorizontalTextPosition(JLabel.CENTER);
        setVerticalAlignment(JLabel.CENTER);
        setVerticalTextPosition(JLabel.BOTTOM);        
    }
    
    public void setPicture(String text, ImageIcon image)
    {
        // With a null image the icon is left unchanged, so an earlier picture stays while the text
        // is replaced.
        if(image!=null)
        {
            Icon icon = ClientUtil.getThumbnail(image.getImage(),PIC_WIDTH,PIC_HEIGHT,Color.white);
            setIcon(icon);
        }
        setText(text);
    }
}
