/*
 * Supplies JavaBeans introspection metadata for VerticalLayout, exposing only the brimming and
 * verticalGap properties, and icons loaded by kind from optional file names.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class VerticalLayoutBeanInfo
      extends SimpleBeanInfo {
   Class beanClass = VerticalLayout.class;

   /**
    * Icon file names start null, and getIcon returns null for any kind whose name is null.
    */
   String iconColor16x16Filename;
   String iconColor32x32Filename;
   String iconMono16x16Filename;
   String iconMono32x32Filename;

   public PropertyDescriptor[] getPropertyDescriptors() {
      try {
         // Null method names give descriptors with no getter or setter, so the properties are
         // listed without accessors.
         PropertyDescriptor _brimming = new PropertyDescriptor ("brimming",
               beanClass, null, null);
         PropertyDescriptor _verticalGap = new PropertyDescriptor (
               "verticalGap", beanClass, null, null);
         PropertyDescriptor pds[] = {
               _brimming, _verticalGap
         };
         return pds;
      }
      catch (IntrospectionException ex) {
         ex.printStackTrace ( );
         // A null return tells introspection to fall back to automatic analysis of the bean class.
         return null;

      }
   }

   public Image getIcon(int iconKind) {
      switch (iconKind) {
         case BeanInfo.ICON_COLOR_16x16:
            return iconColor16x16Filename != null ? loadImage (
                  iconColor16x16Filename) : null;
         case BeanInfo.ICON_COLOR_32x32:
            return iconColor32x32Filename != null ? loadImage (
                  iconColor32x32Filename) : null;
         case BeanInfo.ICON_MONO_16x16:
            return iconMono16x16Filename != null ? loadImage (
                  iconMono16x16Filename) : null;
         case BeanInfo.ICON_MONO_32x32:
            return iconMono32x32Filename != null ? loadImage (
                  iconMono32x32Filename) : null;
         default:
            return null;
      }
   }

}
