// Stand-in for the twaver widget kit (twaver.table.editor.HTMLTextEditor), written from this project's callers.
package twaver.table.editor;

import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Edits an HTML text cell in a dialog with an HTML editor pane.
 */
public class HTMLTextEditor extends ButtonEditor {

	public void editPerformed() {
		JEditorPane editor = new JEditorPane("text/html", value == null ? "" : value.toString());
		JScrollPane scroll = new JScrollPane(editor);
		scroll.setPreferredSize(new Dimension(500, 300));
		int option = JOptionPane.showConfirmDialog(table, scroll, "HTML", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (option == JOptionPane.OK_OPTION) {
			value = editor.getText();
		}
	}

	public void okPerformed() {
	}

	public void cancelPerformed() {
	}
}
