/*
 * Holds the settings file name and keys, the ids of the input sources, the input patterns and the
 * display strings used by the converter.
 */
package ixdetor;

public class IxdeTorConstants 
{
    public static final String CHM_SETTINGS         = "settings.prs";
    public static final String CHM_ANNOTATION       = "Last modified on:";
    /**
     * Input source ids passed to processInput to tell which field the value came from.
     */
    public static final int    CHM_INPUT_PROPERTIES = 0;
    public static final int    CHM_INPUT_CHARACTER  = 1;
    public static final int    CHM_INPUT_HTML       = 2;
    public static final int    CHM_INPUT_UNICODE    = 3;
    public static final String CHM_REGEX_CHARACTER  = "[\\w\\W\\s\\S\\d\\D]{0,1}";
    /**
     * Up to seven decimal digits and six uppercase hex digits, enough to reach MAX_CODE_POINT, so
     * larger values are left to processInput to clamp.
     */
    public static final String CHM_REGEX_DECIMAL    = "[0-9]{0,7}";
    public static final String CHM_REGEX_HEXADECIMAL= "[0-9A-F]{0,6}";
    public static final String CHM_NULL             = "NULL";
    /**
     * The delimiters of an HTML numeric character reference.
     */
    public static final String CHM_HTML_START       = "&#";
    public static final String CHM_HTML_END         = ";";
    public static final String CHM_UNICODE_START    = "\\u";
    public static final String CHM_DEFAULT_FONT     = "Monospaced";
    public static final String CHM_KEY_CODEPOINT    = "CodePoint";
    public static final String CHM_KEY_FONT         = "Font";    
}
