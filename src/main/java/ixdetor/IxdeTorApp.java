/*
 * Runs a desktop converter that keeps one current code point and shows it as a character, a
 * decimal value and a hexadecimal value. Startup shows the view, restores the last code point and
 * font name from a properties file, and then fills every field. Each connector handler reads one
 * field from the view, parses it into the shared code point and hands it to processInput, which
 * clamps the value and rewrites the other fields. Closing the main window writes the code point
 * and font back to the file and exits.
 */
package ixdetor;

import static ixdetor.IxdeTorConstants.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JFrame;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

public class IxdeTorApp extends SingleFrameApplication implements IxdeTorGuiConnector, WindowListener
{
    /**
     * Shared by loadProperties, saveProperties and handleButtonSelectFont; it holds only the code
     * point and font keys.
     */
    private Properties m_tProperties;
    private IxdeTorView m_tView;
    /**
     * The current code point that every handler writes and processInput reads; it stays 0 when no
     * settings file could be loaded.
     */
    private int m_iCodePoint = 0;
    
    public IxdeTorApp()
    {
        m_tProperties = new Properties ();
    }
    
    @Override 
    protected void startup() 
    {
        String lc_sFontName = null;
        Object lc_tObject = null;
        
        // The view gets this object both as its connector and as its window listener.
        if(null != (m_tView = new IxdeTorView (this, this)))
        {
            show (m_tView);
            
            if(true == (loadProperties ()))
            {
                if(null != (lc_tObject = m_tProperties.get (CHM_KEY_CODEPOINT)))
                {
                    m_iCodePoint = Integer.valueOf (lc_tObject.toString ());
                }
                
                if(null != (lc_tObject = m_tProperties.get (CHM_KEY_FONT)))
                {
                    lc_sFontName = lc_tObject.toString ();
                }
                
                // A negative stored value, for example, is replaced by MAX_CODE_POINT, 1114111.
                if(false == (Character.isValidCodePoint (m_iCodePoint)))
                {
                    m_iCodePoint = Character.MAX_CODE_POINT;
                }
                
                if(null == lc_sFontName) 
                {
                    lc_sFontName = CHM_DEFAULT_FONT;
                }
                
                // An empty stored font name falls back to the default just as a missing one does.
                if(true == (lc_sFontName.isEmpty ()))
                {
                    lc_sFontName = CHM_DEFAULT_FONT;
                }
                
                m_tView.setDisplayFont (lc_sFontName, true);
            }
            
            // Runs even when loading failed, so the fields then show code point 0; passing true as
            // the empty flag makes all three fields be written.
            processInput (CHM_INPUT_PROPERTIES, true, false);            
        }
    }

    @Override
    protected void configureWindow(Window root) 
    {
        
    }
    
    public static IxdeTorApp getApplication() 
    {
        return Application.getInstance(IxdeTorApp.class);
    }

    public static void main(String[] pa_tArgs) 
    {
        launch(IxdeTorApp.class, pa_tArgs);
    }

    /** GUI WindowListener */
    
    @Override
    public void windowClosing (WindowEvent pa_tEvent)
    {
        Object lc_tWindowObject = null;
        
        // Only the main view closing saves and exits; events from any other frame are ignored.
        if((null != (lc_tWindowObject = pa_tEvent.getSource ())) && (lc_tWindowObject instanceof JFrame) && (lc_tWindowObject == m_tView))
        {
            saveProperties (CHM_ANNOTATION);
            m_tView.dispose ();
            System.exit (0);
        }
    }
    
    @Override
    public void windowClosed (WindowEvent pa_tEvent){}
    
    @Override
    public void windowOpened (WindowEvent pa_tEvent){}
    
    @Override
    public void windowIconified (WindowEvent pa_tEvent){}
    
    @Override
    public void windowDeiconified (WindowEvent pa_tEvent){}
    
    @Override
    public void windowActivated (WindowEvent pa_tEvent){}
    
    @Override
    public void windowDeactivated (WindowEvent pa_tEvent){}    
    
    /** IxdeTorGuiConnector */
    
    @Override
    public void handleInputCharacter(boolean pa_bFocusLost)
    {
        String lc_sInput = m_tView.getCharacter ();
        boolean lc_bEmpty = true;
        
        if(null != lc_sInput)
        {
            lc_bEmpty = lc_sInput.isEmpty ();
        }
        
        // codePointAt takes a whole surrogate pair, so a character outside the BMP gives its full
        // code point; an empty field gives 0.
        m_iCodePoint =  (false == lc_bEmpty) ? lc_sInput.codePointAt (0) : 0;              

        processInput (CHM_INPUT_CHARACTER, lc_bEmpty, pa_bFocusLost);
    }

    @Override
    public void handleInputHtmlEntity(boolean pa_bFocusLost)
    {
        String lc_sInput = m_tView.getHtmlEntity ();
        String lc_sValue = "";
        boolean lc_bEmpty = true;
        
        if(null != lc_sInput)
        {
            lc_bEmpty = lc_sInput.isEmpty ();
        }
        
        // An empty field is parsed as 0, so clearing the decimal field selects code point 0.
        lc_sValue = (true == lc_bEmpty) ? "0" : lc_sInput;
        m_iCodePoint = Integer.valueOf (lc_sValue);
        
        processInput (CHM_INPUT_HTML, lc_bEmpty, pa_bFocusLost);
    }

    @Override
    public void handleInputUnicode(boolean pa_bFocusLost)
    {
        String lc_sInput = m_tView.getUnicode ();
        String lc_sValue = "";
        boolean lc_bEmpty = true;
        
        if(null != lc_sInput)
        {
            lc_bEmpty = lc_sInput.isEmpty ();
        }
        
        lc_sValue = (true == lc_bEmpty) ? "0" : lc_sInput;
        // Parsed in base 16, so "41" gives 65 and "FFFFFF" gives 16777215, which processInput then
        // clamps.
        m_iCodePoint = Integer.valueOf (lc_sValue, 16);
              
        processInput (CHM_INPUT_UNICODE, lc_bEmpty, pa_bFocusLost);
    }
    
    @Override
    public void handleButtonSelectFont()
    {
        if(null != m_tProperties)
        {
            // Stores the font at once; saveProperties writes it again on close anyway.
            m_tProperties.put (CHM_KEY_FONT, m_tView.getDisplayFont ());
        }
    }
    
    /** Processes input and updates the view fields with the current code point */

    private void processInput (int pa_iInputSource, boolean pa_bWasEmpty, boolean pa_bFocusLost)
    {
        String lc_sCharacter = "", lc_sUniCode = "", lc_sHtmlEntity = "", lc_sUniCodeResult = "";
        boolean lc_bCorrection = false;
        
        // Clamps values too large for Unicode, for example decimal 1114112 becomes 1114111, and
        // marks the input as corrected.
        if(Character.MAX_CODE_POINT < m_iCodePoint)
        {
            lc_bCorrection = true;
            m_iCodePoint = Character.MAX_CODE_POINT;
        }
        
        // Catches the remaining invalid case, a negative value, which is also set to
        // MAX_CODE_POINT.
        if(false == (Character.isValidCodePoint (m_iCodePoint)))
        {
            lc_bCorrection = true;
            m_iCodePoint = Character.MAX_CODE_POINT;
        }
        
        // Ignorable code points such as 0 leave the character field empty, so code point 0 shows
        // "" with decimal "0" and hex "0".
        if(false == (Character.isIdentifierIgnorable (m_iCodePoint)))
        {
            lc_sCharacter = new String (Character.toChars (m_iCodePoint));
        }
        
        lc_sHtmlEntity = Integer.toString (m_iCodePoint);
        lc_sUniCode = Integer.toHexString (m_iCodePoint).toUpperCase ();
        lc_sUniCodeResult = formatHexString (lc_sUniCode);
        
        // Each field is rewritten unless it is the one being typed in, so the user's text is not
        // replaced while editing; it is rewritten anyway when the value was clamped or when the
        // field was left empty and lost focus.
        if((CHM_INPUT_CHARACTER != pa_iInputSource) || 
           ((CHM_INPUT_CHARACTER == pa_iInputSource) && 
            (true == lc_bCorrection)) ||
           (true == pa_bWasEmpty && true == pa_bFocusLost))
        {          
            m_tView.setCharacter (lc_sCharacter);
        }
        
        if((CHM_INPUT_HTML != pa_iInputSource) || 
           ((CHM_INPUT_HTML == pa_iInputSource) && 
            (true == lc_bCorrection)) || 
           (true == pa_bWasEmpty && true == pa_bFocusLost))
        {
            m_tView.setHtmlEntity (lc_sHtmlEntity);
        }
        
        if((CHM_INPUT_UNICODE != pa_iInputSource) || 
           ((CHM_INPUT_UNICODE == pa_iInputSource) && 
            (true == lc_bCorrection)) ||
           (true == pa_bWasEmpty && true == pa_bFocusLost))
        {
            m_tView.setUnicode (lc_sUniCode);
        }
        
        // The two result fields and the large display always follow the current code point,
        // whatever the source.
        m_tView.setUnicodeResult (lc_sUniCodeResult);
        m_tView.setHtmlEntityResult (lc_sHtmlEntity);
        m_tView.setHugeDisplay (m_iCodePoint);
    }
    
    private boolean loadProperties ()
    {
        // A relative name, so the file is looked up in the working directory.
        File lc_tPropertiesFile = new File (CHM_SETTINGS);
        FileInputStream lc_tInputStream = null;
        boolean lc_bResult = false;
        
        if(null != lc_tPropertiesFile && null != m_tProperties)
        {
            if(true == lc_tPropertiesFile.exists () && true == lc_tPropertiesFile.isFile ())
            {
                try
                {
                    if(null != (lc_tInputStream =  new FileInputStream (lc_tPropertiesFile)))
                    {
                        // Returns true only when an existing regular file was read fully; any
                        // IOException leaves the result false and the defaults in place.
                        m_tProperties.load (lc_tInputStream);
                        lc_tInputStream.close ();
                        lc_bResult = true;
                    }
                }
                catch(IOException lc_tException)
                {
                }
            }
        }
        
        return lc_bResult;
    }
    
    private void saveProperties (String pa_sAnnotation)
    {
        File lc_tPropertiesFile = new File (CHM_SETTINGS);
        FileOutputStream lc_tOutputStream = null;
        
        if(null != lc_tPropertiesFile && null != m_tProperties)
        {
           m_tProperties.put (CHM_KEY_CODEPOINT, Integer.toString (m_iCodePoint));
           m_tProperties.put (CHM_KEY_FONT, m_tView.getDisplayFont ());
           
           try
           {
                if(false == lc_tPropertiesFile.exists ())
                {
                    // Creates the file on first save; an IOException is ignored, so closing
                    // continues even when nothing could be written.
                    lc_tPropertiesFile.createNewFile ();
                }
                
                if(true == lc_tPropertiesFile.exists () && true == lc_tPropertiesFile.isFile ())
                {                    
                    if(null != (lc_tOutputStream = new FileOutputStream (lc_tPropertiesFile)))
                    {
                        m_tProperties.store (lc_tOutputStream, pa_sAnnotation);
                        lc_tOutputStream.close ();
                    }  
                }
           }
           catch(IOException lc_tException)
           {                
           }
        }
    }
    
    /** Left-pads the hex string with zeros to at least four digits */
    private String formatHexString (String pa_sString)
    {
        StringBuffer lc_tResult = new StringBuffer ();
        boolean lc_bFill = false;
        
        if((null != pa_sString) && (null != lc_tResult))
        {
            // For example "41" becomes "000041" and its last four characters give "0041", while
            // "1F600" is five digits long and is returned unchanged.
            lc_bFill = pa_sString.length () < 4;
            
			if(true == lc_bFill)
			{
					lc_tResult.append("0000");
			}
			
			lc_tResult.append(pa_sString);
                        
            return (true == lc_bFill) ? lc_tResult.substring (lc_tResult.length () -4) : lc_tResult.toString ();
        }
        
        return "";
    }
}
