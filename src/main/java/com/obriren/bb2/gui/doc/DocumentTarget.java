/*
 * Supplies a picker with documents filtered by the typed text and by the type chosen in a combo
 * box, fetched page by page from the document server manager. Both getObjects and getObjectsCount
 * read the current combo selection, so the listed rows and the total count use the same filter.
 * setupComponent needs a PickerUI whose map already holds this target's TargetPane. It places the
 * combo in that pane's input area and reloads the data from the first page whenever the selected
 * type changes.
 */
package com.obriren.bb2.gui.doc;

import com.obriren.bb2.gui.company.DocumentTypeWithNullComboBox;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.DocumentServerActionManager;
import com.obriren.bb2.gui.swing.picker.PickerTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;
import com.obriren.bb2.gui.swing.picker.TargetPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class DocumentTarget implements PickerTarget {

  // Attributes
  private DocumentTypeWithNullComboBox txtDocType = new DocumentTypeWithNullComboBox();

  // Constructors

  /**
   * Creates a target with the given document type preselected
   */
  public DocumentTarget(String partType) {
    // Later queries read this selection back through getPartType, so it acts as the initial type
    // filter.
    txtDocType.setSelectedItem(partType);
  }

  // Logic

  /* Gets part type */
  private String getPartType() {
    // The selected item's string form is what the server calls receive as the type filter.
    return txtDocType.getSelectedItem().toString();
  }

  /*
   * @see
   * com.obriren.bb2.gui.swing.picker.PickerTarget#getObjects(java.
   * lang.String, int)
   */
  public Collection getObjects(String input, int pageCount) throws Exception {
    // The offset is pageCount times SIZE. For example, if SIZE were 20, page 2 would start at row
    // 40 and fetch 20 rows. The four empty strings are passed unchanged.
    return DocumentServerActionManager.getInstance().findAllDocuments(
        input, getPartType(), "", "", "", "", pageCount * SIZE, SIZE);
  }

  /*
   * @see
   * com.obriren.bb2.gui.swing.picker.PickerTarget#getObjectsCount(java
   * .lang.String)
   */
  public int getObjectsCount(String input) throws Exception {
    // Uses the same arguments as getObjects, minus the paging values, so the count covers every
    // page of that query.
    return DocumentServerActionManager.getInstance().getAllDocumentsCount(
        input, getPartType(), "", "", "", "");
  }

  /*
   * @see
   * com.obriren.bb2.gui.swing.picker.PickerTarget#getWindowTitle()
   */
  public String getWindowTitle() {
    return BB2Translator.getString("DocumentTarget.PickDocument");
  }

  /*
   * @see
   * com.obriren.bb2.gui.swing.picker.PickerTarget#getColumns()
   */
  public ArrayList<ElementAttribute> getColumns() {
    ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
    // Columns appear in the order they are added, and only the description column passes true as
    // the third argument.
    columns.add(PickerUI.createColumn("bb2.pk.partNumber",
        BB2Translator.getString("DocumentTarget.Part"), false));
    columns.add(PickerUI.createColumn("bb2.pk.documentType",
        BB2Translator.getString("DocumentTarget.Type"), false));
    columns.add(PickerUI.createColumn("bb2.pk.language",
        BB2Translator.getString("DocumentTarget.Lang"), false));
    columns.add(PickerUI.createColumn("bb2.pk.docVersion",
        BB2Translator.getString("DocumentTarget.Rev"), false));
    columns.add(PickerUI.createColumn("bb2.description",
        BB2Translator.getString("DocumentTarget.Description"), true));
    return columns;
  }

  /*
   * @see
   * com.obriren.bb2.gui.swing.picker.PickerTarget#getResult(java.lang
   * .Object)
   */
  public Object getResult(Object selectedObject) {
    // The chosen row object is handed back as is.
    return selectedObject;
  }

  /*
   * @see
   * com.obriren.bb2.gui.swing.picker.PickerTarget#setupComponent(com
   * .serva.bb2.gui.swing.picker.PickerUI)
   */
  public void setupComponent(final PickerUI ui) {
    // LoV
    ((TargetPane) ui.getMap().get(this)).getInputPane().add(txtDocType,
        BorderLayout.EAST);
    // Reload from the first page whenever the document type changes
    txtDocType.addActionListener(new ActionListener() {
      // The page count is reset before updateData so the reload starts at offset zero instead of
      // the page that was showing.
      public void actionPerformed(ActionEvent e) {
        ((TargetPane) ui.getMap().get(DocumentTarget.this)).resetPageCount();
        ((TargetPane) ui.getMap().get(DocumentTarget.this)).updateData();
      }
    });
  }

}
