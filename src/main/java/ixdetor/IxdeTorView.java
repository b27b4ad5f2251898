package ixdetor;

import static ixdetor.IxdeTorConstants.*;

import com.xenoage.util.gui.FontChooserComboBox;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowListener;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.text.DefaultFormatterFactory;

/**
 * <b>IxdeTorView.java - Die View.</b><br>
 * <li>
 * Die View enthält keine Programmlogik. Eingaben werden an den
 * Gui-Connector weitergereicht, der die Controls aktualisiert.
 * </li>
 */

public class IxdeTorView extends JFrame implements ItemListener
{
	/**
	 * <b>m_tGuiConnector - Der Gui-Connector.</b><br>
	 * <li>
	 * Schnittstelle zwischen View und Controller.
	 * </li>
	 */
	private IxdeTorGuiConnector m_tGuiConnector;
	
	/**
	 * <b>m_tPaintPanel - Die Zeichenfläche.</b><br>
	 * <li>
	 * Stellt das aktuelle Zeichen groß dar.
	 * </li>
	 */
	private IxdeTorPaintPanel m_tPaintPanel;
	
	/**
	 * <b>m_sWindowTitle - Der ursprüngliche Fenstertitel.</b><br>
	 */
	private String m_sWindowTitle;
	
	/**
	 * <b>m_tFontChooserComboBox - Die FontChooser Combo Box.</b><br>
	 * <li>
	 * Auswahl der Schrift für die Zeichenfläche.
	 * </li>
	 */
	private FontChooserComboBox	m_tFontChooserComboBox;
		
    private javax.swing.JFormattedTextField jFormattedTextFieldCharacter;
    
    private javax.swing.JFormattedTextField jFormattedTextFieldHtmlEntity;
    
    private javax.swing.JFormattedTextField jFormattedTextFieldUnicode;
    
    private javax.swing.JLabel jLabelCharacter;
    
    private javax.swing.JLabel jLabelDisplayFont;
    
    private javax.swing.JLabel jLabelHtmlEntity;
    
    private javax.swing.JLabel jLabelUnicode;
    
    private javax.swing.JPanel jPanelFontSelection;
    
    private javax.swing.JPanel jPanelHuge;
    
    private javax.swing.JTextField jTextFieldHtmlEntityResult;
    
    private javax.swing.JTextField jTextFieldUnicodeResult;
    
	/**
	 * <b>IxdeTorView</b><br>
	 * <li>
	 * Erzeugt die Komponenten, setzt die Eingabeformate und bindet
	 * Zeichenfläche und Schriftauswahl ein.
	 * </li>
	 * @param pa_tGuiConnector der Gui-Connector
	 * @param pa_tWindowListener der Listener für Fensterereignisse
	 */
	public IxdeTorView(	IxdeTorGuiConnector pa_tGuiConnector,
							WindowListener pa_tWindowListener )
	{
		// All fields must exist before the formatter factories and panels below are attached to
		// them.
		initComponents();
		
		// Eingaben begrenzen: ein Zeichen, bis zu 7 Dezimalziffern,
		// bis zu 6 Hex-Zeichen
		jFormattedTextFieldCharacter.setFormatterFactory(
			new DefaultFormatterFactory( 
				new IxdeTorTextfieldFormatter(
					Pattern.compile( CHM_REGEX_CHARACTER ) )
			) );
		
		// This field takes at most 7 decimal digits, and an empty field is allowed.
		jFormattedTextFieldHtmlEntity.setFormatterFactory(
			new DefaultFormatterFactory(
				new IxdeTorTextfieldFormatter(
					Pattern.compile( CHM_REGEX_DECIMAL ) )
			) );
		
		// This field is limited to the listed hex ranges and at most 6 characters. The formatter
		// receives only this pattern, so lower-case letters are not part of it.
		jFormattedTextFieldUnicode.setFormatterFactory(
			new DefaultFormatterFactory(
				new IxdeTorTextfieldFormatter(
					Pattern.compile( CHM_REGEX_HEXADECIMAL ) )
			) );
		
		// The paint panel is given jPanelHuge as its host, and the GridLayout below replaces the
		// GroupLayout that initComponents set on that panel, so the painted character fills the
		// whole etched area.
		if( null != ( m_tPaintPanel = new IxdeTorPaintPanel( jPanelHuge ) ) )
		{
			jPanelHuge.setLayout( new GridLayout( 1, 1 ) );
			jPanelHuge.add( m_tPaintPanel );
		
			if( null != ( m_tFontChooserComboBox = new FontChooserComboBox() ) )
			{
				// The combo box starts on the paint panel's current font, so both controls show
				// the same font from the start.
				m_tFontChooserComboBox.setSelectedItem(
					m_tPaintPanel.getDisplayFont() );
				jPanelFontSelection.setLayout( new GridLayout( 1, 1 ) );
				jPanelFontSelection.add( m_tFontChooserComboBox );
				// The listener is added only after the initial setSelectedItem, so that first
				// selection does not reach itemStateChanged.
				m_tFontChooserComboBox.addItemListener( this );
			}
			
			// The frame is packed a second time because the paint panel and the combo box change
			// the preferred sizes computed in initComponents.
			pack();
		}
		
		// The connector is stored after the components are built. Until then, the key and focus
		// handlers find it null and do nothing.
		m_tGuiConnector = pa_tGuiConnector;
		
		// Titel merken, um später den Zeichennamen anzuhängen
		m_sWindowTitle = getTitle();
		
		// The window is not closed by Swing, because DO_NOTHING_ON_CLOSE is set in initComponents.
		// Closing is left to this listener.
		addWindowListener( pa_tWindowListener );
	}	
	
	/**
	 * <b>getCharacter</b><br>
	 * @return der Inhalt des Zeichen-Feldes
	 */
	public String getCharacter()
	{
		return( jFormattedTextFieldCharacter.getText() );
	}
	
	/**
	 * <b>getUnicode</b><br>
	 * @return der Inhalt des Unicode-Feldes
	 */
	public String getUnicode()
	{
		return( jFormattedTextFieldUnicode.getText() );
	}
	
	/**
	 * <b>getHtmlEntity</b><br>
	 * @return der Inhalt des HTML-Entity-Feldes
	 */
	public String getHtmlEntity()
	{
		return( jFormattedTextFieldHtmlEntity.getText() );
	}
	
	/**
	 * <b>setCharacter</b><br>
	 * <li>
	 * Setzt das Zeichen-Feld, bei einem Fehler wird es geleert.
	 * </li>
	 * @param pa_sValue der neue Wert
	 */
	public void setCharacter( String pa_sValue )
	{
		try
		{
			// If setting the text throws, the field is cleared rather than left with a partial or
			// stale value.
			jFormattedTextFieldCharacter.setText( pa_sValue );
		}
		catch( Exception lc_tException )
		{
			jFormattedTextFieldCharacter.setText( "" );
		}
	}

	/**
	 * <b>setUnicode</b><br>
	 * <li>
	 * Setzt das Unicode-Feld, bei einem Fehler wird es geleert.
	 * </li>
	 * @param pa_sValue der neue Wert
	 */
	public void setUnicode( String pa_sValue )
	{
		try
		{
			jFormattedTextFieldUnicode.setText( pa_sValue );
		}
		catch( Exception lc_tException )
		{
			jFormattedTextFieldUnicode.setText( "" );
		}
	}

	/**
	 * <b>setHtmlEntity</b><br>
	 * <li>
	 * Setzt das HTML-Entity-Feld, bei einem Fehler wird es geleert.
	 * </li>
	 * @param pa_sValue der neue Wert
	 */
	public void setHtmlEntity( String pa_sValue )
	{
		try
		{
			jFormattedTextFieldHtmlEntity.setText( pa_sValue );
		}
		catch( Exception lc_tException )
		{
			jFormattedTextFieldHtmlEntity.setText( "" );
		}
	}

	/**
	 * <b>setHtmlEntityResult</b><br>
	 * <li>
	 * Zeigt den Wert als HTML-Entity an, bei null ein leeres Feld.
	 * </li>
	 * @param pa_sValue der dezimale Wert
	 */
	public void setHtmlEntityResult( String pa_sValue )
	{
		// A null value clears the result field. For example, "233" is shown as "&#233;".
		jTextFieldHtmlEntityResult.setText(
			( null != pa_sValue )?( CHM_HTML_START + pa_sValue + CHM_HTML_END ):( "" ) );
	}

	/**
	 * <b>setUnicodeResult</b><br>
	 * <li>
	 * Zeigt den Wert als Unicode-Escape an, bei null ein leeres Feld.
	 * </li>
	 * @param pa_sValue der hexadezimale Wert
	 */
	public void setUnicodeResult( String pa_sValue )
	{
		jTextFieldUnicodeResult.setText(
			( null != pa_sValue )?( CHM_UNICODE_START + pa_sValue ):( "" ) );
	}

	/**
	 * <b>setHugeDisplay</b><br>
	 * <li>
	 * Zeigt den Codepoint groß an und hängt seinen Namen an den
	 * Fenstertitel.
	 * </li>
	 * @param pa_iValue der Codepoint
	 */
	public void setHugeDisplay( int pa_iValue )
	{
		String				lc_sAdd = null;
		
		// The title is rebuilt from the stored original on every call, so character names never
		// pile up. For example, a title of "IxdeTor" with code point 65 gives "IxdeTor    LATIN
		// CAPITAL LETTER A".
		String				lc_sTitle = m_sWindowTitle;
		
		if( null != m_tPaintPanel )
		{
			// The code point is read back from the panel for the name lookup, so the title matches
			// what the panel actually draws.
			m_tPaintPanel.setCodePoint( pa_iValue );
			
			// Character.getName returns null for unassigned code points, and then only the plain
			// title is shown. Code point 0 is named "NULL", and that name is also kept out of the
			// title.
			if(	( null != ( lc_sAdd = Character.getName(
						m_tPaintPanel.getCodePoint() ) ) ) &&
				( false == lc_sAdd.equals( CHM_NULL ) ) )
			{
				lc_sTitle += ( "    " + lc_sAdd );
			}
		}
		
		setTitle( lc_sTitle );
	}
	
	/**
	 * <b>setDisplayFont</b><br>
	 * <li>
	 * Setzt die Schrift der Zeichenfläche und optional die Auswahl
	 * der Combo Box.
	 * </li>
	 * @param pa_sFont die Schrift
	 * @param pa_bUpdateComboBox ob die Combo Box angepasst wird
	 */
	public void setDisplayFont(		String	pa_sFont,
									boolean	pa_bUpdateComboBox )
	{
		if( null != m_tPaintPanel )
		{
			m_tPaintPanel.setDisplayFont( pa_sFont );
			
			// Pass false when the font change comes from the combo box itself. setSelectedItem
			// fires a new ItemEvent, which would call itemStateChanged and then this method again.
			if( true == pa_bUpdateComboBox )
			{
				m_tFontChooserComboBox.setSelectedItem( pa_sFont );
			}
		}
	}
	
	/**
	 * <b>getDisplayFont</b><br>
	 * @return die Schrift der Zeichenfläche
	 */
	public String getDisplayFont()
	{
		// This reads the font from the paint panel, not from the combo box.
		return( m_tPaintPanel.getDisplayFont() );
	}

	/**
	 * <b>initComponents</b><br>
	 * <li>
	 * Erzeugt und ordnet die Komponenten an.
	 * </li>
	 */
    private void initComponents()
	{
		jLabelCharacter = new javax.swing.JLabel();
		jLabelUnicode = new javax.swing.JLabel();
		jFormattedTextFieldUnicode = new javax.swing.JFormattedTextField();
		jLabelHtmlEntity = new javax.swing.JLabel();
		jFormattedTextFieldHtmlEntity = new javax.swing.JFormattedTextField();
		jFormattedTextFieldCharacter = new javax.swing.JFormattedTextField();
		jTextFieldUnicodeResult = new javax.swing.JTextField();
		jTextFieldHtmlEntityResult = new javax.swing.JTextField();
		jPanelHuge = new javax.swing.JPanel();
		jPanelFontSelection = new javax.swing.JPanel();
		jLabelDisplayFont = new javax.swing.JLabel();
	
		// Closing the window only notifies the WindowListener passed to the constructor.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("ixdetor/resources/IxdeTorView"); // NOI18N
		setTitle(bundle.getString("Form.title")); // NOI18N
		setName("Form"); // NOI18N
	
		jLabelCharacter.setLabelFor(jFormattedTextFieldCharacter);
		jLabelCharacter.setText(bundle.getString("jLabelCharacter.text")); // NOI18N
		jLabelCharacter.setName("jLabelCharacter"); // NOI18N
	
		jLabelUnicode.setText(bundle.getString("jLabelUnicode.text")); // NOI18N
		jLabelUnicode.setName("jLabelUnicode"); // NOI18N
	
		jFormattedTextFieldUnicode.setText(bundle.getString("jFormattedTextFieldUnicode.text")); // NOI18N
		jFormattedTextFieldUnicode.setName("jFormattedTextFieldUnicode"); // NOI18N
		jFormattedTextFieldUnicode.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				focusLostInputUnicode(evt);
			}
		});
		jFormattedTextFieldUnicode.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				keyReleasedUnicode(evt);
			}
		});
	
		jLabelHtmlEntity.setLabelFor(jFormattedTextFieldHtmlEntity);
		jLabelHtmlEntity.setText(bundle.getString("jLabelHtmlEntity.text")); // NOI18N
		jLabelHtmlEntity.setName("jLabelHtmlEntity"); // NOI18N
	
		jFormattedTextFieldHtmlEntity.setText(bundle.getString("jFormattedTextFieldHtmlEntity.text")); // NOI18N
		jFormattedTextFieldHtmlEntity.setName("jFormattedTextFieldHtmlEntity"); // NOI18N
		jFormattedTextFieldHtmlEntity.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				focusLostInputHtmlEntity(evt);
			}
		});
		jFormattedTextFieldHtmlEntity.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				keyReleasedHtmlEntity(evt);
			}
		});
	
		jFormattedTextFieldCharacter.setText(bundle.getString("jFormattedTextFieldCharacter.text")); // NOI18N
		jFormattedTextFieldCharacter.setName("jFormattedTextFieldCharacter"); // NOI18N
		jFormattedTextFieldCharacter.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				focusLostInputCharacter(evt);
			}
		});
		jFormattedTextFieldCharacter.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				keyReleasedCharacter(evt);
			}
		});
	
		jTextFieldUnicodeResult.setEditable(false);
		jTextFieldUnicodeResult.setText(bundle.getString("jTextFieldUnicodeResult.text")); // NOI18N
		jTextFieldUnicodeResult.setName("jTextFieldUnicodeResult"); // NOI18N
	
		jTextFieldHtmlEntityResult.setEditable(false);
		jTextFieldHtmlEntityResult.setText(bundle.getString("jTextFieldHtmlEntityResult.text")); // NOI18N
		jTextFieldHtmlEntityResult.setName("jTextFieldHtmlEntityResult"); // NOI18N
	
		jPanelHuge.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		jPanelHuge.setName("jPanelHuge"); // NOI18N
	
		javax.swing.GroupLayout jPanelHugeLayout = new javax.swing.GroupLayout(jPanelHuge);
		jPanelHuge.setLayout(jPanelHugeLayout);
		jPanelHugeLayout.setHorizontalGroup(
			jPanelHugeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 98, Short.MAX_VALUE)
		);
		jPanelHugeLayout.setVerticalGroup(
			jPanelHugeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 106, Short.MAX_VALUE)
		);
	
		jPanelFontSelection.setName("jPanelFontSelection"); // NOI18N
	
		javax.swing.GroupLayout jPanelFontSelectionLayout = new javax.swing.GroupLayout(jPanelFontSelection);
		jPanelFontSelection.setLayout(jPanelFontSelectionLayout);
		jPanelFontSelectionLayout.setHorizontalGroup(
			jPanelFontSelectionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 230, Short.MAX_VALUE)
		);
		jPanelFontSelectionLayout.setVerticalGroup(
			jPanelFontSelectionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 23, Short.MAX_VALUE)
		);
	
		jLabelDisplayFont.setText(bundle.getString("jLabelDisplayFont.text")); // NOI18N
		jLabelDisplayFont.setName("jLabelDisplayFont"); // NOI18N
	
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
							.addComponent(jLabelUnicode)
							.addComponent(jLabelHtmlEntity, javax.swing.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
							.addComponent(jLabelCharacter))
						.addGap(10, 10, 10))
					.addGroup(layout.createSequentialGroup()
						.addComponent(jLabelDisplayFont)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)))
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
							.addComponent(jFormattedTextFieldCharacter, javax.swing.GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
							.addComponent(jFormattedTextFieldUnicode, javax.swing.GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
							.addComponent(jFormattedTextFieldHtmlEntity))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addComponent(jTextFieldUnicodeResult, javax.swing.GroupLayout.PREFERRED_SIZE, 117, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addComponent(jTextFieldHtmlEntityResult, javax.swing.GroupLayout.PREFERRED_SIZE, 117, javax.swing.GroupLayout.PREFERRED_SIZE)))
					.addComponent(jPanelFontSelection, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jPanelHuge, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
		);
	
		// All four labels get the same width so that the input fields line up in one column.
		layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jLabelCharacter, jLabelDisplayFont, jLabelHtmlEntity, jLabelUnicode});
	
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(jPanelHuge, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
							.addComponent(jFormattedTextFieldCharacter, javax.swing.GroupLayout.Alignment.LEADING)
							.addComponent(jLabelCharacter, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(jFormattedTextFieldHtmlEntity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addComponent(jLabelHtmlEntity)
							.addComponent(jTextFieldHtmlEntityResult, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(jFormattedTextFieldUnicode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addComponent(jLabelUnicode)
							.addComponent(jTextFieldUnicodeResult, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
							.addComponent(jLabelDisplayFont)
							.addComponent(jPanelFontSelection, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
				.addContainerGap())
		);
	
		// All rows in the input column get the same height, including the font selection panel.
		layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jFormattedTextFieldCharacter, jFormattedTextFieldHtmlEntity, jFormattedTextFieldUnicode, jLabelCharacter, jLabelDisplayFont, jLabelHtmlEntity, jLabelUnicode, jPanelFontSelection, jTextFieldHtmlEntityResult, jTextFieldUnicodeResult});
	
		pack();
	}
    
	/**
	 * <b>keyReleasedCharacter</b><br>
	 * <li>
	 * Meldet eine Eingabe im Zeichen-Feld an den Gui-Connector.
	 * </li>
	 * @param evt das Tastaturereignis
	 */
	private void keyReleasedCharacter(java.awt.event.KeyEvent evt) {
		
		if( null != m_tGuiConnector )
		{
			// false marks a keystroke. The focus-lost handler passes true for the same field.
			m_tGuiConnector.handleInputCharacter( false );
		}
	}
	
	/**
	 * <b>focusLostInputCharacter</b><br>
	 * <li>
	 * Meldet den Fokusverlust des Zeichen-Feldes an den Gui-Connector.
	 * </li>
	 * @param evt das Fokusereignis
	 */
	private void focusLostInputCharacter(java.awt.event.FocusEvent evt) {
		
		if( null != m_tGuiConnector )
		{
			// true marks the end of an edit by focus loss. The key handler passes false.
			m_tGuiConnector.handleInputCharacter( true );
		}
	}
	
	/**
	 * <b>keyReleasedUnicode</b><br>
	 * <li>
	 * Meldet eine Eingabe im Unicode-Feld an den Gui-Connector.
	 * </li>
	 * @param evt das Tastaturereignis
	 */
	private void keyReleasedUnicode(java.awt.event.KeyEvent evt) {
		
		if( null != m_tGuiConnector )
		{
			// false marks a keystroke in the Unicode field. Focus loss passes true.
			m_tGuiConnector.handleInputUnicode( false );
		}
	}
	
	/**
	 * <b>focusLostInputUnicode</b><br>
	 * <li>
	 * Meldet den Fokusverlust des Unicode-Feldes an den Gui-Connector.
	 * </li>
	 */
	private void focusLostInputUnicode(java.awt.event.FocusEvent evt) {
		
		if( null != m_tGuiConnector )
		{
			// true marks focus loss on the Unicode field.
			m_tGuiConnector.handleInputUnicode( true );
		}
	}
	
	/**
	 * <b>keyReleasedHtmlEntity</b><br>
	 * <li>
	 * Meldet eine Eingabe im HTML-Entity-Feld an den Gui-Connector.
	 * </li>
	 */
	private void keyReleasedHtmlEntity(java.awt.event.KeyEvent evt) {
		
		if( null != m_tGuiConnector )
		{
			// false marks a keystroke in the HTML entity field. Focus loss passes true.
			m_tGuiConnector.handleInputHtmlEntity( false );
		}
	}
			
	/**
	 * <b>focusLostInputHtmlEntity</b><br>
	 * <li>
	 * Meldet den Fokusverlust des HTML-Entity-Feldes an den Gui-Connector.
	 * </li>
	 */
	private void focusLostInputHtmlEntity(java.awt.event.FocusEvent evt) {
		
		if( null != m_tGuiConnector )
		{
			// true marks focus loss on the HTML entity field.
			m_tGuiConnector.handleInputHtmlEntity( true );
		}
	}
		
	/**
	 * <b>itemStateChanged</b><br>
	 * <li>
	 * Übernimmt die in der Combo Box gewählte Schrift.
	 * </li>
	 * @param pa_tEvent das Auswahlereignis
	 */
	@Override
	public void itemStateChanged( ItemEvent pa_tEvent )
	{
		String lc_sFontName = null;
		// A null font name from the combo box is ignored, and then neither the panel nor the
		// connector is told.
		if( ( null != m_tFontChooserComboBox ) && 
			( null != ( lc_sFontName = m_tFontChooserComboBox.getSelectedFontName() ) ) )
		{
			// Combo Box nicht erneut setzen, die Auswahl kommt von ihr
			setDisplayFont( lc_sFontName, false);
			
			if( null != m_tGuiConnector )
			{
				// The connector is notified only after the paint panel already shows the new font.
				m_tGuiConnector.handleButtonSelectFont();
			}
		}
	}	
}
