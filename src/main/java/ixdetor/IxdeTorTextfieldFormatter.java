package ixdetor;

import java.text.ParseException;
import java.util.regex.Pattern;

import javax.swing.text.DefaultFormatter;

/**
 * <b>IxdeTorTextfieldFormatter.java - Der Eingabe-Formatierer.</b><br>
 * <li>
 * Lässt im Textfeld nur Text zu, der ganz auf das Muster passt. Eine
 * Eingabe, die das nicht tut, wird schon beim Tippen abgewiesen.
 * </li>
 */
public class IxdeTorTextfieldFormatter extends DefaultFormatter
{
	/**
	 * <b>m_tPattern - Das Muster des Feldes.</b><br>
	 */
	private Pattern m_tPattern;
	
	/**
	 * <b>IxdeTorTextfieldFormatter</b><br>
	 * @param pa_tPattern das Muster, auf das der ganze Text passen muss
	 */
	public IxdeTorTextfieldFormatter( Pattern pa_tPattern )
	{
		m_tPattern = pa_tPattern;
		
		// Invalid edits are refused as they are typed, and typing inserts rather than overwrites.
		setAllowsInvalid( false );
		setOverwriteMode( false );
	}
	
	/**
	 * <b>stringToValue</b><br>
	 * <li>
	 * Nimmt den Text nur an, wenn er ganz auf das Muster passt.
	 * </li>
	 * @param pa_sText der Text des Feldes
	 * @return der Wert des Feldes
	 * @throws ParseException wenn der Text nicht passt
	 */
	@Override
	public Object stringToValue( String pa_sText ) throws ParseException
	{
		// matches() needs the whole text to fit, so a matching prefix alone is refused; with
		// invalid edits disallowed this runs on every edit.
		if( false == ( m_tPattern.matcher( pa_sText ).matches() ) )
		{
			// The offset is always 0, and the message is the refused text.
			throw new ParseException( pa_sText, 0 );
		}
		
		return( super.stringToValue( pa_sText ) );
	}
}
