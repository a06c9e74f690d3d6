/*
 * Collects the string constants shared across the app: preference keys, one-time tip ids, language
 * codes, JSON field names and a few fixed literals.
 */
package utils;

//All the Strings necessary for all the Android stuff in here. NOT java.lang.String
public class Strings {

    //Showcase keys
    public static final String SHOWCASE_QUOTE = "showcase_quote";
    public static final String SHOWCASE_RING = "showcase_ring";

    //Settings
    public static final String PREFERRED_LANG = "preferred_lang";
    public static final String PREFERRED_QUOTES = "preferred_quotes";
    /**
     * Language codes matched against the device locale; English has none because it is the
     * fallback.
     */
    public static final String IT = "it";
    public static final String PT = "pt";
    public static final String ES = "es";
    /**
     * Key for the spinner row index saved in settings.
     */
    public static final String POSITION = "position";

    //Quotes
    public static final String QUOTES_JSON = "quotes.json";
    static final String QUOTE = "quote";
    static final String AUTHOR = "author";
    public static final String EMPTY_STRING = "";

    //Utils
    static final String UTF8 = "UTF-8";
    public static final String TEXT_TYPE= "text/plain";
    static final String QUOTES = "Quotes";
    static final String ACTION = "Action";

}
