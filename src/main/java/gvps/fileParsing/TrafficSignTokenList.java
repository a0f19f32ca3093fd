/*
 * Gives each token kind of the traffic sign format an integer code. The tokens array holds a
 * display name for each kind, indexed by that code, so acceptToken can name the found and expected
 * tokens in syntax errors. Each code must equal its name's position in the array.
 */
package gvps.fileParsing;

class TrafficSignTokenList
{
	//-----------------------------------------------------------------------
	//
	// Constants 
	//
	//-----------------------------------------------------------------------

	public static int endToken 				= 0;
	public static int eofToken 				= 1;
	public static int minusFiveNinesToken	= 2;
	public static int zeroToken				= 3;
	public static int eolToken				= 4;
	public static int undefinedToken		= 5;
	public static int numberVariableToken 	= 6;
	public static int stringVariableToken 	= 7;
	public static int speedToken			= 8;
	public static int trafficToken			= 9;
	public static int crossingToken			= 10;
	public static int onewayToken			= 11;
	

	public static String[] tokens =
	{
		"END",
		"EOF",
		"-99999",
		"0",
		"EOL",
		"undefinedToken",
		"NUMBER_VARIABLE",
		"STRING_VARIABLE",
		"speed",
		"traffic",
		"crossing",
		"oneway"
	};
}
