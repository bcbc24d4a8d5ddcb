package com.obriren.bb2.gui.main;

import com.obriren.bb2.gui.MainUI;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Task which reports the heap memory usage to a display.
 *
 */
public class MemoryTask
        extends MainTimerTask {

    /** The memory mxbean object. **/
    private static MemoryMXBean memorymbean = ManagementFactory.getMemoryMXBean();

    /** The display object. **/
    private JComponent display = null;

    /**
     * Constructor for Memory Task.
     */
    public MemoryTask() {
        // With no display, runTask() reads nothing until setDisplay() is called.
        this(null);
    }

    /**
     * Constructor for Memory Task.
     *
     * @param display MemoryBarChart
     */
    public MemoryTask(MemoryBarChart display) {
        this.display = display;
    }

    /**
     * Sets the memory bar display(JComponent).
     *
     * @param display JComponent
     */
    public void setDisplay(JComponent display) {
        this.display = display;
    }

    /** {@inheritDoc} **/
    public void runTask() {
        if (MainUI.isInstanced() && MainUI.getInstance() != null) {
            final long usedMemory = memorymbean.getHeapMemoryUsage().getUsed();
            // For heap usage the maximum may be -1 when no limit is defined, and may differ from
            // the memory currently committed.
            final long totalMemory = memorymbean.getHeapMemoryUsage().getMax();
            if (display != null) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Only displays that implement MemoryBar are updated. Other components are
                        // ignored.
                        if (display instanceof MemoryBar) {
                            ((MemoryBar) display).updateMemoryUsage(usedMemory, totalMemory);
                        }
                    }
                });
            }
        }
    }
}
