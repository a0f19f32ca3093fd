package gvps.fileParsing;

import gvps.generalObjects.VehicleType;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StreamTokenizer;
import java.util.Vector;

/**
 * Parses a vehicle type file, which is a list of type names closed by END and then end of file.
 */
public class VehicleTypeFileParser
{
	private FileReader 		thisFileReader;
	private BufferedReader 		thisBufferedReader;
	private StreamTokenizer 	thisStreamTokenizer;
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
	private VehicleTypeFileParser()
	{
	}
	
	// specific constructor
	public VehicleTypeFileParser(String filePath)
	{ 
		// A failure to open the file is printed and not rethrown. The tokenizer then stays null.
		try
		{
			thisFileReader 	   	= new FileReader (filePath);			
			thisBufferedReader 	= new BufferedReader (thisFileReader);
			thisStreamTokenizer 	= new StreamTokenizer (thisBufferedReader);
			
			thisStreamTokenizer.commentChar ('#');
			thisStreamTokenizer.parseNumbers ();
			thisStreamTokenizer.wordChars ('_', '_');
		}
		catch (Exception e)
		{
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
		
		if (thisStreamTokenizer.ttype == StreamTokenizer.TT_EOF) 
			nextToken = VehicleTypeTokenList.eofToken;
		else if (thisStreamTokenizer.ttype == StreamTokenizer.TT_EOL)
			nextToken = VehicleTypeTokenList.eolToken;
		else if (thisStreamTokenizer.ttype == StreamTokenizer.TT_WORD)
		{
			if (thisStreamTokenizer.sval.equals ("END"))
				nextToken = VehicleTypeTokenList.endToken;
 			else
			{
				nextToken = VehicleTypeTokenList.stringVariableToken;
				thisTokenStringValue = thisStreamTokenizer.sval;
			}
		}
		else if (thisStreamTokenizer.ttype == StreamTokenizer.TT_NUMBER)
		{
			// Here, unlike the traffic sign parser, 0 gets its own token. Neither 0 nor -99999
			// updates thisTokenNumberValue.
			if (thisStreamTokenizer.nval == 0.0)
				nextToken = VehicleTypeTokenList.zeroToken;
			else if (thisStreamTokenizer.nval == -99999.0) 
				nextToken = VehicleTypeTokenList.minusFiveNinesToken;
			else
			{
				nextToken = VehicleTypeTokenList.numberVariableToken;
				thisTokenNumberValue = thisStreamTokenizer.nval;
			}
		}
		else
		{
			nextToken = VehicleTypeTokenList.undefinedToken;
			// Prints the raw ttype of any token that is neither EOF, EOL, word nor number, e.g. a
			// quote or punctuation character.
			System.out.println (" -2/-1/10/-3) != " + thisStreamTokenizer.ttype);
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
   	 * This method parses the vehicle type file and returns a Vector of 
   	 * vehicle types
     * 
     * @return a Vector of the parsed VehicleTypes
     */
		public Vector<VehicleType> parse ()
	{
		setNextToken ();
		return fileEntry(); // call initial production
	}
	
	private void acceptToken (int expectedToken)
	{
		// The thrown and caught exception only prints a stack trace showing where the mismatch was
		// found. Parsing then goes on and the token is consumed.
		if (expectedToken != nextToken)
		{
			System.out.println ("Syntax Error, line " + thisStreamTokenizer.lineno () + " - found " + VehicleTypeTokenList.tokens [nextToken] +
			", expected" + VehicleTypeTokenList.tokens [expectedToken]);
			try {
			throw new Exception();
			}catch(Exception e)
			{
			e.printStackTrace();	
			}
		}
		setNextToken ();
	}
	
	//File -> VehicleTypeList EOF
	private Vector<VehicleType> fileEntry ()
	{
		startNonterminal ("File");
		Vector<VehicleType> typeList = typeList (); 
		acceptToken (VehicleTypeTokenList.eofToken);
		endNonterminal ("File");
		return typeList;
	}
		/**
		 * Needs at least one name. It recurses until the lookahead is END or the end of the file,
		 * then consumes END itself. A type named "END" therefore cannot be declared.
		 */
		private Vector<VehicleType> typeList ()
	{
		Vector<VehicleType> typeList = new Vector<VehicleType>();
		
	
	
		typeList.add (type ());

		
			if (nextToken == VehicleTypeTokenList.endToken || nextToken == VehicleTypeTokenList.eofToken)
				{acceptToken (VehicleTypeTokenList.endToken);
				}
			else
			{typeList.addAll (typeList());
				
			}
		
		
		
		return typeList;
	}
	private VehicleType type()
	{
		VehicleType thisVeh;
		String name;
		// The name is taken from the lookahead before acceptToken replaces it.
		name = thisTokenStringValue;
		acceptToken(CarParkTokenList.stringVariableToken);
		thisVeh = new VehicleType(name);
		return thisVeh;
	}
}
