package ixdetor;

import static ixdetor.IxdeTorConstants.CHM_DEFAULT_FONT;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * <b>IxdeTorPaintPanel.java - Die Zeichenfläche.</b><br>
 * <li>
 * Zeichnet den aktuellen Codepoint als ein großes Zeichen in der
 * gewählten Schrift, mittig und auf die Größe der Fläche skaliert.
 * </li>
 */
public class IxdeTorPaintPanel extends JPanel
{
	/**
	 * <b>m_iCodePoint - Der dargestellte Codepoint.</b><br>
	 */
	private int m_iCodePoint = 0;
	
	/**
	 * <b>m_sDisplayFont - Der Name der Schrift.</b><br>
	 */
	private String m_sDisplayFont = CHM_DEFAULT_FONT;
	
	/**
	 * <b>IxdeTorPaintPanel</b><br>
	 * <li>
	 * Übernimmt die Größe der Host-Fläche, damit sie beim erneuten
	 * Packen des Fensters nicht zusammenfällt.
	 * </li>
	 * @param pa_tHost die Fläche, in der gezeichnet wird
	 */
	public IxdeTorPaintPanel( JPanel pa_tHost )
	{
		// The host's size is copied once here, so later resizes of the host do not change this
		// panel's preferred size.
		setPreferredSize( pa_tHost.getSize() );
	}
	
	/**
	 * <b>setCodePoint</b><br>
	 * @param pa_iCodePoint der neue Codepoint
	 */
	public void setCodePoint( int pa_iCodePoint )
	{
		m_iCodePoint = pa_iCodePoint;
		repaint();
	}
	
	/**
	 * <b>getCodePoint</b><br>
	 * @return der dargestellte Codepoint
	 */
	public int getCodePoint()
	{
		return( m_iCodePoint );
	}
	
	/**
	 * <b>setDisplayFont</b><br>
	 * @param pa_sFont der Name der Schrift
	 */
	public void setDisplayFont( String pa_sFont )
	{
		m_sDisplayFont = pa_sFont;
		repaint();
	}
	
	/**
	 * <b>getDisplayFont</b><br>
	 * @return der Name der Schrift
	 */
	public String getDisplayFont()
	{
		return( m_sDisplayFont );
	}
	
	/**
	 * <b>paintComponent</b><br>
	 * <li>
	 * Zeichnet das Zeichen so groß, wie die Fläche es zulässt.
	 * </li>
	 * @param pa_tGraphics der Grafikkontext
	 */
	@Override
	protected void paintComponent( Graphics pa_tGraphics )
	{
		// The code point must lie in 0 to 0x10FFFF or toChars throws; above 0xFFFF it gives a
		// surrogate pair of two chars.
		String		lc_sCharacter = new String( Character.toChars( m_iCodePoint ) );
		Font		lc_tFont = new Font( m_sDisplayFont, Font.PLAIN, getHeight() );
		FontMetrics	lc_tMetrics = null;
		float		lc_fScale = 1.0f;
		
		super.paintComponent( pa_tGraphics );
		
		( (Graphics2D)pa_tGraphics ).setRenderingHint(
			RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON );
		
		// The font starts at the panel's height and is scaled down once so the character fits both ways.
		lc_tMetrics = pa_tGraphics.getFontMetrics( lc_tFont );
		// Taking at least 1 keeps a zero-width glyph from dividing by zero. With height 200, line
		// height 230, width 100 and glyph width 120, the scale is min(0.87, 0.83) = 0.83.
		lc_fScale = Math.min( (float)getHeight() / lc_tMetrics.getHeight(),
			(float)getWidth() / Math.max( 1, lc_tMetrics.stringWidth( lc_sCharacter ) ) );
		// Capped at 1, so the font never grows past the panel height; a 200-point font times 0.83
		// gives about 166 points.
		lc_tFont = lc_tFont.deriveFont( lc_tFont.getSize2D() * Math.min( 1.0f, lc_fScale ) );
		lc_tMetrics = pa_tGraphics.getFontMetrics( lc_tFont );
		
		pa_tGraphics.setFont( lc_tFont );
		pa_tGraphics.drawString( lc_sCharacter,
			( getWidth() - lc_tMetrics.stringWidth( lc_sCharacter ) ) / 2,
			( getHeight() - lc_tMetrics.getHeight() ) / 2 + lc_tMetrics.getAscent() );
	}
}
