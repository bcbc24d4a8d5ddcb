/*
 * Twaver node that shows only a "-" icon and an empty name.
 */
package com.obriren.bb2.gui.acc.budget;

import twaver.Node;

/**
 * Blank row node
 * 
 */
public class BlankRowNode extends Node {
    public BlankRowNode() {
        setIcon("-");
        setName("");
    }
}
