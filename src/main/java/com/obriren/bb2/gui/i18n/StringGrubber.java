/*
 * Scans one chosen Java source or XML file line by line for English text and lists each hit as a
 * table row (key, English, Chinese, trimmed line, line number, remove flag). The user can prune
 * rows and edit keys, and can preview the replacement line for the selected row. The replacements
 * can be written back into the file, and the remaining key/text pairs can be handed to a ToolkitUI
 * module tab. grub fills the table through one of three line handlers chosen by file name.
 * updatePreview builds the replacement text from the selected row and the combo-box module. Saving
 * reuses updatePreview by selecting each row in turn and reading the preview field. keyCheck
 * guards both saving and transfer.
 */
package com.obriren.bb2.gui.i18n;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.BooleanEditor;
import com.obriren.bb2.gui.swing.CheckBoxRenderer;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.HelpButton;
import com.obriren.bb2.gui.swing.HyperTable;
import com.obriren.bb2.gui.swing.OKButton;
import com.obriren.bb2.gui.swing.OpenFileButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class StringGrubber extends JFrame
{
  //================================ GLOBAL CONSTANTS ============================================

  public static final String PATH = System.getProperty("user.dir") + "/src/";

  //=================================== GLOBAL FIELDS ============================================

  BorderLayout layout = new BorderLayout();

  JPanel mainPane = new JPanel();
  JPanel buttonPane = new JPanel();

  BorderLayout mainPaneLayout = new BorderLayout();

  JPanel filePane = new JPanel();
  BorderLayout filePaneLayout = new BorderLayout();
  JTextField txtFile = new JTextField();
  OpenFileButton btnBrowse = new OpenFileButton();

  JPanel tablePane = new JPanel();
  JScrollPane scroll = new JScrollPane();
  BorderLayout tablePaneLayout = new BorderLayout();
  /**
   * Column positions are fixed and used by index everywhere: 0 key, 1 English, 2 Chinese, 3
   * trimmed code line, 4 one-based line number, 5 remove flag.
   */
  String[] columns = {"Key", "EN", "CN", "Code", "Position", "Remove"};
  /**
   * Names ending in "Access" have that suffix cut off wherever a module name is derived, e.g.
   * "SalesAccess" becomes "sales" in XML previews and "SalesUtil" in Java previews.
   */
  String[] modules = {
      "General",
      "Server",
      "Message",
      "AccountingAccess",
      "AddressAccess",
      "CompanySettingsAccess",
      "CustomerServiceAccess",
      "EngineeringAccess",
      "HumanResourceAccess",
      "LogAccess",
      "ManufacturingAccess",
      "PlanningAccess",
      "PurchasingAccess",
      "QualityAccess",
      "SalesAccess",
      "SecurityAccess",
      "WareHouseAccess",
      "WorkOrderAccess",
  };
  HyperTable table = new HyperTable(){
    public boolean isCellEditable(int row, int col)
    {
      // Only the line-number column is read-only, because saving uses it to find the file line to
      // overwrite; key, English, Chinese and even the code text stay editable.
      if(col != 4) return true;
      else return false;
    }
  };


  JPanel optionPane = new JPanel();
  JButton btnRemove = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JTextField txtPreview = new JTextField();
  JLabel lbPreview = new JLabel();
  JComboBox cbModule = new JComboBox(modules);
  JButton btnSave = new JButton();
  JButton btnTransfor = new JButton();
  /**
   * Created on the first transfer and reused by later transfers from this frame.
   */
  ToolkitUI toolkit = null;
  JButton btnRemoveSelected = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  FlowLayout flowLayout2 = new FlowLayout();
  JButton btnHelp = new HelpButton();
  JButton btnOK = new OKButton();


  /**
   * Used once by init to preselect a module, then overwritten whenever the combo box changes.
   */
  private String initModule = "";

  //================================== CONSTRUCTORS and INITIALIZER ===============================

  public StringGrubber(String initModule)
  {
    this.initModule = initModule;
    try
    {
      // Any exception during UI setup is only printed, so the frame is still constructed, possibly
      // half built.
      init();
      setExtendedState(Frame.MAXIMIZED_BOTH);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void init()
  {
    // A null module skips preselection and leaves the combo box on its first entry.
    if(initModule != null)
    {
      for(int i = 0; i < modules.length; i++)
      {
        String module = modules[i];
        // Case-insensitive prefix match where the first entry in array order wins, e.g. "sales"
        // selects "SalesAccess" and "" selects "General".
        if(module.toLowerCase().startsWith(initModule.toLowerCase()))
        {
          cbModule.setSelectedItem(module);
          break;
        }
      }
    }
    
    // Pressing Enter triggers OK, which just disposes the frame.
    getRootPane().setDefaultButton(btnOK);
    
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setTitle("2BizBox I18N String Grubber 1.0");

    setLayout(layout);
    {
      mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    }
    mainPane.setLayout(mainPaneLayout);
    {
      filePane.setLayout(filePaneLayout);
      {
        txtFile.setEditable(false);
        txtFile.setText("");
      }
      // The six identifiers create the columns that the renderer, editor and width set-up below
      // address by index 0 to 5.
      table.setColumnIdentifiers(columns);
      {
        btnBrowse.setMargin(new Insets(2, 2, 2, 2));
        btnBrowse.setText("Browse...");
        btnBrowse.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            btnBrowse_actionPerformed(e);
          }
        });
      }
      filePaneLayout.setVgap(0);
    }
    mainPaneLayout.setVgap(10);
    tablePane.setLayout(tablePaneLayout);
    optionPane.setLayout(flowLayout1);
    {
      btnRemove.setText("Remove All Checked");
      btnRemove.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          btnRemove_actionPerformed(e);
        }
      });
    }
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    txtPreview.setEditable(false);
    txtPreview.setText("No selection");
    cbModule.setMinimumSize(new Dimension(101, 25));
    cbModule.setPreferredSize(new Dimension(200, 25));
    {
      cbModule.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          cbModule_itemStateChanged(e);
        }
      });
    }
    btnSave.setIcon(IconStore.SAVE_ICON);
    btnSave.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnSave_actionPerformed(e);
      }
    });
    btnSave.setText("Save Back to Source File");
    btnTransfor.setText("Transfor to Toolkit");
    btnTransfor.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnTransfor_actionPerformed(e);
      }
    });
    btnTransfor.setIcon(IconStore.SAVE_ICON);
    btnRemoveSelected.setIcon(IconStore.DELETE_ICON);
    btnRemoveSelected.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnRemoveSelected_actionPerformed(e);
      }
    });
    btnRemoveSelected.setText("Remove All Selected");
    buttonPane.setLayout(borderLayout1);
    {
      buttonPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
    }
    jPanel1.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setHgap(10);
    flowLayout2.setVgap(0);
    btnOK.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnOK_actionPerformed(e);
      }
    });

    add(mainPane, BorderLayout.CENTER);
    add(buttonPane, BorderLayout.SOUTH);

    mainPane.add(filePane, BorderLayout.NORTH);
    filePane.add(txtFile, BorderLayout.CENTER);
    filePane.add(btnBrowse, BorderLayout.EAST);

    mainPane.add(tablePane, BorderLayout.CENTER);
    tablePane.add(scroll, BorderLayout.CENTER);
    tablePane.add(optionPane, BorderLayout.NORTH);
    optionPane.add(btnRemove, null);
    optionPane.add(btnRemoveSelected, null);
    optionPane.add(cbModule, null);
    optionPane.add(btnSave, null);
    optionPane.add(btnTransfor, null);

    buttonPane.add(lbPreview, BorderLayout.WEST);
    buttonPane.add(txtPreview, BorderLayout.CENTER);
    buttonPane.add(jPanel1, BorderLayout.EAST);
    jPanel1.add(btnOK, null);
    jPanel1.add(btnHelp, null);

    scroll.getViewport().add(table, null);

    lbPreview.setIcon(ClientUtil.getIcon("PrintPreview16.gif"));
    btnBrowse.setIcon(ClientUtil.getIcon("Detail6.gif"));

    btnRemove.setIcon(IconStore.DELETE_ICON);

    // The flag column is shown and edited as a check box; btnRemove reads it back as a Boolean.
    table.getColumn(5).setCellRenderer(new CheckBoxRenderer());
    table.getColumn(5).setCellEditor(new BooleanEditor());
    // The preview follows the selection, and saving depends on this listener updating txtPreview
    // as soon as a row is selected.
    table.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
      public void valueChanged(ListSelectionEvent e)
      {
        updatePreview();
      }
    });
    // Any model change, such as a key edit, a removed row or rows added during a scan, also
    // refreshes the preview.
    table.getTableModel().addTableModelListener(new TableModelListener(){

      public void tableChanged(TableModelEvent e)
      {
        updatePreview();
      }
    });

    // With auto-resize off, the preferred widths below are kept and the scroll pane scrolls
    // horizontally instead of squeezing columns.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    {
      table.getColumn(0).setPreferredWidth(150);
      table.getColumn(1).setPreferredWidth(150);
      table.getColumn(2).setPreferredWidth(150);
      table.getColumn(3).setPreferredWidth(450);
      table.getColumn(4).setPreferredWidth(50);
      table.getColumn(5).setPreferredWidth(50);
    }
  }

  //==================================== EVENT HANDLERS ==========================================

  void btnBrowse_actionPerformed(ActionEvent e)
  {
    File file = FileChooserManager.getSelectedFile(this);
    // When no file comes back, the current path and table are left as they were.
    if(file != null)
    {
      txtFile.setText(file.getAbsolutePath());
      grub();
    }
  }

  /**
   * Keeps only lines with at least two double quotes that are not already translated, image
   * references, whole-line comments or ButtonPaneFactory calls. The English text runs from the
   * first to the last quote on the line. If that text still holds two quotes, the part between
   * them becomes {0}, e.g. label.setText("Found " + count + " items"); yields "Found {0} items".
   */
  private void dealSourceCodeLine(String filename, String line, int lineNo)
  {
    int first = line.indexOf("\"");
    int last = line.lastIndexOf("\"");
    if(first == -1) return;
    if(first == last) return;

    if(line.indexOf(".getString(\"") != -1) return;
    if(line.indexOf("BB2Translater.get") != -1) return;
    if(line.indexOf(".gif") != -1) return;
    if(line.trim().startsWith("//")) return;
    if(line.trim().contains("ButtonPaneFactory.")) return;

    String code = line.trim();
    int firstIndexOf = line.indexOf("\"");
    int lastIndexOf = line.lastIndexOf("\"");
    String english = line.substring(firstIndexOf + 1, lastIndexOf);
    firstIndexOf = english.indexOf("\"");
    lastIndexOf = english.lastIndexOf("\"");
    if(firstIndexOf != -1 && lastIndexOf != -1 && firstIndexOf != lastIndexOf)
    {
      english = english.substring(0, firstIndexOf) + "{0}" + english.substring(lastIndexOf + 1);
    }

    // Keys are prefixed with the file name minus its last extension, e.g. "OrderPanel.java" gives
    // "OrderPanel.".
    String key = filename;
    key = key.substring(0, key.lastIndexOf("."));
    key = key + ".";
    // These calls get a fixed suffix, so two setTitle lines in one file share a key, and keyCheck
    // later rejects them if their English differs.
    if(code.indexOf(".setTitle(\"") != -1)
    {
      key = key + "Title";
    }
    else if(code.indexOf(".setHeaderTitle(\"") != -1)
    {
      key = key + "HeaderTitle";
    }
    else if(code.trim().startsWith("return \""))
    {
      key = key + "ReturnText";
    }
    else if(code.trim().startsWith("super(\""))
    {
      key = key + "Super";
    }
    else if(code.trim().indexOf("showWizardUI(\"") != -1)
    {
      key = key + "Wizard";
    }
    else
    {
      // Other lines use the English with spaces and any character outside letters, digits and
      // underscore removed, e.g. "Found {0} items" becomes "Found0items".
      key = key + english.replaceAll(" ", "").replaceAll("[^a-zA-Z0-9_]", "");
    }

    // Lines whose quoted text is empty, such as x = "";, produce no row.
    if(!english.equals(""))
    {
      // Element order must match the columns array: key, English, empty Chinese, trimmed code,
      // line number, unchecked flag.
      Vector row = new Vector();
      row.addElement(key);
      row.addElement(english);
      row.addElement("");
      row.addElement(code);
      row.addElement(new Integer(lineNo));
      row.addElement(Boolean.FALSE);
      table.getTableModel().addRow(row);
    }
  }

  /**
   * Accepts only single-line, self-closing menu entries that carry an actionName attribute.
   */
  private void dealPopupMenuXMLLine(String filename, String line, int lineNo)
  {
    String code = line.trim();
    if(!code.toLowerCase().startsWith("<menu name=\"")) return;
    if(code.toLowerCase().indexOf("actionname=") == -1) return;
    if(!code.toLowerCase().endsWith("\"/>")) return;
    // Lines containing a colon are skipped, which also excludes entries already rewritten into the
    // module:key form that updatePreview produces.
    if(line.indexOf(":") != -1) return;

    int firstIndexOf = line.indexOf("\"");
    int lastIndexOf = line.lastIndexOf("action");
    // The text runs from after the first quote up to two characters before the last "action",
    // dropping the closing quote and space, e.g. <menu name="Open File" actionName="open"/> gives
    // "Open File".
    String english = line.substring(firstIndexOf + 1, lastIndexOf  - 2);

    String key = filename;
    key = key.substring(0, key.lastIndexOf("."));
    key = key + ".";
    key = key + english.replaceAll(" ", "").replaceAll("[^a-zA-Z0-9_]", "");

    if(!english.equals(""))
    {
      Vector row = new Vector();
      row.addElement(key);
      row.addElement(english);
      row.addElement("");
      row.addElement(code);
      row.addElement(new Integer(lineNo));
      row.addElement(Boolean.FALSE);
      table.getTableModel().addRow(row);
    }
  }

  /**
   * Picks up single-line name attributes; the text between the first '>' and the closing tag
   * becomes the English, e.g. <attribute name="name">Sales Order</attribute> in conf.xml gives key
   * "conf.SalesOrder".
   */
  private void dealConfXMLLine(String filename, String line, int lineNo)
  {
    String code = line.trim();
    if(!code.toLowerCase().startsWith("<attribute name=\"name\">")) return;
    if(!code.toLowerCase().endsWith("</attribute>")) return;
    // A colon marks an already translated module:key value, as written by updatePreview, so such
    // lines are skipped.
    if(line.indexOf(":") != -1) return;

    int firstIndexOf = line.indexOf(">");
    int lastIndexOf = line.lastIndexOf("</attribute>");
    String english = line.substring(firstIndexOf + 1, lastIndexOf);
    
    String key = filename;
    key = key.substring(0, key.lastIndexOf("."));
    key = key + ".";
    key = key + english.replaceAll(" ", "").replaceAll("[^a-zA-Z0-9_]", "");

    if(!english.equals(""))
    {
      Vector row = new Vector();
      row.addElement(key);
      row.addElement(english);
      row.addElement("");
      row.addElement(code);
      row.addElement(new Integer(lineNo));
      row.addElement(Boolean.FALSE);
      table.getTableModel().addRow(row);
    }
  }

  /**
   * Rebuilds the table from the file named in txtFile. Line numbers start at 1 so that btnSave can
   * index its line list with lineNo - 1. A read error is only printed, and rows added before it
   * stay in the table.
   */
  private void grub()
  {
    // Rows are removed from the end so the remaining indices do not shift during the loop.
    for(int i = table.getTableModel().getRowCount() - 1; i >= 0; i--)
    {
      table.getTableModel().removeRow(i);
    }
    File file = new File(txtFile.getText());
    if(!file.exists())
    {
      CommonUI.showMessage(this, "File '" + file.getName() + "' does not exist.");
      return;
    }

    try
    {
      BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
      String line = reader.readLine();
      int lineNo = 1;
      while(line != null)
      {
        // Dispatch is by file name only: names ending in popupmenu.xml use the menu handler, any
        // other .xml uses the attribute handler, and every other file is treated as source code.
        if(file.getName().toLowerCase().endsWith(".xml"))
        {
          if(file.getName().toLowerCase().endsWith("popupmenu.xml"))
          {
            dealPopupMenuXMLLine(file.getName(), line, lineNo);
          }
          else
          {
            dealConfXMLLine(file.getName(), line, lineNo);
          }
        }
        else
        {
          dealSourceCodeLine(file.getName(), line, lineNo);
        }

        line = reader.readLine();
        lineNo++;
      }
      reader.close();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    
  }

  void btnRemove_actionPerformed(ActionEvent e)
  {
    // Iterating backwards keeps the indices of unvisited rows valid while checked rows are
    // removed.
    for(int i = table.getTableModel().getRowCount() - 1; i >= 0; i--)
    {
      Object value = table.getTableModel().getValueAt(i, 5);
      if((Boolean)value)
      {
        table.getTableModel().removeRow(i);
      }
    }
  }

  /**
   * Builds the replacement line for the one selected row, or shows "No selection" when zero or
   * several rows are selected.
   */
  private void updatePreview()
  {
    if(table.getSelectedRowCount() != 1)
    {
      txtPreview.setText("No selection");
    }
    else
    {
      int row = table.getSelectedRow();
      if(table.getRowCount() > row)
      {
        if(txtFile.getText().toLowerCase().endsWith(".xml"))
        {
          if(txtFile.getText().toLowerCase().endsWith("popupmenu.xml"))
          {
            // XML previews use the lowercased module without the access suffix, e.g. "SalesAccess"
            // becomes "sales" and "General" becomes "general".
            String module = cbModule.getSelectedItem().toString();
            module = module.toLowerCase();
            if(module.indexOf("access") > 0)
            {
              module = module.substring(0, module.indexOf("access"));
            }

            String code = (String) table.getTableModel().getValueAt(row, 3);
            String key = (String) table.getTableModel().getValueAt(row, 0);
            String i18n = module + ":" + key;
            String result = "<menu name=\"";
            result+=i18n;
            // The original text from the closing quote of the name onward is kept, e.g. <menu
            // name="sales:OrderPanel.OpenFile" actionName="open"/>.
            result += (code.substring(code.indexOf("\" action")));
            txtPreview.setText(result);
          }
          else
          {
            String module = cbModule.getSelectedItem().toString();
            module = module.toLowerCase();
            if(module.indexOf("access") > 0)
            {
              module = module.substring(0, module.indexOf("access"));
            }

            String key = (String) table.getTableModel().getValueAt(row, 0);
            String i18n = module + ":" + key;
            String result = "<attribute name=\"name\">";
            result += i18n;
            result += "</attribute>";
            txtPreview.setText(result);
          }
        }
        else
        {
          // For source lines, the quoted part of the code is replaced by a getString call, e.g.
          // setTitle("Orders") becomes setTitle(SalesUtil.getString("OrderPanel.Title")).
          String code = (String) table.getTableModel().getValueAt(row, 3);
          String key = (String) table.getTableModel().getValueAt(row, 0);
          String eng = (String) table.getTableModel().getValueAt(row, 1);

          String i18n = getMethodClass() + "(\"";
          if(eng.indexOf("{0}") != -1)
          {
            // The parameter is the text between the first and last '+' in the code line. Because
            // from is the index plus one, it is never -1, and lines with fewer than two '+' fail
            // the from < to test and get no parameter.
            int from = code.indexOf("+") + 1;
            int to = code.lastIndexOf("+");
            if(from != -1 && to != -1 && from < to)
            {
              String paraName = code.substring(from, to);
              // Traced: label.setText("Found " + count + " items"); becomes
              // label.setText(SalesUtil.getString("OrderPanel.Found0items",  count ));, keeping
              // the spaces around the parameter.
              i18n += (key + "\", " + paraName + ")");
            }
            else
            {
              i18n += (key + "\")");
            }
          }
          else
          {
            i18n += (key + "\")");
          }
          
          // Everything from the first quote to the last quote of the code is replaced, so text
          // before and after the literal is kept unchanged.
          code = code.substring(0, code.indexOf("\"")) + i18n + code.substring(code.lastIndexOf("\"") + 1);
          txtPreview.setText(code);
        }
        
        
      }
    }
  }

  /**
   * Keeps the module's original case, unlike the XML branches, e.g. "SalesAccess" gives
   * "SalesUtil.getString" and "General" gives "GeneralUtil.getString".
   */
  private String getMethodClass()
  {
    String module = cbModule.getSelectedItem().toString();
    if(module.indexOf("Access") > 0)
    {
      module = module.substring(0, module.indexOf("Access"));
      module = module + "Util.getString";
    }
    else
    {
      module = module + "Util.getString";
    }
    return module;
  }

  void cbModule_itemStateChanged(ItemEvent e)
  {
    // Item events fire for both deselection and selection; either way the preview is rebuilt with
    // the current module.
    initModule = cbModule.getSelectedItem().toString();
    
    updatePreview();
  }

  /**
   * Reads the whole file, then selects each row in turn so the selection listener fills txtPreview
   * with that row's new line. Each new line is put at the row's line number, and the whole file is
   * rewritten. The last row stays selected afterwards.
   */
  void btnSave_actionPerformed(ActionEvent e)
  {
    if(txtFile.getText().equals("")) return;

    // Saving stops when one key maps to two different English texts.
    if(!keyCheck()) return;

    File file = new File(txtFile.getText());
    Vector<String> lines = new Vector<String>();

    try
    {
      BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
      String line = reader.readLine();
      while(line != null)
      {
        lines.addElement(line);
        line = reader.readLine();
      }
      reader.close();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    for(int i = 0; i < table.getTableModel().getRowCount(); i++)
    {
      int lineNo = (Integer) table.getTableModel().getValueAt(i, 4);
      table.clearSelection();
      // Selecting the row synchronously triggers updatePreview, so the next line reads that row's
      // replacement.
      table.getSelectionModel().setSelectionInterval(i, i);
      String newLine = txtPreview.getText();

      String oldLine = lines.get(lineNo - 1);
      // Copies the original line's leading spaces onto the new line to keep its indentation; tabs
      // are not counted, so a tab-indented line loses its indentation.
      for(int c = 0; c < oldLine.length(); c++)
      {
        char ch = oldLine.charAt(c);
        if(ch == ' ')
        {
          newLine = ch + newLine;
        }
        else
        {
          break;
        }
      }

      lines.set(lineNo - 1, newLine);
    }

    try
    {
      OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");

      Iterator it = lines.iterator();
      while(it.hasNext())
      {
        String line = (String)it.next();
        // readLine drops the original line terminators, so every line, including the last, is
        // written back ending in a single "\n".
        writer.write(line + "\n");
      }

      writer.close();
      CommonUI.showMessage(this, "Write to file '" + txtFile.getText() + "' successfully.");
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * After keyCheck and confirmation, locates or creates the toolkit tab for the selected module.
   * Rows whose key is not yet in that tab are added; a key already present with different English
   * aborts the transfer. On success this frame is disposed and the toolkit is shown.
   */
  void btnTransfor_actionPerformed(ActionEvent e)
  {
    if(!keyCheck()) return;
    
    String message =
        "This action will close this dialog. All data will lost. \n" +
        "So before you leave, please ensure you have done following issues:\n\n" +
        "- All Key of the resources have been set properly.\n" +
        "- All resources have been save back to the source code.\n\n" +
        "Are you sure to continue?";

    int answer = CommonUI.showWarningConfirm(this, message, JOptionPane.YES_NO_OPTION);
    if(answer != JOptionPane.YES_OPTION) return;

    if(toolkit == null)
    {
      toolkit = new ToolkitUI();
      // The toolkit becomes visible as soon as it is created, before any of the checks below.
      toolkit.setVisible(true);
    }

    String module = cbModule.getSelectedItem().toString();
    module = module.toLowerCase();
    if(module.indexOf("access") > 0)
    {
      module = module.substring(0, module.indexOf("access"));
    }
    // Tab titles are capitalized module names, e.g. "SalesAccess" gives "Sales" and "General"
    // stays "General".
    module = module.substring(0, 1).toUpperCase() + module.substring(1);
    int tabIndex = toolkit.tab.indexOfTab(module);
    if(tabIndex == -1)
    {
      module = module.toLowerCase();
      // The path is relative to the working directory, not built from PATH.
      String filename = "src/com/obriren/bb2/gui/i18n/" + module + "_en_US.properties";

      String msg = "File '" + filename + "' does not exist.\n\n";
      msg += "Do you want create it now?";
      answer = CommonUI.showWarningConfirm(this, msg, JOptionPane.YES_NO_OPTION);
      if(answer != JOptionPane.YES_OPTION) return;

      try
      {
        // createNewFile does not throw when the file already exists, so the tab is still added in
        // that case.
        new File(filename).createNewFile();

        String title = module.substring(0, 1).toUpperCase() + module.substring(1);
        ModuleTablePane table = new ModuleTablePane("src/com/obriren/bb2/gui/i18n/", module);
        toolkit.tab.add(title, table);
        // The new tab is appended last, so its index is the tab count minus one.
        tabIndex = toolkit.tab.getTabCount() - 1;
      }
      catch (IOException ex)
      {
        ex.printStackTrace();
        CommonUI.showError(this, "Create file '" + filename + "' failure.");
        return;
      }
    }
    ModuleTablePane moduleTable = (ModuleTablePane) toolkit.tab.getComponentAt(tabIndex);
    toolkit.tab.setSelectedIndex(tabIndex);

    // Existing entries of the module tab, key to English, used to skip or reject incoming keys.
    Hashtable<String, String> oldKeys = new Hashtable<String, String>();
    for(int i = 0; i < moduleTable.table.getRowCount(); i++)
    {
      String key = (String) moduleTable.table.getValueAt(i, 0);
      String en = (String) moduleTable.table.getValueAt(i, 1);
      oldKeys.put(key, en);
    }

    Hashtable<String, String> newKeys = new Hashtable<String, String>();
    Hashtable<String, String> cnKeys = new Hashtable<String, String>();
    
    for(int i = 0; i < this.table.getTableModel().getRowCount(); i++)
    {
      String key = (String) this.table.getTableModel().getValueAt(i, 0);
      String en = (String) this.table.getTableModel().getValueAt(i, 1);
      String cn = (String) this.table.getTableModel().getValueAt(i, 2);
      // Repeated keys with identical English collapse into one entry, and the Chinese text from
      // the first such row is kept.
      if(newKeys.containsKey(key))
      {
        if(!newKeys.get(key).equals(en))
        {
          CommonUI.showWarning(this,
              "Duplicate key found: " + key + " with old eng " +
              newKeys.get(key) + " and new eng " + en);
          return;
        }
      }
      else
      {
        newKeys.put(key, en);
        cnKeys.put(key, cn);
      }
    }

    // Removing through the key-set iterator also removes the entry from newKeys.
    Iterator it = newKeys.keySet().iterator();
    while(it.hasNext())
    {
      String key = (String) it.next();
      String en = (String) newKeys.get(key);
      if(oldKeys.containsKey(key))
      {
        if(!oldKeys.get(key).equals(en))
        {
          CommonUI.showWarning(this,
              "Duplicate key found: " + key + " with old eng " +
              oldKeys.get(key) + " and new eng " + en);
          return;
        }
        else
        {
          // keys already in the module table are skipped
          it.remove();
          cnKeys.remove(key);
        }
      }
    }

    // Hashtable iteration order is unspecified, so new nodes are appended in no particular order.
    it = newKeys.keySet().iterator();
    while(it.hasNext())
    {
      String key = (String) it.next();
      String en = (String) newKeys.get(key);
      String cn = (String) cnKeys.get(key);
      // Each remaining key becomes a node whose client properties carry the key, English and
      // Chinese texts for the module table.
      BB2Node node = new BB2Node();
      node.putClientProperty("key", key);
      node.putClientProperty("english", en);
      node.putClientProperty("chinese", cn);
      moduleTable.table.getDataBox().addElement(node);
    }

    this.dispose();
    toolkit.setVisible(true);
  }

  void btnRemoveSelected_actionPerformed(ActionEvent e)
  {
    // Backwards iteration so removing a selected row does not shift rows still to be checked.
    for(int i = table.getTableModel().getRowCount() - 1; i >= 0; i--)
    {
      if(table.getSelectionModel().isSelectedIndex(i))
      {
        table.getTableModel().removeRow(i);
      }
    }
  }

  /**
   * Returns false at the first row whose key was already seen with different English, selecting
   * that row, which also updates the preview. Repeated keys with equal English pass, e.g. two rows
   * with key "A.Title" and English "Orders".
   */
  private boolean keyCheck()
  {
    Hashtable<String, String> keys = new Hashtable<String, String>();
    for(int i = 0; i < table.getTableModel().getRowCount(); i++)
    {
      String key = (String) table.getTableModel().getValueAt(i, 0);
      String eng = (String) table.getTableModel().getValueAt(i, 1);

      if(keys.keySet().contains(key) && !keys.get(key).equals(eng))
      {
        table.clearSelection();
        table.setRowSelectionInterval(i, i);
        String message =
            "Duplicate key found and they have different values.\n\n" +
            "Key is:" + key + "\n" +
            "values are: \n" + eng + "\n" + keys.get(key);
        CommonUI.showWarning(this, message);
        return false;
      }
      
      keys.put(key, eng);
    }
    return true;
  }

  void btnOK_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  public static void main(String[] args)
  {
    // The empty module string matches the first entry, so a standalone run starts on "General".
    new StringGrubber("").setVisible(true);
  }
}
