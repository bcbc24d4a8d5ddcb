package com.obriren.bb2.gui.company.homepage;

public class AbstractDocumentNode {
}
