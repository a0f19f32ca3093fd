/*
 * Reads a traffic sign file with a recursive-descent parser and returns the signs it lists as a
 * Vector. The constructor wraps the file in a StreamTokenizer. parse primes a one-token lookahead
 * in nextToken through setNextToken, and fileEntry, signList and sign then walk the grammar. Each
 * sign method copies a number out of thisTokenNumberValue before acceptToken moves past it. A
 * token that doesn't match is reported on standard output and consumed, and the parse carries on
 * rather than stopping.
 */
package gvps.fileParsing;

import csc240.avps.db.Coordinate;

import gvps.generalObjects.Crossing;
import gvps.generalObjects.OneWay;
import gvps.generalObjects.SpeedSign;
import gvps.generalObjects.TrafficLight;
import gvps.generalObjects.TrafficSign;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StreamTokenizer;
import java.util.Vector;

/**
 *	This class performs the function of parsing a Traffic Sign file.
 *
 */


public class TrafficSignFileParser
{
	private FileReader 		thisFileReader;
	private BufferedReader 		thisBufferedReader;
	private StreamTokenizer 	thisStreamTokenizer;
	/**
	 * Lookahead code from TrafficSignTokenList; every parsing method branches on it, and
	 * acceptToken replaces it.
	 */
	int 				nextToken;
	
	//semantic variables
	double thisTokenNumberValue = 0.0;
	String thisTokenStringValue = "";
		
	//-----------------------------------------------------------------------
	//
	// Constructors 
	//
	//-----------------------------------------------------------------------
	
	// default constructor
	private TrafficSignFileParser()
	{
	}
	/**
   	 * Constructs a Traffic Sign File Parser object with the given path initialized.
     * 
     * @param filePath the path of the file to parse
     */
	// specific constructor
	public TrafficSignFileParser(String filePath)
	{ 
		try
		{
			thisFileReader 	   	= new FileReader (filePath);			
			thisBufferedReader 	= new BufferedReader (thisFileReader);
			thisStreamTokenizer 	= new StreamTokenizer (thisBufferedReader);		
			// '#' starts a comment that runs to the end of the line, and adding '_' as a word
			// character keeps "traffic_light" as one word token instead of splitting it at the
			// underscore.
			thisStreamTokenizer.commentChar ('#');
			thisStreamTokenizer.wordChars ('_', '_');
			thisStreamTokenizer.parseNumbers ();
		}
		catch (Exception e)
		{
			// If the file cannot be opened, the trace is printed and the reader and tokenizer
			// fields stay null.
			e.printStackTrace ();
		}
	}
	
	//-----------------------------------------------------------------------
	//
	// Private methods
	//
	//-----------------------------------------------------------------------

	private void setNextToken ()
	{ 
		
		try 
		{
			thisStreamTokenizer.nextToken ();
		}
		catch (Exception e)
		{
		}
		
		// Keyword matching is case-sensitive, so "Speed" or "end" becomes a plain string variable
		// rather than a keyword.
		if (thisStreamTokenizer.ttype == StreamTokenizer.TT_EOF) 
			nextToken = TrafficSignTokenList.eofToken;
		else if (thisStreamTokenizer.ttype == StreamTokenizer.TT_EOL)
			nextToken = TrafficSignTokenList.eolToken;
		else if (thisStreamTokenizer.ttype == StreamTokenizer.TT_WORD)
		{
			if (thisStreamTokenizer.sval.equals ("END"))
				nextToken = TrafficSignTokenList.endToken;
			else if (thisStreamTokenizer.sval.equals ("speed"))
				nextToken = TrafficSignTokenList.speedToken;
			else if (thisStreamTokenizer.sval.equals ("traffic_light"))
				nextToken = TrafficSignTokenList.trafficToken;
			else if (thisStreamTokenizer.sval.equals ("crossing"))
				nextToken = TrafficSignTokenList.crossingToken;
			else if (thisStreamTokenizer.sval.equals ("oneway"))
				nextToken = TrafficSignTokenList.onewayToken;
			else
			{
				nextToken = TrafficSignTokenList.stringVariableToken;
				thisTokenStringValue = thisStreamTokenizer.sval;
			}
		}
		else if (thisStreamTokenizer.ttype == StreamTokenizer.TT_NUMBER)
		{
			// Exactly -99999.0 gets its own code and leaves thisTokenNumberValue unchanged; every
			// other number, including 0, is an ordinary number variable.
			if (thisStreamTokenizer.nval == -99999.0) 
				nextToken = TrafficSignTokenList.minusFiveNinesToken;
			else
			{
				nextToken = TrafficSignTokenList.numberVariableToken;
				thisTokenNumberValue = thisStreamTokenizer.nval;
			}
		}
		else
		{
			nextToken = TrafficSignTokenList.undefinedToken;
		}
	}
	
	/**
	 * Hook marking the start of a nonterminal; currently does nothing.
	 */
	private void startNonterminal (String nonterminalName)
	{
	}
	
	/**
	 * Hook marking the end of a nonterminal; currently does nothing.
	 */
	private void endNonterminal (String nonterminalName)
	{
	}
	
	private String parseNext ()
	{
		try { thisStreamTokenizer.nextToken (); }
		catch (Exception e) { }
		return thisStreamTokenizer.toString ();
	}	
	
	//-----------------------------------------------------------------------
	//
	// Public methods
	//
	//-----------------------------------------------------------------------
	
	/**
   	 * This method parses the traffic sign file and returns a Vector of 
   	 * traffic signs
     * 
     * @return a Vector of the parsed TrafficSigns
     */
	public Vector<TrafficSign> parse ()
	{
		setNextToken ();
		return fileEntry(); // call initial production
	}
	
	/**
	 * On a mismatch it prints the tokenizer's current line and the names from
	 * TrafficSignTokenList.tokens, then advances anyway, so the wrong token is consumed and
	 * parsing continues.
	 */
	private void acceptToken (int expectedToken)
	{
		if (expectedToken != nextToken)
			System.out.println ("Syntax Error, line " + thisStreamTokenizer.lineno () + " - found " + TrafficSignTokenList.tokens [nextToken] +
			", expected" + TrafficSignTokenList.tokens [expectedToken]);
		setNextToken ();
	}
	
	//File -> TrafficSignList END EOF
	private Vector<TrafficSign> fileEntry ()
	{
		startNonterminal ("File");
		Vector<TrafficSign> signList = signList (); 
		// If signList stopped at the end of the file instead of at END, the missing END is
		// reported here before the EOF check.
		acceptToken (TrafficSignTokenList.endToken);
		acceptToken (TrafficSignTokenList.eofToken);
		endNonterminal ("File");
		return signList;
	}

	/**
	 * Builds a non-empty list by recursion: one sign, then the rest until the lookahead is END or
	 * the end of the file.
	 */
	private Vector<TrafficSign> signList ()
	{
		Vector<TrafficSign> signList = new Vector<TrafficSign>();
	
		startNonterminal ("TrafficSign list");
		signList.add (sign());
		
		if (nextToken != TrafficSignTokenList.endToken && nextToken != TrafficSignTokenList.eofToken)
			signList.addAll (signList()) ;
		endNonterminal ("TrafficSign list");
		
		return signList;
	}
	/**
	 * Any lookahead that is not speed, traffic_light or crossing falls through to oneway, whose
	 * first acceptToken reports it if it is not oneway either.
	 */
	private TrafficSign sign()
	{
		if(nextToken == TrafficSignTokenList.speedToken)
			return speedSign();
		else if(nextToken == TrafficSignTokenList.trafficToken)
			return trafficLight();
		else if(nextToken == TrafficSignTokenList.crossingToken)
			return crossing();
		else
			return oneway();
	}
	/**
	 * Expected form is "speed <speed> <viewDistance>"; for "speed 30 50" the result is
	 * SpeedSign(50, 30), because the constructor takes the view distance first.
	 */
	private SpeedSign speedSign()
	{
		acceptToken (TrafficSignTokenList.speedToken);
		int viewDistance,speed;
		
		// Each value is read before acceptToken, because acceptToken pulls the next token and may
		// overwrite thisTokenNumberValue; the cast truncates, so 12.7 becomes 12.
		speed = (int)thisTokenNumberValue;
		acceptToken (TrafficSignTokenList.numberVariableToken);
		viewDistance = (int)thisTokenNumberValue;
		acceptToken (TrafficSignTokenList.numberVariableToken);
		
		return new SpeedSign(viewDistance, speed);
	}
	
	/**
	 * Expected order is edge, x, y, distance; "traffic_light 4 10 20 5" gives a TrafficLight at
	 * (10,20) on edge 4 with distance 5.
	 */
	private TrafficLight trafficLight()
	{
		acceptToken (TrafficSignTokenList.trafficToken);
		int edgeNum,dist,x,y;
		
		edgeNum = (int)thisTokenNumberValue;
		acceptToken (TrafficSignTokenList.numberVariableToken);
		x = (int)thisTokenNumberValue;
		acceptToken (TrafficSignTokenList.numberVariableToken);	
		y = (int)thisTokenNumberValue;
		acceptToken (TrafficSignTokenList.numberVariableToken);
		dist= (int)thisTokenNumberValue;
		acceptToken (TrafficSignTokenList.numberVariableToken);	
		return new TrafficLight(new Coordinate(x,y), edgeNum ,dist);
	}
	
	/**
	 * Expected order is edge, x, y, length, direction; "crossing 3 5 6 8 1" gives a Crossing at
	 * (5,6) on edge 3 with length 8 and direction 1.
	 */
	private Crossing crossing()
	{
		acceptToken (TrafficSignTokenList.crossingToken);
		int edgeNum,len,x,y,dir;
		
		edgeNum = (int)thisTokenNumberValue;
		acceptToken (TrafficSignTokenList.numberVariableToken);
		x = (int)thisTokenNumberValue;
		acceptToken (TrafficSignTokenList.numberVariableToken);	
		y = (int)thisTokenNumberValue;
		acceptToken (TrafficSignTokenList.numberVariableToken);
		len= (int)thisTokenNumberValue;
		acceptToken (TrafficSignTokenList.numberVariableToken);
		dir= (int)thisTokenNumberValue;
		acceptToken (TrafficSignTokenList.numberVariableToken);	
		return new Crossing(new Coordinate(x,y), edgeNum ,len,dir);
	}

	/**
	 * The file gives edge, start node, end node, but the constructor takes start, end, edge, so
	 * "oneway 7 1 2" builds OneWay(1, 2, 7).
	 */
	private OneWay oneway()
	{
		acceptToken (TrafficSignTokenList.onewayToken);
		int edgeNum,startNode,endNode;
		edgeNum = (int)thisTokenNumberValue;
		acceptToken (TrafficSignTokenList.numberVariableToken);
		startNode = (int)thisTokenNumberValue;
		acceptToken (TrafficSignTokenList.numberVariableToken);	
		endNode= (int)thisTokenNumberValue;
		acceptToken (TrafficSignTokenList.numberVariableToken);
		return new OneWay(startNode, endNode, edgeNum);
	}

}
