/*
 * Header banner for a screen that shows a bold title above a wrapped message over a horizontal
 * gradient, with an icon on the right and a separator line along the bottom. The constructor
 * stores title and message before init builds the layout, because init copies them into the label
 * and the text area.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;

public class UIHeader extends JPanel
{
    BorderLayout layout = new BorderLayout();
    BorderLayout headerPaneLayout = new BorderLayout();
    JLabel lbImage = new JLabel();
    JLabel lbTitle = new JLabel();
    JPanel headerPane =
        new JPanel()
        {
            // Paints the whole panel itself without calling super, fading from white at the left
            // edge to the panel's background colour at the right. Both gradient points share the
            // mid-height y, so the fade is purely horizontal.
            public void paintComponent( Graphics g )
            {
                Graphics2D g2d = (Graphics2D) g;
                int x1 = 0;
                int y1 = getHeight() / 2;
                int x2 = getWidth();
                int y2 = getHeight() / 2;
                GradientPaint paint = new GradientPaint( x1, y1, Color.white, x2, y2, getBackground() );
                g2d.setPaint( paint );
                g2d.fillRect( 0, 0, getWidth(), getHeight() );
            }
        };
    JSeparator spLine = new JSeparator();
    BorderLayout borderLayout3 = new BorderLayout();
    JTextArea txtMessage = new JTextArea();
    String title = "";
    String message = "";

    public UIHeader(String title , String message)
    {
    	this.title=title;
    	this.message=message;
        try
        {
            // A failure while building is only printed, which can leave the header partly built.
            init();
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    private void init()
    {
        headerPane.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
        headerPane.setLayout( headerPaneLayout );
        // The title is disabled, so it renders in the look and feel's disabled style.
        lbTitle.setEnabled( false );
        lbTitle.setText( title );
        ClientUtil.setBoldFont( lbTitle );
        lbImage.setIcon( ClientUtil.getIcon( "header.png" ) );
        lbImage.setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 10 ) );
        headerPaneLayout.setVgap( 5 );
        headerPaneLayout.setHgap( 5 );
        setLayout( layout );
        // The message is disabled and read-only as well, and being non-opaque it lets the gradient
        // show behind its text.
        txtMessage.setEnabled( false );
        txtMessage.setBorder( BorderFactory.createEmptyBorder( 0, 20, 0, 0 ) );
        txtMessage.setOpaque( false );
        txtMessage.setEditable( false );
        txtMessage.setText(message );
        txtMessage.setLineWrap( true );
        txtMessage.setWrapStyleWord( true );
        headerPane.add( lbTitle, BorderLayout.NORTH );
        headerPane.add( txtMessage, BorderLayout.CENTER );
        add( spLine, BorderLayout.SOUTH );
        // The icon label gets 10 pixels of empty space on each side, so it stands clear of the
        // text and the window edge.
        add( lbImage, BorderLayout.EAST );
        add( headerPane, BorderLayout.CENTER );
    }
}
