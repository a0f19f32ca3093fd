/*
 * Integer codes for BusRouteFileParser token kinds. Each code indexes tokens, which gives the
 * wording of syntax error messages.
 */
package gvps.fileParsing;

class BusRouteTokenList {
	public static int endToken = 0;
	public static int eofToken = 1;
	public static int minusFiveNinesToken = 2;
	public static int zeroToken = 3;
	public static int eolToken = 4;
	public static int undefinedToken = 5;
	public static int numberVariableToken = 6;
	public static int stringVariableToken = 7;
	public static String[] tokens = { "END", "EOF", "-99999", "0", "EOL",
			"undefinedToken", "NUMBER_VARIABLE", "STRING_VARIABLE" };
}
