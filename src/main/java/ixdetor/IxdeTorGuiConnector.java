/*
 * Callbacks the view invokes when a field changes or the font button is used.
 */
package ixdetor;

public interface IxdeTorGuiConnector 
{
    public void handleInputCharacter (boolean pa_bFocusLost);
    public void handleInputHtmlEntity (boolean pa_bFocusLost);
    public void handleInputUnicode (boolean pa_bFocusLost);
    public void handleButtonSelectFont ();
}
