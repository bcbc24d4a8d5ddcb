/*
 * Lays out a tracking network on the Swing event thread, queuing the work with invokeLater when
 * the call comes from another thread.
 */
package com.obriren.bb2.gui.quality.tracking;

import javax.swing.SwingUtilities;

import twaver.network.TNetwork;

public class TrackingUtil {

    public static void layoutNetwork(final TNetwork network, final int layout) {
        if (SwingUtilities.isEventDispatchThread()) {
            doNetworkLayout(network, layout);
        } else {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    doNetworkLayout(network, layout);
                }
            });
        }
    }

    private static void doNetworkLayout(final TNetwork network, int layout) {
        // Selection is cleared before laying out, and once the layout finishes the callback fits
        // the view to its overview.
        network.getSelectionModel().clearSelection();
        network.doLayout(layout, true, new Runnable() {

            public void run() {
                network.layoutToOverview();
            }
        });
    }
}
