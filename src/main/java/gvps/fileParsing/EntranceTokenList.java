package gvps.fileParsing;

/**
 * Each constant is an index into tokens[], so the two must stay in the same order. END is 0 and
 * EOF is 1.
 */
class EntranceTokenList {
	
	/** Symbols to represent entrance file contents <br>*/
	public static int endToken = 0; 
	public static int eofToken = 1;
	public static int minusFiveNinesToken = 2;
	public static int zeroToken = 3;
	public static int eolToken = 4;  // Won't use it
	public static int undefinedToken = 5;		
	public static int numberVariableToken = 6;
	public static int stringVariableToken = 7;
	
	public static String tokens[] = {
		"END",
		"EOF",
		"-99999",
		"0",
		"EOL",
		"undefinedToken",
		"NUMBER_VARIABLE",
		"STRING_VARIABLE"
	};
} // EntranceTokenList
