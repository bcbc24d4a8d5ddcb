package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.company.DocumentTypeComboBox;
import com.obriren.bb2.gui.company.DocumentTypeWithNullComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.ElementAttribute;

/**
 * A text field with a pick button for part numbers.
 * Parts are picked from the inventory or from the tool room, depending on the
 * part from combo box found near this pane.
 * Once a part number is selected, the part type combo box near this pane
 * is set to the type of the selected part.
 * PartNoteTextField is a NoteTextField that auto completes part numbers.
 */
public class PartNumberBrowsePane extends JPanel implements HomePageBrowsePane,CloneableComonent {
  //create the default ui attribute.
  private JTextField textField = new JTextField();
  private BrowserButton btnPickPart = new BrowserButton(IconStore.PICK_PN_ICON);

  public static class PartNoteTextField extends NoteTextField 
  {
    /**
     * get the columns shown in the completion list.
     * @return ArrayList with ElementAttribute
     */
    public ArrayList<ElementAttribute> getAttribute()
    {
      ArrayList<ElementAttribute> columns=new ArrayList<ElementAttribute>();
      columns.add(PickerUI.createColumn("bb2.partPk.partNumber",BB2Translator.getString("PartTarget.Part"),false));
      columns.add(PickerUI.createColumn("bb2.partPk.partType",BB2Translator.getString("PartTarget.Type"),false));
      columns.add(PickerUI.createColumn("bb2.description", BB2Translator.getString("PartTarget.Description"),true));
      return columns;
    }

    /**
     * get the parts whose part number is like the input.
     * @param input condition
     * @param count max results of the search
     * @return Collection
     */
    public Collection getObjects(String input, int count) throws Exception
    {
      return EngServerActionManager.getInstance().findPartsByPartLike(input, "", 0,count);
    }

    /**
     * get the result of selected data, shown on the text field.
     * @param obj selected object
     * @return result
     */
    public String getResults(Object obj)
    {
      if(obj instanceof PartBasicInfo)
      {
        return ((PartBasicInfo)obj).getPartPk().getPartNumber();
      }
      return null;
    }
  }

  private boolean canSelectedMultiple = false;
  JComboBox partTypeComboBox = null;
  PartFromComboBox partFromComboBox = null;

  /**
   * create an instance.set selected multiple to false.
   */
  public PartNumberBrowsePane()
  {
    this(false);
  }
  /**
   * create an instance with initial parameter.
   * @param canSelectedMultiple if set true,could selected multiple data from list,
   * separate by ','.
   */
  public PartNumberBrowsePane(boolean canSelectedMultiple)
  {
    // init runs before canSelectedMultiple is assigned; this is harmless only because init reads
    // nothing but the layout and the two fields already set by their initializers.
    init();
    this.canSelectedMultiple=canSelectedMultiple;
  }

  private void init()
  {
    this.setLayout(new BorderLayout(1,1));
    textField.setColumns(7);
    this.add(textField,BorderLayout.CENTER);
    this.add(btnPickPart,BorderLayout.EAST);

    //add event.
    btnPickPart.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        btnPickPart_actionPerformed(e);
      }
    });
  }

  /**
   * The pick source and the part type filter are read when the button is clicked, not when the
   * pane is built, so combo boxes added to the surrounding form later are still found.
   */
  void btnPickPart_actionPerformed(ActionEvent e)
  {
    String partType = "";
    // The first search result is cached in the field, so later clicks reuse it even if the form is
    // rearranged; a box passed to setPartTypeComboBox skips the search entirely.
    if(partTypeComboBox == null){
      partTypeComboBox = searchPartTypeComboBox(this);
    }
    if(partTypeComboBox != null){
      // Concatenating with "" turns a null selection into the text "null" instead of throwing.
      partType = partTypeComboBox.getSelectedItem() + "";
    }

    // Any value other than "INVENTORY", including a missing combo box, falls back to this default,
    // and only an exact, case-sensitive match picks from the inventory.
    String partFrom = "INVENTORY";//set default value inventory.
    if(partFromComboBox == null){
      partFromComboBox = searchPartFromComboBox(this);
    }
    if(partFromComboBox != null){
      // Throws if the found combo box has no selected item.
      partFrom = partFromComboBox.getSelectedItem().toString();
    }
    if(partFrom.equals("INVENTORY")){
      //click from the inventory , show ui
      if(canSelectedMultiple)
      {
        String s = EngineeringUtil.pickPartNumber(this,partType,canSelectedMultiple);
        if(s != null){
          String str = textField.getText();
          str = (str == null) ? "" : str.trim();
          // Trailing commas are stripped so that appending yields exactly one separator, e.g.
          // "A1,," plus "B2" gives "A1,B2", and "" plus "B2" gives "B2".
          while(str.endsWith(","))
          {
            str = str.substring(0,str.length() - 1);
          }
          textField.setText(str+(str.equals("")?"":",") + s);
        }
      }
      else
      {
        PartBasicInfo info = EngineeringUtil.pickPartBasicInfo(this);
        if(info != null){
          textField.setText(info.getPartPk().getPartNumber());
          // In single-selection mode the chosen part also drives the type box, so the number and
          // the type stay matched.
          if(partTypeComboBox != null){//if part type combo box is null, do not operate the part type changed
            partTypeComboBox.setSelectedItem(info.getPartPk().getPartType());
          }
        }
      }
    }else{
      if(canSelectedMultiple)
      {
        String s = ManufacturingUtil.pickPartNumber(this,canSelectedMultiple);
        if(s != null){
          String str = textField.getText();
          str = (str == null) ? "" : str.trim();
          while(str.endsWith(","))
          {
            str = str.substring(0,str.length() - 1);
          }
          textField.setText(str+(str.equals("")?"":",") + s);
        }
      }
      else
      {
        // The tool room path mirrors the inventory path but uses ManufacturingUtil, and the
        // multiple-pick call takes no part type filter.
        ToolBasicInfo info = ManufacturingUtil.pickToolBasicInfo(this);
        if(info != null){
          textField.setText(info.getPartPk().getPartNumber());
          if(partTypeComboBox != null){//if part type combo box is null, do not operate the part type changed
            partTypeComboBox.setSelectedItem(info.getPartPk().getPartType());
          }
        }
      }
    }
  }

  /**
   * get the text of part number text field
   * @return object, String
   */
  public Object getValue()
  {
    return textField.getText();
  }

  /**
   * set the value of Object to the text field, use toString() of Object.
   * @param value Object
   */
  public void setValue(Object value)
  {
    // A null value is shown as the text "null", not as an empty field.
    textField.setText(value+"");
  }

  /**
   * set text to the text field
   * @param str String
   */
  public void setText(String str)
  {
    textField.setText(str);
  }

  /**
   * get text from the text field, is the same as getValue().
   * @return String
   */
  public String getText()
  {
    return textField.getText();
  }

  /**
   * get the default text field.
   * @return JTextField
   */
  public JTextField getTextField()
  {
    return textField;
  }

  /**
   * pass the focus request on to the text field.
   */
  public void requestFocus()
  {
    textField.requestFocus();
  }
  /**
   * set PartTypeComboBox to PartNumberBrowsePane, when reset the part value,will
   * set the part type value auto.
   * @param partTypeComboBox JComboBox
   */
  public void setPartTypeComboBox(JComboBox partTypeComboBox)
  {
    this.partTypeComboBox = partTypeComboBox;
  }
  /**
   * set PartFromComboBox to PartNumberBrowsePane, when reset the part from's value,will
   * set related data,look for the data from the inventory or tool room.
   * @param partFromComboBox JComboBox
   */
  public void setPartFromComboBox(PartFromComboBox partFromComboBox)
  {
    this.partFromComboBox = partFromComboBox;
  }
  /**
   * set the text field editable and the pick button visible or not.
   * @param aFlag true:to be editable.
   */
  public void setEditable(boolean aFlag){
      textField.setEditable(aFlag);
      // Hiding the pick button, rather than disabling it, keeps a read-only pane from opening the
      // picker.
      btnPickPart.setVisible(aFlag);
    }
  /**
   * Walks up the parent chain; at each level every sibling subtree is searched depth-first, so the
   * nearest ancestor that holds a PartFromComboBox wins and the first match in child order is
   * returned. Returns null once a parent is not a JComponent, such as a top-level window.
   */
  private PartFromComboBox searchPartFromComboBox(Component component) {
    Component c = component.getParent();
    JComponent parent = null;
    if (c instanceof JComponent) {
      parent = (JComponent) c;
      if (parent != null) {
        // The walk starts only while the field is null, which is the only case in which it is
        // called.
        if (partFromComboBox == null) {
          int count = parent.getComponentCount();
          for (int i = 0; i < count; i++) {
            Component child = parent.getComponent(i);
            if (child instanceof PartFromComboBox) {
              return (PartFromComboBox)child;
            } else if (child instanceof JComponent) {
              PartFromComboBox box = searchChildPartFromComboBox((JComponent) child);
              if (box != null) {
                return box;
              }
            }
          }
        }
      }
      // Recursion climbs one level per call, so its depth is bounded by the nesting of the
      // container hierarchy.
      return searchPartFromComboBox(parent);
    }
    return null;
  }

  private PartFromComboBox searchChildPartFromComboBox(JComponent parent)
  {
    int count = parent.getComponentCount();
    for (int i = 0; i < count; i++) {
      Component child = parent.getComponent(i);
      if (child instanceof PartFromComboBox) {
        return (PartFromComboBox)child;
      } else if (child instanceof JComponent) {
        PartFromComboBox box = searchChildPartFromComboBox((JComponent) child);
        if (box != null) {
          return box;
        }
      }
    }
    return null;
  }

  /**
   * Same upward search as for the part-from box, but the first of four combo types counts, so a
   * document type box can act as the part type box.
   */
  private JComboBox searchPartTypeComboBox(Component component)
  {
    Component c = component.getParent();
    JComponent parent = null;
    if(c instanceof JComponent)
    {
      parent = (JComponent)c;
      if (parent != null)
      {
        if (partTypeComboBox == null)
        {
          int count = parent.getComponentCount();
          for (int i = 0; i < count; i++)
          {
            Component child = parent.getComponent(i);
            if(child instanceof PartTypeComboBox)
            {
              return (PartTypeComboBox)child;
            }else if (child instanceof PartTypeWithAllComboBox)
            {
              return (PartTypeWithAllComboBox)child;
            }else if (child instanceof DocumentTypeComboBox)
            {
              return (DocumentTypeComboBox)child;
            }else if (child instanceof DocumentTypeWithNullComboBox)
            {
              return (DocumentTypeWithNullComboBox)child;
            }else if(child instanceof JComponent)
            {
              JComboBox box = searchChildPartTypeComboBox((JComponent)child);
              if(box != null)
              {
                return box;
              }
            }
          }
        }
      }
      return searchPartTypeComboBox(parent);
    }
    return null;
  }
  private JComboBox searchChildPartTypeComboBox(JComponent parent)
  {
    int count = parent.getComponentCount();
    for (int i = 0; i < count; i++)
    {
      Component child = parent.getComponent(i);
      if(child instanceof PartTypeComboBox)
      {
        return (PartTypeComboBox)child;
      }else if (child instanceof PartTypeWithAllComboBox)
      {
        return (PartTypeWithAllComboBox)child;
      }else if (child instanceof DocumentTypeComboBox)
      {
        return (DocumentTypeComboBox)child;
      }else if (child instanceof DocumentTypeWithNullComboBox)
      {
        return (DocumentTypeWithNullComboBox)child;
      }else if(child instanceof JComponent)
      {
        JComboBox box = searchChildPartTypeComboBox((JComponent)child);
        if(box != null)
        {
          return box;
        }
      }
    }
    return null;
  }

  /**
   * Clone PartNumberBrowsePane
   * @return PartNumberBrowsePane Clone PartNumberBrowsePane
   */
  public JComponent cloneComponent() throws Exception{
    // Only the mode and the text are copied; the cached or assigned combo boxes are not, so the
    // clone searches its own surroundings.
    PartNumberBrowsePane component=new PartNumberBrowsePane(canSelectedMultiple);
    component.setValue(this.getValue());
    return component;
  }
  /**
   * Return the button
   * @return the button
   */
  public JButton getButton(){
      return btnPickPart;
    }
}
