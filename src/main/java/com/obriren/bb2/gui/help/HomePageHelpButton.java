/*
 * Borderless, icon-only help button with separate pressed and rollover icons. A click opens help
 * for the pane the button sits in. The button is hidden in the free version.
 */
package com.obriren.bb2.gui.help;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class HomePageHelpButton extends JButton {

   public HomePageHelpButton() {
      super(ClientUtil.getIcon("/com/obriren/bb2/gui/images/help.png"));
      setPressedIcon(ClientUtil.getIcon("/com/obriren/bb2/gui/images/help_pressed.png"));
      setRolloverIcon(ClientUtil.getIcon("/com/obriren/bb2/gui/images/help_rollover.png"));
      setRolloverEnabled(true);
      setContentAreaFilled(false);
      setOpaque(false);
      setHorizontalAlignment(SwingConstants.RIGHT);
      setHorizontalTextPosition(SwingConstants.RIGHT);
      setVerticalAlignment(SwingConstants.CENTER);
      setFocusable(false);
      Border oldBorder = getBorder();
      // The look-and-feel border's vertical insets are moved to the top: insets of 2,3,2,3 become
      // an empty border of 4,3,0,3, which pushes the icon down toward the bottom edge.
      Insets insets = oldBorder.getBorderInsets(this);
      Border newBorder = BorderFactory.createEmptyBorder(insets.top + insets.bottom, insets.left, 0, insets.right);
      setBorder(newBorder);
      setToolTipText(GeneralUtil.getString("HomePageHelpButton.ToolTip"));
      addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            // Passing the button itself means the HelpTarget lookup starts here and climbs to the
            // enclosing pane.
            HelpUtil.showHelpForComponent(HomePageHelpButton.this);
         }
      });
      if (VersionManager.isFreeVersion())
         setVisible(false);
   }

   @Override
   public Insets getMargin() {
      // Keeps only the bottom margin and zeroes the others; if the superclass has no margin, null
      // is passed through.
      Insets oldInsets = super.getMargin();
      if (oldInsets != null)
         return new Insets(0, 0, oldInsets.bottom, 0);
      else
         return null;
   }

}
