/*
 * Numbers the tokens of a simulation script; each code from 0 to 21 is also the index of its
 * printable name in tokens, so a new code must be added to both at the same position.
 */
package gvps.fileParsing;

class SimulatorTokenList {
	
	/** Symbols to represent simulator file contents <br>*/
	public static final int endToken = 0; 
	public static final int eofToken = 1;
	public static final int minusFiveNinesToken = 2;
	public static final int zeroToken = 3;
	public static final int eolToken = 4;  // Not used
	public static final int undefinedToken = 5;		
	public static final int numberVariableToken = 6;
	public static final int stringVariableToken = 7;
	/**
	 * The fields are final so they are compile-time constants, which the parser needs for its
	 * switch case labels; codes must stay below 34 so they do not clash with the double quote and
	 * equals sign codes the parser uses as tokens.
	 */
	public static final int vehicleRegToken = 8;
	public static final int vehicleTypeToken = 9;
	public static final int newVehicleAtEntranceToken = 10;
	public static final int newDestinationToken = 11;
	public static final int exitToken = 12;
	public static final int routeBlockedToken = 13;
	public static final int routeUnblockedToken = 14;
	public static final int busStartToken = 15;
	public static final int entranceToken = 16;
	public static final int destinationToken = 17;
	public static final int segmentToken = 18;
	public static final int routeToken = 19;
	public static final int timeToken = 20;
	public static final int actionToken = 21;
	
	public static final String[] tokens = {
		"END",
		"EOF",
		"-99999",
		"0",
		"EOL",
		"undefinedToken",
		"NUMBER_VARIABLE",
		"STRING_VARIABLE",
		"vehicleReg",
		"vehicleType",
		"newVehicleAtEntrance",
		"newDestination",
		"exit",
		"routeBlocked",
		"routeUnblocked",
		"busStart",
		"entrance",
		"destination",
		"segment",
		"route",
		"time",
		"action"
	};
} // SimulatorTokenList
