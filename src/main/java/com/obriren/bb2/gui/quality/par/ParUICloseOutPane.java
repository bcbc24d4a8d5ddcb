/*
 * Builds the read-only close-out tab of the PAR view. A top row shows the close-out approver and
 * date, and below it the close-out comments sit above the private notes. The four text fields are
 * package-visible so that ParUI.setVO can fill them, and this class only clears the two text
 * areas.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ParUICloseOutPane extends JPanel
{
    BorderLayout borderLayout1 = new BorderLayout();

    JPanel jPanel1 = new JPanel();

    GridLayout gridLayout2 = new GridLayout();

    JLabel jLabel14 = new JLabel();

    JPanel jPanel10 = new JPanel();

    TableLayout borderLayout9 = new TableLayout(10,3);

    JPanel jPanel11 = new JPanel();

    JLabel jLabel112 = new JLabel();

    /**
     * Display-only field that ParUI fills with the request's close-out approval.
     */
    JTextField txtCloseOutBy = new DisplayTextField();

    TableLayout borderLayout10 = new TableLayout(10,3);

    JPanel jPanel12 = new JPanel();

    BorderLayout borderLayout11 = new BorderLayout();

    JScrollPane jScrollPane1 = new JScrollPane();

    JTextArea txtComments = new JTextArea();

    JPanel jPanel20 = new JPanel();

    JLabel jLabel10 = new JLabel();

    GridLayout gridLayout1 = new GridLayout();

    JPanel jPanel2 = new JPanel();

    BorderLayout borderLayout2 = new BorderLayout();

    JScrollPane jScrollPane2 = new JScrollPane();

    BorderLayout borderLayout3 = new BorderLayout();

    JTextArea txtPrivateNotes = new JTextArea();

    JPanel jPanel3 = new JPanel();

    JLabel jLabel11 = new JLabel();

    JTextField txtCloseOutDate = new DisplayTextField();

    /**
     * Any exception from building the layout is shown through ClientUtil.showException rather than
     * failing construction, which can leave the pane partly built.
     */
    public ParUICloseOutPane()
    {
        try
        {
            init();
        }
        catch (Exception ex)
        {
            ClientUtil.showException(ex);
        }
    }

    private void init()
    {
        this.setLayout(borderLayout1);
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel1.setLayout(gridLayout2);
        // A GridLayout created with no arguments has one row, and a non-zero row count makes the
        // column count ignored, so the two panels added to jPanel1 sit side by side in two equal
        // columns, not three.
        gridLayout2.setColumns(3);
        gridLayout2.setHgap(10);
        gridLayout2.setVgap(10);
        borderLayout1.setHgap(10);
        jLabel14.setText(QualityUtil.getString("ParUICloseOutPane.CloseOutDate"));
        jPanel10.setLayout(borderLayout9);
        jPanel11.setLayout(borderLayout10);
        jLabel112.setText(QualityUtil.getString("ParUICloseOutPane.CloseOutBy"));
        jPanel12.setLayout(borderLayout11);
        // Comments are display-only; word-boundary wrapping and five visible rows keep long text
        // readable, and the scroll pane takes any overflow.
        txtComments.setEditable(false);
        txtComments.setText("");
        txtComments.setLineWrap(true);
        txtComments.setRows(5);
        txtComments.setWrapStyleWord(true);
        jPanel20.setLayout(gridLayout1);
        jLabel10.setText(QualityUtil.getString("ParUICloseOutPane.Comments"));
        // Two rows by one column stacks the comments block above the private notes block, each
        // getting half of the centre area's height.
        gridLayout1.setColumns(1);
        gridLayout1.setRows(2);
        jPanel2.setLayout(borderLayout2);
        // Private notes use the same read-only, word-wrapped, five-row setup as the comments.
        txtPrivateNotes.setEditable(false);
        txtPrivateNotes.setText("");
        txtPrivateNotes.setLineWrap(true);
        txtPrivateNotes.setRows(5);
        txtPrivateNotes.setWrapStyleWord(true);
        jPanel3.setLayout(borderLayout3);
        jLabel11.setText(QualityUtil.getString("ParUICloseOutPane.PrivateNotes"));
        // The top row goes in NORTH, so it keeps its preferred height, while the notes grid in
        // CENTER takes the remaining space.
        this.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jPanel11, null);
        jPanel11.add(jLabel112, null);
        jPanel11.add(jPanel12, null);
        jPanel12.add(txtCloseOutBy, BorderLayout.CENTER);
        jPanel1.add(jPanel10, null);
        jPanel10.add(jLabel14, null);
        jPanel10.add(txtCloseOutDate, null);
        this.add(jPanel20, BorderLayout.CENTER);
        jPanel20.add(jPanel2, null);
        jPanel2.add(jScrollPane1, BorderLayout.CENTER);
        jPanel2.add(jLabel10, BorderLayout.NORTH);
        jPanel20.add(jPanel3, null);
        jPanel3.add(jScrollPane2, BorderLayout.CENTER);
        jPanel3.add(jLabel11, BorderLayout.NORTH);
        // Each text area becomes its scroll pane's viewport view, so long text scrolls instead of
        // enlarging the panel.
        jScrollPane2.getViewport().add(txtPrivateNotes, null);
        jScrollPane1.getViewport().add(txtComments, null);
    }
}
