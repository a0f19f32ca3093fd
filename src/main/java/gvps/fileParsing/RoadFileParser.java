/*
 * Reads a road file with a StreamTokenizer and builds one MapRoad per road, each an integer ID
 * followed by latitude and longitude pairs closed by END, with one more END after the last road.
 * setNextToken turns each raw token into a RoadTokenList code in nextToken and stores its number
 * or word in the value fields. The descent methods below check those codes through acceptToken,
 * which advances after each check. A mismatch is only printed to standard output, so parsing
 * carries on past errors.
 */
package gvps.fileParsing;

import csc240.avps.db.Coordinate;

import gvps.generalObjects.MapRoad;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StreamTokenizer;
import java.util.Vector;

public class RoadFileParser {
	
	/** StreamTokenizer including a BufferedReader and a FileReader */
	private FileReader			thisFileReader;
	private BufferedReader		thisBufferedReader;
	private StreamTokenizer		thisStreamTokenizer;
	
	int nextToken; // token currently being processed.	 

	double thisTokenNumberValue = 0.0;
	String thisTokenStringValue = "";
		
	/** Disable default constructor */
	private RoadFileParser() {
	}
	
	public RoadFileParser(String fileName) {

		/* Instantiate a road file reader */	
		try {
			thisFileReader = new FileReader(fileName);
			thisBufferedReader = new BufferedReader(thisFileReader);
			thisStreamTokenizer = new StreamTokenizer(thisBufferedReader);
			
			/* Configure stream tokenizer */
			thisStreamTokenizer.commentChar('#');
			thisStreamTokenizer.parseNumbers();

		} catch (Exception e){
			e.printStackTrace();
		}
	} // constructor	

	/** Read next element from the road data file.*/		
	private void setNextToken() {		
		try {
			thisStreamTokenizer.nextToken();
		}
		catch (Exception e){
		}
				
		// Default tokenizer settings do not report line ends, so eolToken is not produced here;
		// numbers reading 0 or -99999 get their own codes and leave thisTokenNumberValue at its
		// previous value.
		if ((thisStreamTokenizer.ttype) == StreamTokenizer.TT_EOF) {
			nextToken = RoadTokenList.eofToken;
		}
		else if ((thisStreamTokenizer.ttype) == StreamTokenizer.TT_EOL) {
			nextToken = RoadTokenList.eolToken;			
		}
		else if ((thisStreamTokenizer.ttype) == StreamTokenizer.TT_WORD) {
			if (thisStreamTokenizer.sval.equals("END")) {
				nextToken = RoadTokenList.endToken;
			}
			else {
				nextToken = RoadTokenList.stringVariableToken;
				thisTokenStringValue = thisStreamTokenizer.sval;
			}
		}
		// Assume that a ttype of TT_NUMBER means a numeric token
		else if ((thisStreamTokenizer.ttype) == StreamTokenizer.TT_NUMBER) {
			if ((thisStreamTokenizer.nval) == 0.0) {
				nextToken = RoadTokenList.zeroToken;
			}
			else if ((thisStreamTokenizer.nval) == -99999.0) {
				nextToken = RoadTokenList.minusFiveNinesToken;
			}
			else {
				nextToken = RoadTokenList.numberVariableToken;
				thisTokenNumberValue = thisStreamTokenizer.nval;
			}
		}
		else {
			nextToken = RoadTokenList.undefinedToken;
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
	
	/** Main class method that kicks off parsing*/
	
	public Vector<MapRoad> parse() {
		setNextToken();
		return fileEntry();
	}

	/** Read next token in parse*/	
	private void acceptToken(int knownNextToken) {	
		// On a mismatch the message is printed and the token is still consumed, so parsing goes on
		// from the next token instead of stopping.
		if (knownNextToken != nextToken) {
			System.out.println (	"Syntax Error, line " + thisStreamTokenizer.lineno() + " - found " +
						RoadTokenList.tokens[nextToken] + ", expected" + RoadTokenList.tokens[knownNextToken]);
		}
		setNextToken();
	}
	
	
	/** Start of top-level parse methods*/	
	private Vector<MapRoad> fileEntry() {
		Vector<MapRoad> roads;
		
		roads = roadList();
		acceptToken(RoadTokenList.eofToken);
		return(roads);
	}
	
	private Vector<MapRoad> roadList() {
		Vector<MapRoad> roads = new Vector<MapRoad>();
		
		// Stopping on EOF as well as END keeps a file that lacks its final END from looping at end
		// of file, where the tokenizer keeps returning EOF.
		while (nextToken != RoadTokenList.endToken && nextToken != RoadTokenList.eofToken) {
			roads.add(road());
		}
		acceptToken(RoadTokenList.endToken);
		
		return(roads);
	}
	
	private MapRoad road() {
		int segmentID;
		
		segmentID = roadID();
		
		return(new MapRoad(coOrdinateList(), segmentID));
	}
	
	private int roadID() {
		int roadID;
		
		// The value must be taken before acceptToken, which moves on and may overwrite it; for
		// input 7 43.1 -79.2 END, roadID returns 7 and the current token becomes 43.1.
		roadID = (int)thisTokenNumberValue;
		acceptToken(RoadTokenList.numberVariableToken);
		
		return(roadID);
	}
	
	private Vector<Coordinate> coOrdinateList() {
		Vector<Coordinate> coOrdinates = new Vector<Coordinate>();
		
		// Each coordinate takes two numbers, latitude first; for 43.1 -79.2 43.2 -79.3 END this
		// loop builds two coordinates and then consumes the END.
		while (nextToken != RoadTokenList.endToken && nextToken != RoadTokenList.eofToken) {
			coOrdinates.add(coordinate());
		}
		acceptToken(RoadTokenList.endToken);
		
		return(coOrdinates);
	}
	
	private Coordinate coordinate() {
		Coordinate c;
		double lat;
		double lon;
		
		lat = thisTokenNumberValue;
		acceptToken(BuildingTokenList.numberVariableToken);
		
		lon = thisTokenNumberValue;
		acceptToken(BuildingTokenList.numberVariableToken);
		
		c = new Coordinate(lat, lon);
		
		return(c);
	}
}
