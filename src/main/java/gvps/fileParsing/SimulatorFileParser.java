/*
 * Reads a simulation script into a list of InCar vehicles and a list of SimulatorEvent objects,
 * which callers fetch through getVehicles and getEvents after parse returns. setNextToken maps
 * each raw token to a SimulatorTokenList code, giving keywords such as time or vehicleReg their
 * own codes and keeping the text of other words and quoted strings in thisTokenStringValue and
 * numbers in thisTokenNumberValue. The parse methods walk the script as leading text, then vehicle
 * declarations up to END, then events up to END, then end of file. Any mismatch throws an
 * Exception carrying the line number, which ends the parse.
 */
package gvps.fileParsing;

import gvps.inCar.InCar;
import gvps.simulator.events.BusStartEvent;
import gvps.simulator.events.ExitEvent;
import gvps.simulator.events.NewDestinationEvent;
import gvps.simulator.events.NewVehicleEntranceEvent;
import gvps.simulator.events.RoadCloseEvent;
import gvps.simulator.events.RoadOpenEvent;
import gvps.simulator.events.SimulatorEvent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StreamTokenizer;
import java.util.Vector;

public class SimulatorFileParser {
	
	/** StreamTokenizer including a BufferedReader and a FileReader */
	private FileReader			thisFileReader;
	private BufferedReader		thisBufferedReader;
	private StreamTokenizer		thisStreamTokenizer;
	
	int nextToken; // token currently being processed.	 

	double thisTokenNumberValue = 0.0;
	String thisTokenStringValue = "";
		
	/** Disable default constructor */
	private SimulatorFileParser() {
	}
	
	public SimulatorFileParser(String fileName) throws Exception {

		/* Instantiate a simulator file reader */	
		try {
			thisFileReader = new FileReader(fileName);
			thisBufferedReader = new BufferedReader(thisFileReader);
			thisStreamTokenizer = new StreamTokenizer(thisBufferedReader);
			
			/* Configure stream tokenizer */
			thisStreamTokenizer.commentChar('#');
			thisStreamTokenizer.parseNumbers();
			// Quoted text arrives as a token whose type is the quote character itself, with its
			// contents in sval; destination values are read this way. Allowing the underscore
			// inside words keeps a name like a_b as one word token.
			thisStreamTokenizer.quoteChar('"');
			thisStreamTokenizer.wordChars('_','_');

		} catch (Exception e){
			// A file that cannot be opened prints the trace and is passed on to the caller.
			e.printStackTrace();
			throw e;
		}
	} // constructor	

	/** Read next element from the simulator data file.*/		
	private void setNextToken() {		
		try {
			thisStreamTokenizer.nextToken();
		}
		catch (Exception e){
		}
				
		if ((thisStreamTokenizer.ttype) == StreamTokenizer.TT_EOF) {
			nextToken = SimulatorTokenList.eofToken;
		}
		else if ((thisStreamTokenizer.ttype) == StreamTokenizer.TT_EOL) {
			nextToken = SimulatorTokenList.eolToken;			
		}
		else if ((thisStreamTokenizer.ttype) == StreamTokenizer.TT_WORD) {
			if (thisStreamTokenizer.sval.equals("END")) {
				nextToken = SimulatorTokenList.endToken;
			}
			else {
				// Each keyword gets its own code, so a value spelled like a keyword, such as a
				// registration written as time, is read as that keyword rather than as a string
				// value.
				if (thisStreamTokenizer.sval.equals("vehicleReg"))
					nextToken = SimulatorTokenList.vehicleRegToken;
				else
					if (thisStreamTokenizer.sval.equals("vehicleType"))
						nextToken = SimulatorTokenList.vehicleTypeToken;
					else
						if (thisStreamTokenizer.sval.equals("newVehicleAtEntrance"))
							nextToken = SimulatorTokenList.newVehicleAtEntranceToken;
						else
							if (thisStreamTokenizer.sval.equals("newDestination"))
								nextToken = SimulatorTokenList.newDestinationToken;
							else
								if (thisStreamTokenizer.sval.equals("exit"))
									nextToken = SimulatorTokenList.exitToken;
								else
									if (thisStreamTokenizer.sval.equals("routeBlocked"))
										nextToken = SimulatorTokenList.routeBlockedToken;
									else
										if (thisStreamTokenizer.sval.equals("routeUnblocked"))
											nextToken = SimulatorTokenList.routeUnblockedToken;
										else
											if (thisStreamTokenizer.sval.equals("busStart"))
												nextToken = SimulatorTokenList.busStartToken;
											else
												if (thisStreamTokenizer.sval.equals("entrance"))
													nextToken = SimulatorTokenList.entranceToken;
												else
													if (thisStreamTokenizer.sval.equals("destination"))
														nextToken = SimulatorTokenList.destinationToken;
													else
														if (thisStreamTokenizer.sval.equals("segment"))
															nextToken = SimulatorTokenList.segmentToken;
														else
															if (thisStreamTokenizer.sval.equals("route"))
																nextToken = SimulatorTokenList.routeToken;
															else
																if (thisStreamTokenizer.sval.equals("time"))
																	nextToken = SimulatorTokenList.timeToken;
																else														 
																	if (thisStreamTokenizer.sval.equals("action"))
																		nextToken = SimulatorTokenList.actionToken;
																	else {
																		nextToken = SimulatorTokenList.stringVariableToken;
																		thisTokenStringValue = thisStreamTokenizer.sval;
																	}
			}
		}
		// Assume that a ttype of TT_NUMBER means a numeric token
		else if ((thisStreamTokenizer.ttype) == StreamTokenizer.TT_NUMBER) {
			// Unlike the road parser, 0 is an ordinary number here; only -99999 gets a separate
			// code, and it leaves thisTokenNumberValue unchanged.
			if ((thisStreamTokenizer.nval) == -99999.0) {
				nextToken = SimulatorTokenList.minusFiveNinesToken;
			}
			else {
				nextToken = SimulatorTokenList.numberVariableToken;
				thisTokenNumberValue = thisStreamTokenizer.nval;
			}
		}
		else if ((thisStreamTokenizer.ttype) == '=') {
			nextToken = '=';
		}
		else if ((thisStreamTokenizer.ttype) == '\"') {
			nextToken = '\"';
			thisTokenStringValue = thisStreamTokenizer.sval;
		}
		else {
			nextToken = SimulatorTokenList.undefinedToken;
		}
	}
	
	/** For debug purposes. Provides log of parsing, etc. */		
	private void startNonterminal(String nonterminalName) {
	}
	
	/** For debug purposes. Provides log of parsing, etc. */		
	private void endNonterminal(String nonterminalName) {
	}
	
	/** For debug purposes. Prints stream tokenizer output. */		
	private String parseNext() {
		
		try {
			thisStreamTokenizer.nextToken();
		}
		catch (Exception e){
		}
		return (thisStreamTokenizer.toString());
	}

	/** Read next token in parse*/	
	private void acceptToken(int knownNextToken) throws Exception {	
		// A match advances to the next token; any mismatch throws, so the first syntax error stops
		// the whole parse.
		if (knownNextToken == nextToken) {
			setNextToken();
			return;
		}
			
		// The equals sign is handled on its own because its code 61 is not an index into
		// SimulatorTokenList.tokens, which holds names only for codes 0 to 21.
		if (nextToken == '=') {
			throw new Exception(	"Syntax Error, line " + thisStreamTokenizer.lineno() + " - found =, expected " +
					SimulatorTokenList.tokens[knownNextToken]);
		}				
		else if (knownNextToken == '=') {
			throw new Exception(	"Syntax Error, line " + thisStreamTokenizer.lineno() + " - found " +
					SimulatorTokenList.tokens[nextToken] + ", expected =");
		} 
		else {
			throw new Exception(	"Syntax Error, line " + thisStreamTokenizer.lineno() + " - found " +
					SimulatorTokenList.tokens[nextToken] + ", expected" + SimulatorTokenList.tokens[knownNextToken]);
		}
	}
	
	/**
	 * Filled by parse; both stay null until parse has run, and getVehicle reads vehicles while the
	 * events are being parsed.
	 */
	Vector<InCar> vehicles = null;
	Vector<SimulatorEvent> events = null;
	String title = "";

	/** Getters of parsed data*/		
	private String getTitle() {
		return title;
	}

	public Vector<InCar> getVehicles() {
		return vehicles;
	}

	public Vector<SimulatorEvent> getEvents() {
		return events;
	}

	// Main entry point; parsed data is read through the getters
	public void parse() throws Exception {
		startNonterminal("File");
		title = title();
		// Vehicles must be assigned before eventList runs, because getVehicle resolves each
		// event's registration against this field; in the opposite order it would still be null.
		vehicles = vehicleList();
		events = eventList();
		acceptToken(SimulatorTokenList.eofToken);
		endNonterminal("File");
	}
	
	/* Handles the list of vehicles terminated by END */		
	private Vector<InCar> vehicleList() throws Exception {
		Vector<InCar> vehicles = new Vector<InCar>();

		startNonterminal("Vehicle list");
		// The loop ends only on END; at end of file vehicle() throws when vehicleReg is not found,
		// so a missing END cannot loop forever.
		while (nextToken != SimulatorTokenList.endToken) {
			vehicles.add(vehicle());
		}
		acceptToken(SimulatorTokenList.endToken);
		endNonterminal("Vehicle list");
		
		return(vehicles);
	}
	
	private InCar vehicle() throws Exception {
		String vehReg, vehType;
		
		// Expects vehicleReg = ABC vehicleType = car, with both values as unquoted words; each
		// value is read before its token is accepted, since accepting moves on to the next token.
		acceptToken(SimulatorTokenList.vehicleRegToken);
		acceptToken('=');
		vehReg = thisTokenStringValue; 
		acceptToken(SimulatorTokenList.stringVariableToken);

		acceptToken(SimulatorTokenList.vehicleTypeToken);
		acceptToken('=');
		vehType = thisTokenStringValue; 
		acceptToken(SimulatorTokenList.stringVariableToken);

		return(new InCar(vehReg, vehType));
	}
	
	/* Handles text occurring before start of data tokens */		
	private String title() throws Exception {
		String s;

		s = "";

		// Every token before the first vehicleReg is skipped; acceptToken(nextToken) always
		// matches, so it only advances, and the text is not kept, which leaves the title empty.
		while (nextToken != SimulatorTokenList.vehicleRegToken && nextToken != SimulatorTokenList.eofToken) {
			acceptToken(nextToken);
		}		

		return(s);
	}
	
	private Vector<SimulatorEvent> eventList() throws Exception {
		Vector<SimulatorEvent> events = new Vector<SimulatorEvent>();

		startNonterminal("Event list");
		while (nextToken != SimulatorTokenList.endToken) {
			events.add(event());
		}
		acceptToken(SimulatorTokenList.endToken);
		endNonterminal("Event list");
		
		return(events);
	}
	
	private SimulatorEvent event() throws Exception {
		int time;
		SimulatorEvent event;
		
		acceptToken(SimulatorTokenList.timeToken);
		acceptToken('=');
		// For time = 12.7 the cast gives 12; the number is read before acceptToken moves past it.
		time = (int) thisTokenNumberValue; 
		acceptToken(SimulatorTokenList.numberVariableToken);

		acceptToken(SimulatorTokenList.actionToken);
		acceptToken('=');

		event = null;
		
		// An action word matching no case leaves event null without consuming the word, and the
		// next call to event() then throws because it expects time. For action = exit the exit
		// token is accepted and exit(time) reads the rest.
		switch (nextToken) {
			case SimulatorTokenList.newVehicleAtEntranceToken: 
					acceptToken(SimulatorTokenList.newVehicleAtEntranceToken);
					event = newVehicleAtEntrance(time);
					break;
			case SimulatorTokenList.newDestinationToken:
					acceptToken(SimulatorTokenList.newDestinationToken);
					event = newDestination(time);
					break;
			case SimulatorTokenList.exitToken:
					acceptToken(SimulatorTokenList.exitToken);
					event = exit(time);
					break;
			case SimulatorTokenList.routeBlockedToken:
					acceptToken(SimulatorTokenList.routeBlockedToken);
					event = routeBlocked(time);
					break;					
			case SimulatorTokenList.routeUnblockedToken:
					acceptToken(SimulatorTokenList.routeUnblockedToken);
					event = routeUnblocked(time);
					break;					
			case SimulatorTokenList.busStartToken:
					acceptToken(SimulatorTokenList.busStartToken);
					event = busStart(time);
					break;		
		};
		
		return(event);
	}
	
	private InCar getVehicle(String vehReg) throws Exception {
		int i;

		// Linear search by registration; the first match is returned, and an unknown registration
		// gives null, which is passed into the event without an error.
		for (i = 0; i < vehicles.size(); i++) {
			if (vehicles.get(i).getVehReg().equals(vehReg))
				return(vehicles.get(i));
		}
			
		return(null);
	}
	
	private SimulatorEvent newVehicleAtEntrance(int time) throws Exception {
		int entranceId;
		String vehReg;
		String destination;
		
		// Expects entrance = 3 vehicleReg = ABC destination = "Gym"; the destination must be
		// quoted, since it is accepted as a quote token whose text setNextToken stored.
		acceptToken(SimulatorTokenList.entranceToken);
		acceptToken('=');
		entranceId = (int) thisTokenNumberValue; 
		acceptToken(SimulatorTokenList.numberVariableToken);

		acceptToken(SimulatorTokenList.vehicleRegToken);
		acceptToken('=');
		vehReg = thisTokenStringValue; 
		acceptToken(SimulatorTokenList.stringVariableToken);

		acceptToken(SimulatorTokenList.destinationToken);
		acceptToken('=');
		destination = thisTokenStringValue; 
		acceptToken('\"');
		
		return(new NewVehicleEntranceEvent(time,entranceId, getVehicle(vehReg), destination));
	}
	
	private SimulatorEvent newDestination(int time) throws Exception {
		String vehReg;
		String destination;
		
		acceptToken(SimulatorTokenList.vehicleRegToken);
		acceptToken('=');
		vehReg = thisTokenStringValue; 
		acceptToken(SimulatorTokenList.stringVariableToken);

		// As in newVehicleAtEntrance, the destination must be a quoted string while the
		// registration is a bare word.
		acceptToken(SimulatorTokenList.destinationToken);
		acceptToken('=');
		destination = thisTokenStringValue; 
		acceptToken('\"');
		
		return(new NewDestinationEvent(time, getVehicle(vehReg), destination));
	}
	
	private SimulatorEvent routeUnblocked(int time) throws Exception {
		int segmentId;
		
		// routeUnblocked builds a RoadOpenEvent and routeBlocked below builds a RoadCloseEvent,
		// both from segment = n with the number cast to int.
		acceptToken(SimulatorTokenList.segmentToken);
		acceptToken('=');
		segmentId = (int) thisTokenNumberValue; 
		acceptToken(SimulatorTokenList.numberVariableToken);

		return(new RoadOpenEvent(time, segmentId));
	}
	
	private SimulatorEvent routeBlocked(int time) throws Exception {
		int segmentId;
		
		acceptToken(SimulatorTokenList.segmentToken);
		acceptToken('=');
		segmentId = (int) thisTokenNumberValue; 
		acceptToken(SimulatorTokenList.numberVariableToken);
		
		return(new RoadCloseEvent(time, segmentId));	}

	private SimulatorEvent busStart(int time) throws Exception {
		int route;
		
		// Reads route = n and truncates it to an int route number.
		acceptToken(SimulatorTokenList.routeToken);
		acceptToken('=');
		route = (int) thisTokenNumberValue; 
		acceptToken(SimulatorTokenList.numberVariableToken);

		return(new BusStartEvent(time, route));		
	}
	
	private SimulatorEvent exit(int time) throws Exception {
		int entranceId;
		String vehReg;

		// Reads entrance = n then vehicleReg = word; an unknown registration yields a null vehicle
		// from getVehicle.
		acceptToken(SimulatorTokenList.entranceToken);
		acceptToken('=');
		entranceId = (int) thisTokenNumberValue; 
		acceptToken(SimulatorTokenList.numberVariableToken);

		acceptToken(SimulatorTokenList.vehicleRegToken);
		acceptToken('=');
		vehReg = thisTokenStringValue; 
		acceptToken(SimulatorTokenList.stringVariableToken);

		return(new ExitEvent(time, entranceId, getVehicle(vehReg)));			
	}
}
