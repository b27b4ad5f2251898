// Stand-in for the Xenoage font combo box, which no package registry serves. It offers only what
// IxdeTorView calls: the installed font families to choose from, and the chosen one's name.
package com.xenoage.util.gui;

import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;

public class FontChooserComboBox extends JComboBox<String>
{
    public FontChooserComboBox()
    {
        super (GraphicsEnvironment.getLocalGraphicsEnvironment ().getAvailableFontFamilyNames ());
    }
    
    /** The selected font family name, or null when nothing is selected */
    public String getSelectedFontName()
    {
        return (String)getSelectedItem ();
    }
}
