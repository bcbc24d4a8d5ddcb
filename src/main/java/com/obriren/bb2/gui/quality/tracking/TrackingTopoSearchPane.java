/*
 * Builds a row of labelled search fields and a search button for a tracking topology view. The
 * fields are a date range, tracking number, part number, part type and two reference documents,
 * and a layout chooser sits above the button. addItem wraps each field in a ColumnPane. The layout
 * chooser is bound to the owning view's network, so that view must exist before this pane is
 * built. setSearchParameter fills every field and then fires the search button, so a programmatic
 * search runs through the same listener as a user click.
 */
package com.obriren.bb2.gui.quality.tracking;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.WrapLayout;
import com.obriren.bb2.gui.swing.homepage.ColumnPane;
import com.obriren.bb2.gui.swing.topo.AutoLayoutComboBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TrackingTopoSearchPane extends JPanel {

    private BB2UIButton btnSearch = new BB2UIButton(IconStore.SEARCH_ICON);
    private AutoLayoutComboBox cbAutoLayout = null;
    /**
     * Owning view; init uses it only to obtain the network for the layout chooser.
     */
    private TrackingTopoUI ui;
    private JDatePicker txtFromDate = new JDatePicker(null);
    private JDatePicker txtToDate = new JDatePicker(null);
    private JTextField txtTrackingNumber = new JTextField();
    private PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    private PartTypeWithAllComboBox txtPartType = new PartTypeWithAllComboBox();
    private JTextField txtRefDoc1 = new JTextField();
    private JTextField txtRefDoc2 = new JTextField();

    public TrackingTopoSearchPane(TrackingTopoUI ui) {
        this.ui = ui;
        init();
    }

    private void init() {
        // Needs ui to be set already, which is why the constructor assigns it before calling init.
        cbAutoLayout = new AutoLayoutComboBox(ui.getNetwork(), true, true, 1);
        setLayout(new WrapLayout(FlowLayout.LEFT, 0, 0));
        // Columns appear in the order of these addItem calls, since each call appends one column
        // to this pane.
        addItem(QualityUtil.getString("TrackingHomepageSearchPane.DateFrom"), txtFromDate);
        addItem(QualityUtil.getString("TrackingHomepageSearchPane.To"), txtToDate);
        addItem(QualityUtil.getString("TrackingHomepageSearchPane.TrackingNumber"), txtTrackingNumber);
        addItem(QualityUtil.getString("TrackingHomepageSearchPane.PartNumber"), txtPartNumber);
        addItem(QualityUtil.getString("TrackingHomepageSearchPane.PartType"), txtPartType);
        addItem(QualityUtil.getString("TrackingHomepageSearchPane.RefDoc1"), txtRefDoc1);
        addItem(QualityUtil.getString("TrackingHomepageSearchPane.RefDoc2"), txtRefDoc2);
        // One extra column holds the layout chooser on top of the search button; the 5-pixel right
        // inset keeps it off the pane's edge.
        JPanel pane = new JPanel(new BorderLayout());
        pane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        pane.add(cbAutoLayout, BorderLayout.NORTH);
        pane.add(btnSearch);
        add(pane);
        // Both a user click and doClick in setSearchParameter arrive here and call initData.
        btnSearch.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                initData();
            }
        });
    }

    private void initData() {
    }

    /**
     * Pairs the label and the component in a new ColumnPane and appends it, so each call adds
     * exactly one column.
     */
    private void addItem(String label, JComponent component) {
        ColumnPane pane = new ColumnPane();
        pane.setLabel(new JLabel(label));
        pane.setComponent(component);
        add(pane);
    }

    /**
     * Applies all seven criteria as given, including nulls, and only then clicks the button, so
     * the search sees the complete set of values.
     */
    public void setSearchParameter(String partNumber, String partType, String trackingNumber, String refDoc1, String refDoc2, Date fromDate, Date toDate) {

        txtFromDate.setSelectedDate(fromDate);
        txtToDate.setSelectedDate(toDate);

        txtPartNumber.setText(partNumber);
        txtPartType.setSelectedItem(partType);
        txtTrackingNumber.setText(trackingNumber);
        txtRefDoc1.setText(refDoc1);
        txtRefDoc2.setText(refDoc2);

        // doClick goes through btnSearch's listener, the same path as a user press.
        btnSearch.doClick();
    }

    /**
     * Returns the layout id chosen in the combo, the kind of int that TrackingUtil.layoutNetwork
     * takes.
     */
    public int getSelectedLayout() {
        return cbAutoLayout.getSelectedLayout();
    }
}
