package com.obriren.bb2.gui.main;

/**
 * Interface to memory bar.
 *
 */
public interface MemoryBar {

    /**
     * Updates the memory usage.
     *
     * @param usedMemory The used memory.
     * @param totalMemory The total memory.
     */
    void updateMemoryUsage(long usedMemory, long totalMemory);
}
