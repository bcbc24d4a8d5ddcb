package com.obriren.bb2.gui.man.mps;

import twaver.ResizableNode;
public class SeqsMoveAreaNode extends ResizableNode {
}
