/*
 * A search field that suggests operate codes while the user types. Each document change rebuilds a
 * popup list of codes from the shared OperateCodeManager map that start with the upper-cased text,
 * and hides the popup when nothing matches. Up and Down open the popup if needed and move the
 * selection with wraparound. Enter with the popup visible, or a click on an entry, runs the
 * selected code, or a fallback entry when none is selected. Running a code writes it back through
 * setText, whose isUpdate flag stops those document events from reopening the popup, then passes
 * it to OperateCodeManager.
 */
package free;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.list.TList;

public class FreeOperateCodeSearchTextField extends FreeSearchTextField {
    public static boolean onEdit = false;
    /**
     * Refers to the same map object as OperateCodeManager.operateCodeMap, captured when the class
     * loads. Keys are the codes and values supply descriptions.
     */
    public static HashMap<String, OperateCode> operateCodeMap = OperateCodeManager.operateCodeMap;
    private JPopupMenu popupMenu = new JPopupMenu();
    private TList list = new TList();
    private JScrollPane sp = new JScrollPane();

    public FreeOperateCodeSearchTextField() {
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Enter is handled here only while the popup is showing; the event is consumed
                // after the list entry runs.
                if (e.getKeyCode() == KeyEvent.VK_ENTER && popupMenu.isVisible()) {
                    selectNode();
                    e.consume();
                }
                if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    if (!popupMenu.isVisible()) {
                        // Fills and shows the list from the current text first, so the arrow keys
                        // work even before anything was typed.
                        actionCodeAssist();
                    }
                    selectNext(e.getKeyCode() == KeyEvent.VK_UP);
                    e.consume();
                }
            }
        });
        addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                try {
                    // Runs the raw field text as a code when the field fires its action.
                    doAction(FreeOperateCodeSearchTextField.this.getText());
                } catch (Exception e1) {
                    ClientUtil.showException(e1);
                }
            }
        });
        // Every insert, removal or attribute change recomputes the suggestions; programmatic
        // changes made through setText are skipped by the isUpdate guard.
        getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {
                actionCodeAssist();
            }

            public void insertUpdate(DocumentEvent e) {
                actionCodeAssist();
            }

            public void removeUpdate(DocumentEvent e) {
                actionCodeAssist();
            }
        });
        // The popup holds a scroll pane, which holds the list; the horizontal scrollbar is
        // disabled, so long labels are cut off rather than scrolled.
        popupMenu.add(sp);
        sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        sp.getViewport().add(list);
        list.setIconVisible(false);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.addElementClickedActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                selectNode();
            }
        });
    }


    /**
     * Moves the list selection one row with wraparound. The selected node's data-box index is
     * mirrored as size - index - 1 before stepping, which treats list rows as running in reverse
     * of data-box order. Example with size 5: no selection gives -1, so Up goes to 4 and Down to
     * 0. A node at data-box index 1 becomes row 3, so Down gives 4 and a second Down wraps to 0.
     */
    private void selectNext(boolean previous) {
        BB2Node node = (BB2Node) list.getDataBox().getSelectionModel().lastElement();
        int size = list.getDataBox().size();
        int index = 0;
        if (node == null) {
            index = -1;
        } else {
            index = list.getDataBox().indexOf(node);
        }
        if (index >= 0) {
            index = size - index - 1;
        }
        if (previous) {
            if (index <= 0) {
                index = size - 1;
            } else {
                index--;
            }
        } else {
            if (index == size - 1) {
                index = 0;
            } else {
                index++;
            }
        }
        list.setSelectedIndex(index);
        list.ensureIndexIsVisible(index);
    }

    /**
     * Does nothing on an empty list. With no selection, it takes the first element of the data
     * box's reverse order. The popup is hidden even when the action throws, because the exception
     * is caught and shown first.
     */
    private void selectNode() {
        if (list.getDataBox().isEmpty()) {
            return;
        }
        BB2Node node = (BB2Node) list.getDataBox().getSelectionModel().lastElement();
        if (node == null) {
            node = (BB2Node) list.getDataBox().getAllElementsReverse().iterator().next();
        }
        try {
            // The user object is the bare code set in actionCodeAssist, not the "code description"
            // label.
            doAction("" + node.getUserObject());
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
        popupMenu.setVisible(false);
    }

    /**
     * True only while setText runs, so document events caused by setText do not trigger
     * suggestions.
     */
    private boolean isUpdate = false;

    public void setText(String t) {
        isUpdate = true;
        super.setText(t);
        isUpdate = false;
    }

    /**
     * Empty, so every text qualifies. Overriding it makes suggestions appear only for text that
     * starts with the prefix, and the prefix is stripped before matching.
     */
    protected String getPrefix() {
        return "";
    }

    public void actionCodeAssist() {
        String text = getText();
        // When the guard fails, during setText or without the prefix, the else branch just hides
        // the popup.
        if (!isUpdate && text.startsWith(getPrefix())) {
            // Cleared on each call so the list reflects only the current text.
            list.getDataBox().clear();
            text = text.substring(getPrefix().length(), text.length());
            Iterator<Map.Entry<String, OperateCode>> it = operateCodeMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, OperateCode> entry = it.next();
                String code = entry.getKey();
                // Typed text is upper-cased but keys are not, so matching ignores case only for
                // upper-case keys. Empty text matches every code. Entries appear in HashMap
                // iteration order, which is unspecified.
                String regEx = text.toUpperCase();
                boolean result = code.startsWith(regEx);
                if (result) {
                    BB2Node node = new BB2Node();
                    String description = operateCodeMap.get(code).getDescription();
                    // Shown as "code description"; the user object keeps the bare code for
                    // selectNode.
                    node.setName(code + " " + description);
                    node.setIcon(null);
                    node.setUserObject(code);
                    list.getDataBox().addElement(node);
                }
            }
            if (list.getDataBox().isEmpty()) {
                // hide
                popupMenu.setVisible(false);
            } else {
                // show

                Point p = getLocation();
                // The point starts from the field's position inside its parent, moves down by the
                // preferred height and 90 pixels left, and is then used as coordinates relative to
                // the field itself.
                p.y += getPreferredSize().height;
                p.x -= 90;
                popupMenu.show(FreeOperateCodeSearchTextField.this, p.x, p.y);
                try {
                    // Showing the popup can take keyboard focus; focus is requested back on a
                    // later event cycle so typing continues in the field.
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            FreeOperateCodeSearchTextField.this.requestFocus();
                        }
                    });
                } catch (Exception e) {
                    ClientUtil.showException(e);
                }
            }
        } else {
            popupMenu.setVisible(false);
        }
    }

    protected Point getPopupMenuLocation() {
        Point p = getLocation();
        p.y += getPreferredSize().height;
        p.x -= 40;
        return p;
    }

    /**
     * The field shows the trimmed upper-case code, set through setText so no popup opens.
     * OperateCodeManager receives the original, untrimmed string. Exceptions go to the caller,
     * which shows them.
     */
    public void doAction(String code) throws Exception {
        setText(code.trim().toUpperCase());
        OperateCodeManager.getInstance().doAction(code);
    }

    public static JPopupMenu getAssistPopmenu(JPopupMenu menu, JList list, String text) {
        return menu;
    }
}
