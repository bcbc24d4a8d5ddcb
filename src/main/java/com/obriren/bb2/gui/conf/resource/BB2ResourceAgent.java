/*
 * Declares nothing but a private constructor, so no instance can be made outside the class.
 */
package com.obriren.bb2.gui.conf.resource;

public class BB2ResourceAgent {

    private BB2ResourceAgent() {
    }

}
