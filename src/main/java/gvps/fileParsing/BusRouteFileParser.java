/*
 * Reads bus routes from a number file with '#' comments, using the same tokenizer setup and
 * one-token lookahead as the building parser. Each route is an ID followed by coordinate pairs,
 * which coOrdinateList closes with an end marker. After the last route, busRouteList consumes one
 * END, and fileEntry expects another END and then end of file. busRouteList and coOrdinateList
 * recurse once per item instead of looping, so stack depth grows with the number of routes and
 * coordinates.
 */
package gvps.fileParsing;

import csc240.avps.db.Coordinate;

import gvps.generalObjects.BusRoute;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StreamTokenizer;
import java.util.Vector;

public class BusRouteFileParser {
	
	private FileReader thisFileReader;
	private BufferedReader thisBufferedReader;
	private StreamTokenizer thisStreamTokenizer;
	int nextToken;
	double thisTokenNumberValue = 0;
	String thisTokenStringValue = "";

	@SuppressWarnings("unused")
	private BusRouteFileParser() {
	}

	/**
	 * If the file can't be opened the trace is printed and the tokenizer stays null, so parse then
	 * fails with a NullPointerException.
	 */
	public BusRouteFileParser(String fileName) {
		try {
			thisFileReader = new FileReader(fileName);
			thisBufferedReader = new BufferedReader(thisFileReader);
			thisStreamTokenizer = new StreamTokenizer(thisBufferedReader);
			thisStreamTokenizer.commentChar('#');
			thisStreamTokenizer.parseNumbers();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 0 and -99999 become marker tokens. Only other numbers reach thisTokenNumberValue, which
	 * busRoute and coordinate read.
	 */
	private void setNextToken() {
		try {
			thisStreamTokenizer.nextToken();
		} catch (Exception e) {
		}
		if (thisStreamTokenizer.ttype == StreamTokenizer.TT_EOF)
			nextToken = BusRouteTokenList.eofToken;
		else if (thisStreamTokenizer.ttype == StreamTokenizer.TT_EOL)
			nextToken = BusRouteTokenList.eolToken;
		else if (thisStreamTokenizer.ttype == StreamTokenizer.TT_WORD) {
			if (thisStreamTokenizer.sval.equals("END"))
				nextToken = BusRouteTokenList.endToken;
			else {
				nextToken = BusRouteTokenList.stringVariableToken;
				thisTokenStringValue = thisStreamTokenizer.sval;
			}
		} else if (thisStreamTokenizer.ttype == StreamTokenizer.TT_NUMBER) {
			if (thisStreamTokenizer.nval == 0)
				nextToken = BusRouteTokenList.zeroToken;
			else if (thisStreamTokenizer.nval == -99999)
				nextToken = BusRouteTokenList.minusFiveNinesToken;
			else {
				nextToken = BusRouteTokenList.numberVariableToken;
				thisTokenNumberValue = thisStreamTokenizer.nval;
			}
		} else {
			nextToken = BusRouteTokenList.undefinedToken;
		}
	}

	/**
	 * Empty hooks: fileEntry and busRoute call them around their rules, and they do nothing.
	 */
	private void startNonterminal(String name) {
	}

	private void endNonterminal(String name) {
	}

	@SuppressWarnings("unused")
	private String parseNext() {
		try {
			thisStreamTokenizer.nextToken();
		} catch (Exception e) {
		}
		return thisStreamTokenizer.toString();
	}

	
	public Vector<BusRoute> parse() {
		setNextToken();
		return fileEntry();
	}

	/**
	 * Prints a mismatch with its line number but still consumes the token, so parsing never stops
	 * early.
	 */
	private void acceptToken(int token) {
		if (token != nextToken) {
			System.out.println((("Syntax Error, line " + thisStreamTokenizer
					.lineno()) + " - found ")
					+ BusRouteTokenList.tokens[nextToken]
					+ (", expected" + BusRouteTokenList.tokens[token]));
		}
		setNextToken();
	}

	private Vector<BusRoute> fileEntry() {
		startNonterminal("File");
		Vector<BusRoute> p = busRouteList();
		acceptToken(BusRouteTokenList.endToken);
		acceptToken(BusRouteTokenList.eofToken);
		endNonterminal("File");
		return p;
	}

	private Vector<BusRoute> busRouteList() {
		
		 
		Vector<BusRoute> routeList = new Vector<BusRoute>();
		
		routeList.add(busRoute());
		// When more tokens follow, the recursive call parses the remaining routes. Otherwise the
		// route list's closing END is accepted here, before fileEntry accepts its own END.
		if(nextToken!=BusRouteTokenList.endToken && nextToken!=BusRouteTokenList.eofToken)
			 routeList.addAll(busRouteList());
		else
			acceptToken(BusRouteTokenList.endToken);
		return routeList;
	}

	private BusRoute busRoute() {
		startNonterminal("Bus Route");
		// The ID is read before acceptToken moves on, then truncated by the int cast, so 7.9
		// becomes route 7.
		double busRouteId = thisTokenNumberValue;
		acceptToken(BusRouteTokenList.numberVariableToken);
		Vector<Coordinate> coOrdList = coOrdinateList();
		BusRoute thisRoute = new BusRoute((int)busRouteId, coOrdList);
		endNonterminal("Bus Route");
		return thisRoute;
	}

	private Vector<Coordinate> coOrdinateList() {
		Vector<Coordinate> coords = new Vector<Coordinate>();
		
			coords.add(coordinate());
	// At least one coordinate is read before the end check, so a route always asks for one pair
	// even if END comes first.
	if(nextToken!=RoadTokenList.endToken && nextToken!=RoadTokenList.eofToken)
		coords.addAll(coOrdinateList());
	else
		acceptToken(RoadTokenList.endToken);
			
		return coords;
	}

	private Coordinate coordinate() {
		double firstNumber = thisTokenNumberValue;
		// Uses BuildingTokenList's number code, whose value 6 matches BusRouteTokenList's
		// numberVariableToken.
		acceptToken(BuildingTokenList.numberVariableToken);
		double secondNumber = thisTokenNumberValue;
		acceptToken(BuildingTokenList.numberVariableToken);
		return new Coordinate(firstNumber, secondNumber);
	}
	
}
