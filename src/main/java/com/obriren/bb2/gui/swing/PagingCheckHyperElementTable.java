/*
 * A checkbox table that remembers which rows the user ticked across page reloads. A listener on
 * the data box adds a node's user object to a shared Vector when its Select property turns true,
 * and removes it when the property turns false. After new page data is installed, nodes whose
 * objects match remembered entries are ticked again. Matching uses a class's own equals when it
 * declares one, and the overridable equal hook otherwise.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.base.BB2Node;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingUtilities;

import twaver.ElementAttribute;
import twaver.TDataBox;

public abstract class PagingCheckHyperElementTable extends HyperElementTable {

  /**
   * Set while the listener is running or while selections are being restored, so that those
   * changes do not re-enter the listener and add duplicates.
   */
  boolean isUpdate = false;

  Vector vector = new Vector();

  TDataBox box = getDataBox();

  public PagingCheckHyperElementTable(){
    // getElementAttribute is abstract and runs during this constructor, before any subclass field
    // initializers have run.
    registerElementClassAttributes(BB2Node.class,getElementAttribute());
    setEditable(true);
    initExtendColumn();
    box.addElementPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(final PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("CP:HyperElementTable.Select")) {
          if (isUpdate) return;
          isUpdate = true;
          // Only a FALSE to TRUE change is recorded; a property that goes from null to TRUE adds
          // nothing.
          if (evt.getOldValue() != null && evt.getOldValue().equals(Boolean.FALSE) && evt.getNewValue().equals(Boolean.TRUE)) {
            BB2Node node = (BB2Node)evt.getSource();
            vector.addElement(node.getUserObject());
          }
          if (evt.getOldValue() != null && evt.getOldValue().equals(Boolean.TRUE) && evt.getNewValue().equals(Boolean.FALSE)) {
            BB2Node node = (BB2Node)evt.getSource();
            Iterator it = vector.iterator();
            Object obj = node.getUserObject();
            // With a declared equals, Vector.remove can find the entry; otherwise the scan below
            // stops at the first object that equals(obj, obj2) accepts.
            if(hasEqualsMethod(obj)){
              vector.remove(node.getUserObject());
            }else{
              while(it.hasNext()){
                Object obj2 = it.next();
                if(PagingCheckHyperElementTable.this.equals(obj,obj2)){
                  it.remove();
                  break;
                }
              }
            }
          }
        }
        isUpdate = false;
      }
    });
  }

  @Override
  public void installTableData(Object data) {
    super.installTableData(data);
    Iterator it = vector.iterator();
    while(it.hasNext()){
      Iterator iter = box.getAllElements().iterator();
      final Object obj = it.next();
      while(iter.hasNext()){
        final BB2Node node = (BB2Node)iter.next();
        // Every node matching a remembered object is ticked, not only the first one found.
        if(equals(node.getUserObject(), obj)){
          // The ticks are deferred to the event thread, and isUpdate is held true around each put
          // so the listener leaves the Vector unchanged.
          SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run(){
              isUpdate = true;
              node.putClientProperty("HyperElementTable.Select",Boolean.TRUE);
              isUpdate = false;
            }
          });
        }
      }
    }
   
  }
  
  @Override
  public void selectAll() {
      Iterator it = getDataBox().getAllElements().iterator();
      BB2Node node = null;
      while (it.hasNext()) {
          node = (BB2Node) it.next();
            
          // Assumes every node already carries a Boolean Select property; each put fires the
          // listener, which adds the object to the checked Vector.
          if(node.getClientProperty("HyperElementTable.Select").equals(Boolean.FALSE)){
            node.putClientProperty("HyperElementTable.Select", true);
          }
      }
  }

  public void unSelectAll() {
      Iterator it = getDataBox().getAllElements().iterator();
      BB2Node node = null;
      while (it.hasNext()) {
          node = (BB2Node) it.next();
            
          if(node.getClientProperty("HyperElementTable.Select").equals(Boolean.TRUE)){
            node.putClientProperty("HyperElementTable.Select", false);
          }
      }
  }

  public Vector getCheckedData() {
    // Returns the live Vector that the listener updates, so later ticks show through in it.
    return vector;
  }

  public boolean equals(Object obj1,Object obj2){
    // Both arguments must be non-null, and instances of different classes, subclasses included,
    // never match.
    Class class1 = obj1.getClass();
    Class class2 = obj2.getClass();
    if (!class1.equals(class2))
      return false;
    if(hasEqualsMethod(obj1)){
      return obj1.equals(obj2);
    }else{
      return equal(obj1,obj2);
    }
  }

  public boolean equal(Object obj1,Object obj2){
    // Returns false here, so objects whose class declares no equals only match if a subclass
    // overrides this hook.
    return false;
  }

  public boolean hasEqualsMethod(Object obj){
    Class c = obj.getClass();
    // getDeclaredMethods sees only the object's own class, and any method named equals counts,
    // whatever its parameters; an inherited equals is not found.
    Method[] methods = c.getDeclaredMethods();
    for(int i=0,count = methods.length;i<count;i++){
      if(methods[i].getName().equals("equals"))
        return true;
    }
    return false;
  }

  public abstract ArrayList<ElementAttribute> getElementAttribute();
}
