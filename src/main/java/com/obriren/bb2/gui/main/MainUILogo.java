package com.obriren.bb2.gui.main;

import free.FreeMainUILogo;

/**
 * The company logo at the right of the main tool bar: the logo of the company settings (reLoad
 * reads it again after they change); a click opens the company's web site.
 */
public class MainUILogo extends FreeMainUILogo {
}
