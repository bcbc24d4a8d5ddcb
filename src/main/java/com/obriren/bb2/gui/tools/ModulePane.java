/*
 * Compares the methods declared by two classes, boxClass in the left table and guiClass in the
 * right, and edits the gui class's source text so its collection return types match the box class.
 * The constructor builds the layout and reads the gui class's .java file into a text area.
 * loadData fills both tables by reflection once and colors each row through the WARNING property.
 * fix and fixAll change only the text area, and the save button writes it back to the file it was
 * read from. boxMethods and guiMethods are filled during loading and read by marking and fixing,
 * so fixes depend on loadData having run first.
 */
package com.obriren.bb2.gui.tools;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.Node;
import twaver.PopupMenuGenerator;
import twaver.TView;
import twaver.VisibleFilter;

@SuppressWarnings("unchecked")
public class ModulePane extends JPanel {
    /**
     * Root directory that both readSourceCode and writeSouceCode resolve the gui class's .java
     * file against.
     */
    private static final String path = "E:/workspace/bb2gui/src/";

    /**
     * Key whose value is a Color: red for a raw collection return, orange for a parameterized
     * subtype such as List<Foo>, green for a parameterized Collection or a fixed method, magenta
     * for a method missing from the other class.
     */
    public static final String WARNING = "warning";
    public static final String METHOD = "method";
    /**
     * Holds the shortened return type name; fix reads it through the literal "returnType", which
     * is the same key.
     */
    public static final String RETURNTYPE = "returnType";

    /**
     * Shows only non-static methods, so while its checkbox is ticked static methods are hidden;
     * every node carries a Method under METHOD, which makes the cast hold.
     */
    private final VisibleFilter staticFilter = new VisibleFilter() {
        public boolean isVisible(Element element) {
            Method method = (Method) element.getClientProperty(METHOD);
            return !Modifier.isStatic(method.getModifiers());
        }
    };

    /**
     * Hides only methods named getModuleName that are not public; every other non-public method
     * stays visible.
     */
    private final VisibleFilter nonPublicFilter = new VisibleFilter() {
        public boolean isVisible(Element element) {
            Method method = (Method) element.getClientProperty(METHOD);
            if (method.getName().equals("getModuleName") && !Modifier.isPublic(method.getModifiers())) {
                return false;
            }
            return true;
        }
    };

    /**
     * Shows a row only when it has a WARNING color other than white, so rows that were never
     * colored disappear.
     */
    private final VisibleFilter noColorFilter = new VisibleFilter() {
        public boolean isVisible(Element element) {
            Object color = element.getClientProperty(WARNING);
            if (color != null && !color.equals(Color.white)) {
                return true;
            }
            return false;
        }
    };

    /**
     * Uncolored rows stay visible; only green rows are hidden.
     */
    private final VisibleFilter hideGreenColorFilter = new VisibleFilter() {
        public boolean isVisible(Element element) {
            Object color = element.getClientProperty(WARNING);
            if (color == null) {
                return true;
            }
            return !color.equals(Color.green);
        }
    };

    private String module = null;
    private ModuleElementTable leftTable = new ModuleElementTable();
    private ModuleElementTable rightTable = new ModuleElementTable();
    private Class boxClass = null;
    private Class guiClass = null;
    /**
     * Maps a box method's description, such as "find(String,int)", to its shortened return type;
     * the popup, fix and the magenta check all look up gui descriptions here.
     */
    private Hashtable<String, String> boxMethods = new Hashtable<String, String>();
    /**
     * Same mapping for guiClass methods, used to find box methods with no gui counterpart.
     */
    private Hashtable<String, String> guiMethods = new Hashtable<String, String>();

    private JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    private JTextArea txtSource = new JTextArea();

    public ModulePane(String module, Class boxClass, Class guiClass) throws Exception {
        this.module = module;
        this.boxClass = boxClass;
        this.guiClass = guiClass;

        this.setLayout(new BorderLayout());

        // left
        JPanel leftPane = new JPanel(new BorderLayout());
        leftPane.add(new JLabel(boxClass.getName()), BorderLayout.NORTH);
        leftPane.add(new JScrollPane(leftTable), BorderLayout.CENTER);
        split.setLeftComponent(leftPane);

        // Two rows of four cells: the left pane uses four for checkboxes, while the right pane
        // fills six with four checkboxes and two buttons.
        JPanel leftButtonPane = new JPanel(new GridLayout(2, 4));
        leftButtonPane.add(createVisibleFilterCheckBox("Hide Static Methods", leftTable, staticFilter, true));
        leftButtonPane.add(createVisibleFilterCheckBox("Hide Non-Public Methods", leftTable, nonPublicFilter, true));
        leftButtonPane.add(createVisibleFilterCheckBox("Hide Green Color Methods", leftTable, hideGreenColorFilter, true));
        leftButtonPane.add(createVisibleFilterCheckBox("Hide No-Color Methods", leftTable, noColorFilter, true));

        leftPane.add(leftButtonPane, BorderLayout.SOUTH);

        // right
        JPanel rightPane = new JPanel(new BorderLayout());
        rightPane.add(new JLabel(guiClass.getName()), BorderLayout.NORTH);

        JSplitPane codeSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        codeSplit.setDividerLocation(400);
        codeSplit.setTopComponent(new JScrollPane(rightTable));

        // Reading happens in the constructor, so a missing source file makes construction throw.
        txtSource.setText(readSourceCode());
        codeSplit.setBottomComponent(new JScrollPane(txtSource));

        rightPane.add(codeSplit, BorderLayout.CENTER);

        JPanel rightButtonPane = new JPanel(new GridLayout(2, 4));
        rightButtonPane.add(createVisibleFilterCheckBox("Hide Static Methods", rightTable, staticFilter, true));
        rightButtonPane.add(createVisibleFilterCheckBox("Hide Non-Public Methods", rightTable, nonPublicFilter, true));
        rightButtonPane.add(createVisibleFilterCheckBox("Hide Green Color Methods", rightTable, hideGreenColorFilter, true));
        rightButtonPane.add(createVisibleFilterCheckBox("Hide No-Color Methods", rightTable, noColorFilter, true));

        JButton btnFix = new JButton("Fix in source code");
        btnFix.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    fixAll();
                    CommonUI.showSuccess(ModulePane.this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        rightButtonPane.add(btnFix);

        JButton btnWrite = new JButton("Save source code");
        btnWrite.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    writeSouceCode();
                    CommonUI.showSuccess(ModulePane.this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        rightButtonPane.add(btnWrite);

        rightPane.add(rightButtonPane, BorderLayout.SOUTH);

        split.setRightComponent(rightPane);

        this.add(split, BorderLayout.CENTER);

        // Moving the divider resizes the left pane, and both tables then repack their columns to
        // the new width.
        split.getLeftComponent().addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                leftTable.packAllColumns(true);
                rightTable.packAllColumns(true);
            }
        });

        // A single selected row highlights its declaration in the source; any other selection
        // count collapses the text selection to the start.
        rightTable.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
            public void selectionChanged(DataBoxSelectionEvent dataBoxSelectionEvent) {
                if (rightTable.getDataBox().getSelectionModel().size() == 1) {
                    locateSourceCode();
                } else {
                    txtSource.select(0, 0);
                }
            }
        });

        // The menu appears only for one selected red row; returning null shows no menu, so orange
        // rows are fixed only through fixAll.
        rightTable.setPopupMenuGenerator(new PopupMenuGenerator() {
            public JPopupMenu generate(TView tView, MouseEvent mouseEvent) {
                if (rightTable.getDataBox().getSelectionModel().size() == 1) {
                    final Element element = rightTable.getDataBox().getSelectionModel().lastElement();
                    if (Color.red.equals(element.getClientProperty(WARNING))) {
                        String methodDescription = element.getClientProperty("methodName").toString();
                        // Red rows on the right always have an entry here, because loadData
                        // recolors right rows with no box entry to magenta.
                        String returnType = boxMethods.get(methodDescription);
                        final JPopupMenu menu = new JPopupMenu();

                        JMenuItem item = new JMenuItem("Fix to '" + returnType + "'");
                        menu.add(item);
                        item.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                fix(element);
                            }
                        });

                        return menu;
                    }
                }
                return null;
            }
        });
    }

    private static JCheckBox createVisibleFilterCheckBox(String text, final ModuleElementTable table, final VisibleFilter filter, boolean selected) {
        final JCheckBox checkbox = new JCheckBox(text);
        if (selected) {
            table.addVisibleFilter(filter);
        }
        checkbox.setSelected(selected);
        checkbox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (checkbox.isSelected()) {
                    table.addVisibleFilter(filter);
                } else {
                    table.removeVisibleFilter(filter);
                }
            }
        });
        return checkbox;
    }

    /**
     * Example: box returns List<Item> and the gui returns raw List from getItems; the key becomes
     * "List getItems(", and "public List getItems() {" becomes "public List<Item> getItems() {".
     */
    private void fix(Element element) {
        if (Color.red.equals(element.getClientProperty(WARNING)) || Color.orange.equals(element.getClientProperty(WARNING))) {
            Method method = (Method) element.getClientProperty(METHOD);
            String methodDescription = element.getClientProperty("methodName").toString();
            String currentReturnType = element.getClientProperty("returnType").toString();
            String newReturnType = boxMethods.get(methodDescription);

            String findKey = currentReturnType + " " + method.getName() + "(";

            // Only the first match counts; without a match the method prints the key and leaves
            // the text and color unchanged.
            int index = txtSource.getText().indexOf(findKey);
            if (index == -1) {
                index = txtSource.getText().indexOf(method.getName());
                System.err.println("can not find '" + findKey + "'");
                return;
            }

            // Both halves are trimmed, so whitespace just before the return type collapses to the
            // single space appended below.
            String s1 = txtSource.getText().substring(0, index).trim();
            String s2 = txtSource.getText().substring(index).trim();

            s1 += " " + newReturnType;
            s1 += " ";
            // Drops the old return type from the front of the remainder, leaving "getItems() {" to
            // follow the new type.
            if (s2.startsWith(currentReturnType + " ")) {
                s2 = s2.substring((currentReturnType + " ").length());
            }

            txtSource.setText(s1 + s2);

            // Selects the method name, which starts right after the rebuilt prefix.
            txtSource.select(s1.length(), s1.length() + method.getName().length());

            // Green keeps a later fix or fixAll from rewriting the same method again, and the
            // green filter can now hide it.
            element.putClientProperty(WARNING, Color.green);
            rightTable.repaint();
        }
    }

    /**
     * Runs fix on every right-table row; fix itself skips rows that are not red or orange.
     */
    private void fixAll() {
        Iterator it = rightTable.getDataBox().iterator();
        while (it.hasNext()) {
            Element element = (Element) it.next();
            fix(element);
        }

        String source = txtSource.getText();
        // With no " implements " in the text, the fully qualified box class name is inserted
        // before the first "{", e.g. "class Foo {" becomes "class Foo implements com.x.Box {".
        if (source.indexOf(" implements ") == -1) {
            int index = source.indexOf("{");
            String s1 = source.substring(0, index);
            String s2 = source.substring(index);
            source = s1 + " implements " + boxClass.getName() + s2;
            txtSource.setText(source);

            // Clears the red background that readSourceCode sets when the clause is missing.
            txtSource.setBackground(Color.white);
        }
    }

    /**
     * Writes the text area as UTF-8 to the same path readSourceCode used: path plus the class name
     * with dots turned into slashes plus ".java".
     */
    private void writeSouceCode() throws Exception {
        String filename = path;
        filename += ClientUtil.replaceStringNew(guiClass.getName(), ".", "/");
        filename += ".java";
        File file = new File(filename);
        BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file));
        output.write(txtSource.getText().getBytes("utf8"));
        output.close();
    }

    /**
     * Searches for "returnType name", e.g. "List getItems", and selects its first occurrence, then
     * moves focus so the highlight shows.
     */
    private void locateSourceCode() {
        Element element = rightTable.getDataBox().getSelectionModel().lastElement();
        Method method = (Method) element.getClientProperty(METHOD);
        String methodName = element.getClientProperty(RETURNTYPE) + " " + method.getName();
        int startIndex = txtSource.getText().indexOf(methodName);
        txtSource.select(startIndex, startIndex + methodName.length());
        txtSource.requestFocus();
    }

    /**
     * Sizes the buffer from available() and decodes the bytes as UTF-8; a text without "
     * implements " turns the area red and sets a tooltip naming the box class.
     */
    private String readSourceCode() throws Exception {
        String filename = path;
        filename += ClientUtil.replaceStringNew(guiClass.getName(), ".", "/");
        filename += ".java";
        File file = new File(filename);

        BufferedInputStream reader = new BufferedInputStream(new FileInputStream(file));
        int length = reader.available();
        byte bytes[] = new byte[length];
        reader.read(bytes, 0, length);
        reader.close();
        String result = new String(bytes, "utf8");
        if (result.indexOf(" implements ") == -1) {
            String className = ClientUtil.getClassNameWithoutPackage(boxClass);
            txtSource.setToolTipText("Did not implements interface " + className);
            txtSource.setBackground(Color.red);
        }
        return result;
    }

    public ModuleElementTable getLeftTable() {
        return leftTable;
    }

    public ModuleElementTable getRightTable() {
        return rightTable;
    }

    public String getModule() {
        return module;
    }

    public void loadData(JTabbedPane tab) {
        // Loading only happens while both tables are empty, so repeated calls skip reflection and
        // only republish and reset the divider.
        if (leftTable.getDataBox().isEmpty() && rightTable.getDataBox().isEmpty()) {
            // Both classes must load before the cross checks, because each check reads the other
            // class's map.
            loadClass(boxClass, leftTable, tab);
            loadClass(guiClass, rightTable, tab);

            // Left methods with no gui method of the same description turn magenta, replacing any
            // color loadClass set.
            Iterator it = leftTable.getDataBox().iterator();
            while (it.hasNext()) {
                Node node = (Node) it.next();
                String methodDescription = node.getClientProperty("methodName").toString();
                if (!guiMethods.containsKey(methodDescription)) {
                    node.putClientProperty(WARNING, Color.magenta);
                }
            }

            // Right methods absent from the box turn magenta, so they can no longer be fixed.
            it = rightTable.getDataBox().iterator();
            while (it.hasNext()) {
                Node node = (Node) it.next();
                String methodDescription = node.getClientProperty("methodName").toString();
                if (!boxMethods.containsKey(methodDescription)) {
                    node.putClientProperty(WARNING, Color.magenta);
                }
            }

            it = rightTable.getDataBox().iterator();
            while (it.hasNext()) {
                Node node = (Node) it.next();
                if (Color.red.equals(node.getClientProperty(WARNING))) {
                    node.putClientProperty(RETURNTYPE, node.getClientProperty(RETURNTYPE).toString());
                }
            }
        }

        // Runs on every call, whether or not data was just loaded.
        leftTable.getTableModel().publishData();
        rightTable.getTableModel().publishData();

        // Example: a 1920-pixel-wide screen puts the divider at 860.
        split.setDividerLocation(Toolkit.getDefaultToolkit().getScreenSize().width / 2 - 100);
    }

    /**
     * Adds one node per declared method of clazz to table and records it in the map of the
     * matching side.
     */
    private void loadClass(Class clazz, ModuleElementTable table, JTabbedPane tab) {
        Method methods[] = clazz.getDeclaredMethods();
        for (Method method : methods) {
            // Bridge methods share a description with the method they bridge and would duplicate
            // its row and map entry.
            if (method.isBridge()) {
                continue;
            }

            Node node = new Node();

            Type returnType = method.getGenericReturnType();
            String returnTypeName = method.getReturnType().getCanonicalName();

            // For collections, the generic form is used, e.g.
            // "java.util.List<com.obriren.bb2.common.Foo>", which the prefix removals below shorten
            // to "List<Foo>".
            if (Collection.class.isAssignableFrom(method.getReturnType())) {
                returnTypeName = returnType.toString();
            }

            returnTypeName = ClientUtil.replaceStringNew(returnTypeName, "java.util.", "");
            returnTypeName = ClientUtil.replaceStringNew(returnTypeName, "com.obriren.bb2.common.", "");
            // Type.toString of a raw interface or class type starts with "interface " or "class ",
            // which is removed along with the package prefixes.
            returnTypeName = ClientUtil.replaceStringNew(returnTypeName, "interface ", "");
            returnTypeName = ClientUtil.replaceStringNew(returnTypeName, "class ", "");
            returnTypeName = ClientUtil.replaceStringNew(returnTypeName, "java.lang.", "");

            // A raw collection is red and also colors the currently selected tab; a parameterized
            // return is green only when both assignability checks pass, which means the type is
            // Collection itself, and orange otherwise.
            if (Collection.class.isAssignableFrom(method.getReturnType())) {

                if (!(returnType instanceof ParameterizedType)) {
                    node.putClientProperty(WARNING, Color.red);
                    tab.setBackgroundAt(tab.getSelectedIndex(), Color.red);
                } else if (method.getReturnType().isAssignableFrom(Collection.class)) {
                    node.putClientProperty(WARNING, Color.green);
                } else {
                    node.putClientProperty(WARNING, Color.orange);
                }
            }

            node.putClientProperty(RETURNTYPE, returnTypeName);

            // Builds "name(T1,T2)" from erased parameter types with the same package prefixes
            // removed; e.g. save(com.obriren.bb2.common.Foo, int) gives "save(Foo,int)".
            String methodDescription = "";
            Class paramTypes[] = method.getParameterTypes();
            for (Class type : paramTypes) {
                String typeString = type.getCanonicalName();
                typeString = ClientUtil.replaceStringNew(typeString, "class ", "");
                typeString = ClientUtil.replaceStringNew(typeString, "java.util.", "");
                typeString = ClientUtil.replaceStringNew(typeString, "com.obriren.bb2.common.", "");
                typeString = ClientUtil.replaceStringNew(typeString, "java.lang.", "");

                if (methodDescription.length() == 0) {
                    methodDescription = typeString;
                } else {
                    methodDescription += "," + typeString;
                }
            }
            methodDescription = method.getName() + "(" + methodDescription + ")";

            node.putClientProperty("methodName", methodDescription);
            node.putClientProperty(METHOD, method);
            // The table reference decides which map gets the entry, so only leftTable and
            // rightTable are recorded.
            if (table == leftTable) {
                boxMethods.put(methodDescription, returnTypeName);
            }
            if (table == rightTable) {
                guiMethods.put(methodDescription, returnTypeName);
            }

            table.getDataBox().addElement(node);

            // The tab holding this pane gets the OK icon once any method is added; a class with no
            // qualifying methods leaves the icon unchanged.
            int index = tab.indexOfComponent(this);
            tab.setIconAt(index, IconStore.OK_ICON);
        }

        // Columns are packed once, after every node is in the box.
        table.packAllColumns(true);
    }
}
