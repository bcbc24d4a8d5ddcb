/*
 * Abstract text field with type-ahead suggestions. Each text change queries getObjects with the
 * current input, or only the part after the last separator in multi mode. Matches are shown in a
 * HyperElementTable inside a popup below the field, or above it if it would run off the screen.
 * The arrow keys, Home and End move the selection, Enter, Space or a click insert getResults of
 * the chosen row, and Escape or focus loss hides the popup. The isUpdate flag stops the field's
 * own setText calls from starting a new query.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.Element;
import twaver.ElementAttribute;

public abstract class NoteTextField extends JTextField {

    /**
     * When true, picks are appended as a separator-delimited list instead of replacing the text.
     */
    private boolean canMulti = false;

    private JPopupMenu popupMenu = new JPopupMenu();

    /**
     * Built during field initialisation, before any subclass constructor runs, so getAttribute
     * must not depend on the subclass's own fields.
     */
    private HyperElementTable table = createTable();

    /**
     * True while the field writes its own text; showPopup returns at once while it is set.
     */
    private boolean isUpdate = false;

    /**
     * Row limit passed to getObjects; read once when the field is built, 10 unless overridden.
     */
    private int count = getCounts();

    /**
     * Size of the last non-empty result, used for wrap-around navigation.
     */
    private int recordCount = 0;

    public NoteTextField() {
        init();
    }

    public NoteTextField(boolean canMulti) {
        this.canMulti = canMulti;
        init();
    }

    private void init() {
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        popupMenu.setLayout(new BorderLayout());
        popupMenu.add(new JScrollPane(table));
        this.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {

            }

            // Losing focus from either the field or the popup hides the popup.
            public void focusLost(FocusEvent e) {
                popupMenu.setVisible(false);
            }
        });
        popupMenu.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {

            }

            public void focusLost(FocusEvent e) {
                popupMenu.setVisible(false);
            }

        });
        this.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                int code = e.getKeyCode();
                // While the popup is open, Enter or Space insert the pick, navigation keys move
                // the selection, and Escape closes it; each is consumed so the field does not act
                // on it.
                if (popupMenu.isVisible()) {
                    if (code == KeyEvent.VK_ENTER || code == KeyEvent.VK_SPACE) {
                        setData();
                        e.consume();
                    }
                    if (code == KeyEvent.VK_UP || code == KeyEvent.VK_DOWN || code == KeyEvent.VK_HOME || code == KeyEvent.VK_END) {
                        setNextSelected(code);
                        e.consume();
                    }
                    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                        popupMenu.setVisible(false);
                        e.consume();
                    }
                }
                else {
                    // With the popup closed, Down reruns the query for the current text.
                    if (code == KeyEvent.VK_DOWN) {
                        showPopup();
                        e.consume();
                    }
                }
            }
        });
        // Every document change re-queries; programmatic changes are muted by isUpdate.
        this.getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
                showPopup();
            }

            public void insertUpdate(DocumentEvent e) {
                showPopup();
            }

            public void removeUpdate(DocumentEvent e) {
                showPopup();
            }

        });
        table.addElementClickedActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setData();
            }

        });
        table.addElementDoubleClickedActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setData();
            }

        });

    }

    private void setNextSelected(int code) {
        // With only one match, any navigation key accepts it right away.
        if (recordCount == 1) {
            setData();
            return;
        }
        int selectRow = table.getSelectedRow();
        if (code == KeyEvent.VK_UP) {
            table.getDataBox().getSelectionModel().lastElement().setSelected(false);
            // Up from row 0 wraps to the last row; Down from the last row wraps to 0. For example,
            // with 4 rows, Down on row 3 selects row 0.
            table.getElementByRowIndex(selectRow - 1 < 0 ? recordCount - 1 : selectRow - 1).setSelected(true);
        }
        else if (code == KeyEvent.VK_DOWN) {
            table.getDataBox().getSelectionModel().lastElement().setSelected(false);
            table.getElementByRowIndex(selectRow + 1 > recordCount - 1 ? 0 : selectRow + 1).setSelected(true);
        }
        else if (code == KeyEvent.VK_HOME) {
            table.getElementByRowIndex(0).setSelected(true);
        }
        else if (code == KeyEvent.VK_END) {
            table.getElementByRowIndex(recordCount - 1).setSelected(true);
        }
    }

    private void setData() {
        // Uses the most recently selected element, so a row must be selected before this runs.
        Object obj = table.getDataBox().getSelectionModel().lastElement().getUserObject();
        String s = getResults(obj);
        isUpdate = true;
        if (canMulti) {
            String text = this.getText();
            // Multi mode example with "," and pick "x": "a,b,c" becomes "a,b,x,", and "ab" with no
            // separator becomes "x,". The text after the last separator is the query and is always
            // replaced.
            int count = text.lastIndexOf(getSplitString());
            if (count < 0) {
                this.setText(s + getSplitString());
            }
            else {
                text = text.substring(0, count);
                if (text.endsWith(getSplitString())) {
                    // Strips one trailing character, so it assumes a single-character separator.
                    text = text.substring(0, text.length() - 1);
                }
                text = text + getSplitString() + s;
                this.setText(text + getSplitString());
            }
        }
        else {
            this.setText(s);
        }
        // Reset after setText so the document events it fired do not reopen the popup.
        isUpdate = false;
        popupMenu.setVisible(false);
    }

    /**
     * 显示popupMenu
     */
    private void showPopup() {
        if (isUpdate) {
            return;
        }
        // Old rows are cleared first, so an early return leaves an empty table.
        table.getDataBox().clear();
        String input = this.getText();
        if (canMulti) {
            int i = input.lastIndexOf(getSplitString());
            if (i >= 0) {
                // Skips exactly one character past the separator: "a,bc" queries "bc".
                input = input.substring(i + 1, input.length());
            }
        }
        if ("".equals(input)) {
            popupMenu.setVisible(false);
            return;
        }

        try {
            // getCounts caps the matches; null or empty hides the popup.
            Collection c = getObjects(input, count);
            if (c == null || c.isEmpty()) {
                popupMenu.setVisible(false);
                return;
            }
            
            recordCount = c.size();

            // Hidden first so the popup reopens at the newly computed size and position.
            popupMenu.setVisible(false);

            table.installTableData(c);
            table.revalidate();
            JPopupMenu jMenu = popupMenu;

            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // Width is the table width plus 40, capped at 250 (300 gives 250, 150 gives 190);
            // height is the table height plus 30.
            jMenu.setPreferredSize(new Dimension((table.getPreferredSize().width + 40) > 250 ? 250 : (table.getPreferredSize().width + 40), table.getPreferredSize().height + 30));

            Point p = new Point(0, 0);
            SwingUtilities.convertPointToScreen(p, this);
            Dimension thisSize = this.getSize();
            // Starts just below the field, in screen coordinates.
            p.y += thisSize.height;

            if (p.y + jMenu.getPreferredSize().getHeight() > screenSize.height) {

                // If it would pass the screen bottom, it flips above: a field at y 900, 20 high,
                // with a 200-high popup on a 1000-high screen gives 920, which is too low, so it
                // is placed at 700.
                p.y = p.y - jMenu.getPreferredSize().height - thisSize.height;
            }
            jMenu.setLocation(p);
            jMenu.setVisible(true);
            jMenu.setFocusable(true);
            ((Element) table.getDataBox().iteratorReverse().next()).setSelected(true);

        }
        catch (Exception e) {
            ClientUtil.showException(e);
        }

    }

    public void setText(String t) {
        // Wrapped in isUpdate so programmatic text never triggers a query.
        isUpdate = true;
        super.setText(t);
        isUpdate = false;
    }

    /**
     * 最开始的表格，里面不包含任何数据，在 installTableData 时设置数据。
     */
    protected HyperElementTable createTable() {
        HyperElementTable table = new HyperElementTable();
        table.registerElementClassAttributes(BB2Node.class, getAttribute());
        // Sets up the extension columns after the BB2Node attributes are registered.
        table.initExtendColumn();// 初始化扩展列
        return table;
    }

    /**
     * 分隔字符串
     */
    protected String getSplitString() {
        // Must be one character long, since setData and showPopup step over exactly one character.
        return ",";
    }

    /**
     * 最多显示的条数
     */
    protected int getCounts() {
        return 10;
    }

    /**
     * Returns at most limit matches for the input; null or empty means no popup.
     */
    public abstract Collection getObjects(String input, int limit) throws Exception;

    /**
     * Columns that the suggestion table shows for each BB2Node row.
     */
    public abstract ArrayList<ElementAttribute> getAttribute();

    /**
     * Converts the chosen row's user object into the text put into the field.
     */
    public abstract String getResults(Object object);
}
