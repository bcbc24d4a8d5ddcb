/*
 * Popup button listing every warehouse as a check box, loaded from the server once at
 * construction, with an OK button that hides the popup. Each check box is named by its warehouse
 * prefix. getSelectedId, getValue and setValue read and set the selection through those prefixes.
 * If the server call fails, the error is shown and the popup holds only the OK button.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * <p>Title: WarehousePickPane</p>
 * <p>Description: </p>
 */

public class WarehousePickPane
      extends JPopupButton
      implements HomePageBrowsePane {

   ArrayList<JCheckBox> items = new ArrayList<JCheckBox> ( );

   public WarehousePickPane() {
      init ( );
   }

   private void init() {
      try {
         Collection<WarehouseVO> result = WarehouseServerActionManager.getInstance ( ).findAllWarehouses (0, Integer.MAX_VALUE);
         if (result != null && !result.isEmpty ( )) {
            for (Iterator iter = result.iterator ( ); iter.hasNext ( ); ) {
               WarehouseVO vo = (WarehouseVO) iter.next ( );
               JCheckBox item = new JCheckBox (vo.getWarehousePrefix ( ) + " " + vo.getName ( ));
               // The prefix is stored as the component name, so selections map back to ids without
               // a separate table.
               item.setName (vo.getWarehousePrefix ( ));
               this.getPopupMenu ( ).add (item);
               items.add (item);
            }
         }
      }
      catch (ServerActionException e) {
         ClientUtil.showException (e);
      }

      OKWithoutCloseButton okItem = new OKWithoutCloseButton ( );
      JPanel okPane = new JPanel (new BorderLayout ( ));
      okPane.add (okItem, BorderLayout.EAST);
      this.getPopupMenu ( ).add (okPane);

      okItem.addActionListener (new ActionListener ( ) {
         public void actionPerformed(ActionEvent e) {
            WarehousePickPane.this.getPopupMenu ( ).setVisible (false);
         }
      });

      this.setText (" ");
   }

   /**
    * Walks the check boxes in popup order and collects the prefixes of selected ones; returns an
    * empty array, not null, when none is selected.
    */
   public String[] getSelectedId() {
      int count = items.size ( );
      ArrayList<String> ids = new ArrayList<String> ( );
      for (int i = 0; i < count; i++) {
         JCheckBox item = items.get (i);
         if (item.isSelected ( )) {
            ids.add (item.getName ( ));
         }
      }
      int length = ids.size ( );
      if (length == 0) {
         return new String[0];
      }
      String[] idArray = new String[length];
      for (int i = 0; i < length; i++) {
         idArray[i] = ids.get (i);
      }
      return idArray;
   }

   public Object getValue() {
      return this.getSelectedId ( );
   }

   public void setValue(Object value) {
      // Matches are case-insensitive, so ids {"ab"} selects a box named AB. Boxes are only ever
      // selected here, never cleared, so this adds to the current selection.
      String[] ids = (String[]) value;
      int count = ids.length;

      for (int i = 0; i < count; i++) {
         for (JCheckBox item : items) {
            if (item.getName ( ).equalsIgnoreCase (ids[i])) {
               item.setSelected (true);
            }
         }
      }
   }
}
