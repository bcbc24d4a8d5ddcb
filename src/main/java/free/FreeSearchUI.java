/*
 * Single search screen with one prompt and one text field. It is created lazily by getInstance. An
 * action event from the field runs a help search for the field's current text, with the main
 * window as the parent.
 */
package free;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.help.HelpUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FreeSearchUI extends ClientUI {

    private static FreeSearchUI instance = null;
    private FreeSearchTextField txtSearchContent = new FreeSearchTextField();

    /**
     * Private, so the only instance comes from getInstance.
     */
    private FreeSearchUI() {
        setLayout(new BorderLayout());
        setTitle("Search in help");
        JPanel addPaneParent = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        addPaneParent.setBorder(BorderFactory.createEtchedBorder());
        JPanel addPane = new JPanel(new TableLayout());
        // The inner panel has a fixed 200 by 200 preferred size, and FlowLayout keeps it at that
        // size at the leading edge.
        addPane.setPreferredSize(new Dimension(200, 200));
        add(addPaneParent);
        addPaneParent.add(addPane);
        // The two blank labels come before the prompt and the field as spacing.
        addPane.add(new JLabel(" "));
        addPane.add(new JLabel(" "));
        addPane.add(new JLabel(" Search in help:"));
        addPane.add(txtSearchContent);

        txtSearchContent.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                search();
            }

        });
    }

    private void search() {
        HelpUtil.searchHelp(MainUI.getInstance(), txtSearchContent.getText());
    }

    /**
     * synchronized, so concurrent first calls create only one instance; every later call returns
     * that same object.
     */
    public static synchronized FreeSearchUI getInstance() {
        if (instance == null) {
            instance = new FreeSearchUI();
        }
        return instance;
    }
}
