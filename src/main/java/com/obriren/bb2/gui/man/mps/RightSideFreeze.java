package com.obriren.bb2.gui.man.mps;

import twaver.network.TNetwork;
public class RightSideFreeze extends TNetwork {
}
