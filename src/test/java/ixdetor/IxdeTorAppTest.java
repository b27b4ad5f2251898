package ixdetor;

import static org.junit.Assert.*;

import com.xenoage.util.gui.FontChooserComboBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * One test a job of ../shared/jobs.md, then the rules they rest on. Each starts the program
 * through IxdeTorApp.main and works the view's own fields and listeners, as a user would.
 */
public class IxdeTorAppTest
{
    private static final File SETTINGS = new File ("settings.prs");
    
    private IxdeTorView m_tView;
    
    @After
    public void closeAll() throws Exception
    {
        onEdt (() -> Arrays.stream (Frame.getFrames ()).forEach (Frame::dispose));
        SETTINGS.delete ();
    }
    
    /** Starts the program with the given settings.prs text, or none for null */
    private void start(String pa_sSettings) throws Exception
    {
        SETTINGS.delete ();
        
        if(null != pa_sSettings)
        {
            Files.writeString (SETTINGS.toPath (), pa_sSettings);
        }
        
        launch ();
    }
    
    /** Starts the program as its user does, and finds its window */
    private void launch() throws Exception
    {
        IxdeTorApp.main (new String[0]);
        onEdt (() -> {});
        m_tView = (IxdeTorView)Arrays.stream (Frame.getFrames ())
            .filter (f -> f instanceof IxdeTorView && f.isDisplayable ()).findFirst ().get ();
    }
    
    private static void onEdt(Runnable pa_tRunnable) throws Exception
    {
        SwingUtilities.invokeAndWait (pa_tRunnable);
    }
    
    private <T extends Component> T find(Class<T> pa_tClass, String pa_sName)
    {
        return pa_tClass.cast (find (m_tView, pa_tClass, pa_sName));
    }
    
    private static Component find(Container pa_tParent, Class<?> pa_tClass, String pa_sName)
    {
        Component lc_tFound = null;
        
        for(Component lc_tChild : pa_tParent.getComponents ())
        {
            if(true == pa_tClass.isInstance (lc_tChild) && (null == pa_sName || pa_sName.equals (lc_tChild.getName ())))
            {
                return lc_tChild;
            }
            
            if(lc_tChild instanceof Container && null != (lc_tFound = find ((Container)lc_tChild, pa_tClass, pa_sName)))
            {
                return lc_tFound;
            }
        }
        
        return null;
    }
    
    private String result(String pa_sField)
    {
        return find (JTextField.class, "jTextField" + pa_sField + "Result").getText ();
    }
    
    /** The Character, HTML Entity and Unicode fields' texts */
    private String fields()
    {
        return field ("Character").getText () + "|" + field ("HtmlEntity").getText () + "|" + field ("Unicode").getText ();
    }
    
    private JTextField field(String pa_sName)
    {
        return find (JTextField.class, "jFormattedTextField" + pa_sName);
    }
    
    /** Selects the field's text and types each code point over it */
    private void type(String pa_sField, String pa_sText) throws Exception
    {
        JTextField lc_tField = field (pa_sField);
        
        onEdt (lc_tField::selectAll);
        
        for(int lc_iCodePoint : pa_sText.codePoints ().toArray ())
        {
            key (lc_tField, new String (Character.toChars (lc_iCodePoint)));
        }
    }
    
    /** One key: the text replaces the selection, then the key is released */
    private static void key(JTextField pa_tField, String pa_sText) throws Exception
    {
        onEdt (() -> {
            pa_tField.replaceSelection (pa_sText);
            pa_tField.dispatchEvent (new KeyEvent (pa_tField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, KeyEvent.CHAR_UNDEFINED));
        });
    }
    
    /** Empties the field as the user's backspaces would, then leaves it */
    private void emptyAndLeave(String pa_sField) throws Exception
    {
        JTextField lc_tField = field (pa_sField);
        
        onEdt (lc_tField::selectAll);
        key (lc_tField, "");
        assertEquals ("", lc_tField.getText ());
        // With no focus owner a dispatched FOCUS_LOST is dropped, so the field's listeners get it.
        onEdt (() -> Arrays.stream (lc_tField.getFocusListeners ()).forEach (l -> l.focusLost (new FocusEvent (lc_tField, FocusEvent.FOCUS_LOST))));
    }
    
    private IxdeTorPaintPanel panel()
    {
        return find (IxdeTorPaintPanel.class, null);
    }
    
    /** The large display as drawn */
    private BufferedImage drawing() throws Exception
    {
        IxdeTorPaintPanel lc_tPanel = panel ();
        BufferedImage lc_tImage = new BufferedImage (lc_tPanel.getWidth (), lc_tPanel.getHeight (), BufferedImage.TYPE_INT_RGB);
        
        onEdt (() -> lc_tPanel.paint (lc_tImage.getGraphics ()));
        return lc_tImage;
    }
    
    /** How many rows of the drawing hold a dark pixel */
    private static int inkRows(BufferedImage pa_tImage)
    {
        int lc_iRows = 0;
        
        for(int lc_iY = 0; lc_iY < pa_tImage.getHeight (); lc_iY++)
        {
            for(int lc_iX = 0; lc_iX < pa_tImage.getWidth (); lc_iX++)
            {
                if(0x80 > (pa_tImage.getRGB (lc_iX, lc_iY) & 0xFF))
                {
                    lc_iRows++;
                    break;
                }
            }
        }
        
        return lc_iRows;
    }
    
    private static int[] pixels(BufferedImage pa_tImage)
    {
        return pa_tImage.getRGB (0, 0, pa_tImage.getWidth (), pa_tImage.getHeight (), null, 0, pa_tImage.getWidth ());
    }
    
    /** Job 1 */
    @Test
    public void startWithoutSettingsShowsCodePointZero() throws Exception
    {
        start (null);
        
        assertEquals ("IxdeTor", m_tView.getTitle ());
        assertEquals ("|0|0", fields ());
        assertEquals ("&#0;", result ("HtmlEntity"));
        assertEquals ("\\u0000", result ("Unicode"));
        assertEquals ("Monospaced", find (FontChooserComboBox.class, null).getSelectedItem ());
        assertEquals ("Monospaced", panel ().getDisplayFont ());
        assertTrue (m_tView.isShowing ());
        assertEquals (0, panel ().getCodePoint ());
    }
    
    @Test
    public void startClampsStoredCodePointAndTakesEmptyFontAsMonospaced() throws Exception
    {
        start ("CodePoint=-5\nFont=\n");
        
        assertEquals ("1114111", field ("HtmlEntity").getText ());
        assertEquals ("10FFFF", field ("Unicode").getText ());
        assertEquals ("Monospaced", panel ().getDisplayFont ());
    }
    
    /** Job 2 */
    @Test
    public void characterFillsCodesTitleAndDrawing() throws Exception
    {
        start (null);
        type ("Character", "A");
        
        assertEquals ("A|65|41", fields ());
        assertEquals ("&#65;", result ("HtmlEntity"));
        assertEquals ("\\u0041", result ("Unicode"));
        assertEquals ("IxdeTor    LATIN CAPITAL LETTER A", m_tView.getTitle ());
        assertEquals (65, panel ().getCodePoint ());
        assertTrue (inkRows (drawing ()) > panel ().getHeight () / 2);
    }
    
    @Test
    public void characterBeyondBmpCountsAsOneAndKeepsAllHexDigits() throws Exception
    {
        start (null);
        type ("Character", "\uD83D\uDE00");
        
        assertEquals ("\uD83D\uDE00|128512|1F600", fields ());
        assertEquals ("\\u1F600", result ("Unicode"));
        assertEquals ("IxdeTor    GRINNING FACE", m_tView.getTitle ());
    }
    
    @Test
    public void emptiedFieldsGiveZeroAndAreRefilledOnFocusLoss() throws Exception
    {
        start ("CodePoint=65\n");
        emptyAndLeave ("Character");
        
        assertEquals ("|0|0", fields ());
        assertEquals ("IxdeTor", m_tView.getTitle ());
        
        type ("HtmlEntity", "66");
        emptyAndLeave ("HtmlEntity");
        
        assertEquals ("|0|0", fields ());
        assertEquals ("&#0;", result ("HtmlEntity"));
    }
    
    /** Job 3 */
    @Test
    public void decimalFillsTheRest() throws Exception
    {
        start (null);
        type ("HtmlEntity", "233");
        
        assertEquals ("\u00E9|233|E9", fields ());
        assertEquals ("\\u00E9", result ("Unicode"));
        assertEquals ("IxdeTor    LATIN SMALL LETTER E WITH ACUTE", m_tView.getTitle ());
        assertEquals (233, panel ().getCodePoint ());
    }
    
    /** Job 4 */
    @Test
    public void hexFillsTheRest() throws Exception
    {
        start (null);
        type ("Unicode", "3A9");
        
        assertEquals ("\u03A9|937|3A9", fields ());
        assertEquals ("&#937;", result ("HtmlEntity"));
        assertEquals ("\\u03A9", result ("Unicode"));
        assertEquals ("IxdeTor    GREEK CAPITAL LETTER OMEGA", m_tView.getTitle ());
    }
    
    @Test
    public void valuesAboveTheLastCodePointAreCorrectedInTheField() throws Exception
    {
        start (null);
        type ("HtmlEntity", "1114112");
        
        assertEquals ("1114111", field ("HtmlEntity").getText ());
        assertEquals ("10FFFF", field ("Unicode").getText ());
        
        type ("Unicode", "FFFFFF");
        
        assertEquals ("10FFFF", field ("Unicode").getText ());
        assertEquals ("1114111", field ("HtmlEntity").getText ());
    }
    
    /** Job 5 */
    @Test
    public void fieldsRefuseWhatTheirPatternDoesNotAllow() throws Exception
    {
        start (null);
        type ("Character", "AB");
        
        assertEquals ("A|65|41", fields ());
        assertEquals ("IxdeTor    LATIN CAPITAL LETTER A", m_tView.getTitle ());
        
        type ("HtmlEntity", "1x000065 8");
        
        assertEquals ("1000065", field ("HtmlEntity").getText ());
        
        type ("Unicode", "0*Gg100415");
        
        assertEquals ("010041", field ("Unicode").getText ());
        assertEquals ("65601", field ("HtmlEntity").getText ());
        assertEquals ("\\u10041", result ("Unicode"));
    }
    
    /** Job 6 */
    @Test
    public void fontChoiceRedrawsTheCharacter() throws Exception
    {
        start ("CodePoint=65\n");
        BufferedImage lc_tMonospaced = drawing ();
        
        onEdt (() -> find (FontChooserComboBox.class, null).setSelectedItem ("Serif"));
        
        assertEquals ("Serif", panel ().getDisplayFont ());
        assertFalse (Arrays.equals (pixels (lc_tMonospaced), pixels (drawing ())));
    }
    
    /** Job 7 */
    @Test
    public void closeSavesAndEndsAndTheNextStartRestores() throws Exception
    {
        SecurityManager lc_tBefore = System.getSecurityManager ();
        int[] lc_aiExit = { -1 };
        
        start (null);
        type ("Character", "\u00E9");
        onEdt (() -> find (FontChooserComboBox.class, null).setSelectedItem ("Serif"));
        
        System.setSecurityManager (new SecurityManager ()
        {
            @Override
            public void checkPermission(Permission pa_tPermission) {}
            
            @Override
            public void checkExit(int pa_iStatus)
            {
                lc_aiExit[0] = pa_iStatus;
                throw new SecurityException ("exit");
            }
        });
        
        try
        {
            onEdt (() -> m_tView.dispatchEvent (new WindowEvent (m_tView, WindowEvent.WINDOW_CLOSING)));
        }
        catch(Exception lc_tException)
        {
        }
        finally
        {
            System.setSecurityManager (lc_tBefore);
        }
        
        assertEquals (0, lc_aiExit[0]);
        assertFalse (m_tView.isDisplayable ());
        String lc_sSaved = Files.readString (SETTINGS.toPath ());
        assertTrue (lc_sSaved, lc_sSaved.contains ("CodePoint=233") && lc_sSaved.contains ("Font=Serif"));
        
        launch ();
        
        assertEquals ("\u00E9|233|E9", fields ());
        assertEquals ("Serif", panel ().getDisplayFont ());
        assertEquals ("Serif", find (FontChooserComboBox.class, null).getSelectedItem ());
    }
}
