package gvps.fileParsing;

import gvps.generalObjects.Entrance;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StreamTokenizer;
import java.util.Vector;

/**
 * Reads entrance records of three numbers each, closed by END and then end of file. Syntax errors
 * are printed and parsing carries on.
 */
public class EntranceFileParser {
	
	/** StreamTokenizer including a BufferedReader and a FileReader */
	private FileReader			thisFileReader;
	private BufferedReader		thisBufferedReader;
	private StreamTokenizer		thisStreamTokenizer;
	
	int nextToken; // token currently being processed.	 

	double thisTokenNumberValue = 0.0;
	String thisTokenStringValue = "";
		
	/** Disable default constructor */
	private EntranceFileParser() {
	}
	
	public EntranceFileParser(String fileName) {

		/* Instantiate an entrance file reader */	
		try {
			thisFileReader = new FileReader(fileName);
			thisBufferedReader = new BufferedReader(thisFileReader);
			// This tokenizer already treats '/' as a comment start and '"' and '\'' as quotes by
			// default. Only '#' is added below.
			thisStreamTokenizer = new StreamTokenizer(thisBufferedReader);
			
			/* Configure stream tokenizer */
			thisStreamTokenizer.commentChar('#');
			thisStreamTokenizer.parseNumbers();

		} catch (Exception e){
			// A file that cannot be opened only prints the trace. The constructor still returns
			// and the tokenizer stays null.
			e.printStackTrace();
		}
	} // constructor	

	/** Read next element from the entrance data file.*/		
	private void setNextToken() {		
		try {
			thisStreamTokenizer.nextToken();
		}
		catch (Exception e){
		}
				
		if ((thisStreamTokenizer.ttype) == StreamTokenizer.TT_EOF) {
			nextToken = EntranceTokenList.eofToken;
		}
		else if ((thisStreamTokenizer.ttype) == StreamTokenizer.TT_EOL) {
			// Line ends are reported only after eolIsSignificant(true), which is never set here,
			// so this branch is not reached.
			nextToken = EntranceTokenList.eolToken;			
		}
		else if ((thisStreamTokenizer.ttype) == StreamTokenizer.TT_WORD) {
			if (thisStreamTokenizer.sval.equals("END")) {
				nextToken = EntranceTokenList.endToken;
			}
			else {
				nextToken = EntranceTokenList.stringVariableToken;
				thisTokenStringValue = thisStreamTokenizer.sval;
			}
		}
		// Assume that a ttype of TT_NUMBER means a numeric token
		else if ((thisStreamTokenizer.ttype) == StreamTokenizer.TT_NUMBER) {
			// Exactly 0 and -99999 become their own tokens and leave thisTokenNumberValue
			// unchanged, so neither is accepted as a coordinate.
			if ((thisStreamTokenizer.nval) == 0.0) {
				nextToken = EntranceTokenList.zeroToken;
			}
			else if ((thisStreamTokenizer.nval) == -99999.0) {
				nextToken = EntranceTokenList.minusFiveNinesToken;
			}
			else {
				nextToken = EntranceTokenList.numberVariableToken;
				thisTokenNumberValue = thisStreamTokenizer.nval;
			}
		}
		else {
			nextToken = EntranceTokenList.undefinedToken;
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
	
	public Vector<Entrance> parse() {
		// Loads the first token. Every parse method expects nextToken to already hold the token it
		// examines.
		setNextToken();
		return fileEntry();
	}

	/** Read next token in parse*/	
	private void acceptToken(int knownNextToken) {	
		// A mismatch is only printed. The token is consumed anyway, so parsing goes on past the
		// error.
		if (knownNextToken != nextToken) {
			System.out.println (	"Syntax Error, line " + thisStreamTokenizer.lineno() + " - found " +
						EntranceTokenList.tokens[nextToken] + ", expected" + EntranceTokenList.tokens[knownNextToken]);
		}
		setNextToken();
	}
	
	
	/** Start of top-level parse methods*/	
	private Vector<Entrance> fileEntry() {
		Vector<Entrance> entrances;
		
		entrances = entranceList();
		acceptToken(EntranceTokenList.eofToken);
		return(entrances);
	}
	
	private Vector<Entrance> entranceList() {
		Vector<Entrance> entrances = new Vector<Entrance>();
		Entrance entrance;
		
		// At least one entrance is always read, even when END comes first. Each further entrance
		// adds one level of recursion.
		entrance = entrance();
		entrances.add(entrance);
		
		if (nextToken != EntranceTokenList.endToken && nextToken != EntranceTokenList.eofToken) {
			entrances.addAll(entranceList());
		}
		else
			acceptToken(EntranceTokenList.endToken);
		return(entrances);
	}
	
	private Entrance entrance() {
		double latitude;
		double longitude;
		
		// Each acceptToken loads the next value, so the first of the three numbers is consumed
		// unread. Latitude comes from the second number and longitude from the third: "7 52.1
		// -1.5" gives 52.1 and -1.5.
		acceptToken(EntranceTokenList.numberVariableToken);
		latitude = thisTokenNumberValue;
		acceptToken(EntranceTokenList.numberVariableToken);
		longitude = thisTokenNumberValue;
		acceptToken(EntranceTokenList.numberVariableToken);
		
		return(new Entrance(latitude, longitude));
	}
}
