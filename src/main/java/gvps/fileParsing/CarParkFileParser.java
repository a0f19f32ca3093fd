/*
 * Reads car parks from a file with '#' comments into CarPark objects, using a recursive-descent
 * parser with one token of lookahead. Each car park is an ID and an x y position, followed by
 * pairs of a vehicle-type word and a capacity, closed by END. carparkList recurses until it sees
 * END or end of file, and fileEntry then expects a final END and end of file. Syntax errors are
 * printed with a stack trace, and parsing continues.
 */
package gvps.fileParsing;

import csc240.avps.db.Coordinate;

import gvps.generalObjects.CarPark;
import gvps.generalObjects.CarParkType;
import gvps.generalObjects.VehicleType;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StreamTokenizer;
import java.util.Vector;

public class CarParkFileParser {
	
	private FileReader thisFileReader;
	private BufferedReader thisBufferedReader;
	private StreamTokenizer thisStreamTokenizer;
	int nextToken;
	double thisTokenNumberValue = 0;
	String thisTokenStringValue = "";

	@SuppressWarnings("unused")
	private CarParkFileParser() {
	}

	public CarParkFileParser(String fileName) {
		try {
			thisFileReader = new FileReader(fileName);
			thisBufferedReader = new BufferedReader(thisFileReader);
			thisStreamTokenizer = new StreamTokenizer(thisBufferedReader);
			thisStreamTokenizer.commentChar('#');
			thisStreamTokenizer.parseNumbers();
			// Underscore counts as a word character, so a type name such as MOTOR_BIKE reads as
			// one word instead of two words and an ordinary character.
			thisStreamTokenizer.wordChars('_','_');
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 0 and -99999 become marker tokens, so only other numbers set thisTokenNumberValue, and only
	 * words other than END set thisTokenStringValue.
	 */
	private void setNextToken() {
		try {
			thisStreamTokenizer.nextToken();
		} catch (Exception e) {
		}
		if (thisStreamTokenizer.ttype == StreamTokenizer.TT_EOF)
			nextToken = CarParkTokenList.eofToken;
		else if (thisStreamTokenizer.ttype == StreamTokenizer.TT_EOL)
			nextToken = CarParkTokenList.eolToken;
		else if (thisStreamTokenizer.ttype == StreamTokenizer.TT_WORD) {
			if (thisStreamTokenizer.sval.equals("END"))
				nextToken = CarParkTokenList.endToken;
			else {
				nextToken = CarParkTokenList.stringVariableToken;
				thisTokenStringValue = thisStreamTokenizer.sval;
			}
		}else if (thisStreamTokenizer.ttype == StreamTokenizer.TT_NUMBER) {
			if (thisStreamTokenizer.nval == 0)
				nextToken = CarParkTokenList.zeroToken;
			else if (thisStreamTokenizer.nval == -99999)
				nextToken = CarParkTokenList.minusFiveNinesToken;
			else {
				nextToken = CarParkTokenList.numberVariableToken;
				thisTokenNumberValue = thisStreamTokenizer.nval;
			}
		} else {
			nextToken = CarParkTokenList.undefinedToken;
			// Prints the unrecognised ttype. For an ordinary character such as a comma, this is
			// that character's code.
			System.out.println(" -2/-1/10/-3) != "+thisStreamTokenizer.ttype);
		}
	}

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

	
	public Vector<CarPark> parse() {
		setNextToken();
		return fileEntry();
	}

	private void acceptToken(int token) {
		if (token != nextToken) {
			System.out.println((("Syntax Error, line " + thisStreamTokenizer
					.lineno()) + " - found ")
					+ CarParkTokenList.tokens[nextToken]
					+ (", expected" + CarParkTokenList.tokens[token]));
			// Throwing and catching a fresh exception prints the call path that reached the
			// mismatch. The token is then consumed as usual.
			try {
				throw new Exception();
			} 
			catch (Exception e) {
			
				e.printStackTrace();
			}
		}
		setNextToken();
	}

	private Vector<CarPark> fileEntry() {
		startNonterminal("File");
		Vector<CarPark> carParks = carparkList();
		acceptToken(CarParkTokenList.endToken);
		acceptToken(CarParkTokenList.eofToken);
		endNonterminal("File");
		return carParks;
	}

	private Vector<CarPark> carparkList() {
		
		Vector<CarPark> parkList= new Vector<CarPark>();

		startNonterminal("CarPark list");
		parkList.add(carpark());
		// Recursion adds one stack frame per car park, and the END that closes the list is left
		// for fileEntry to accept.
		if (nextToken != CarParkTokenList.endToken && nextToken != CarParkTokenList.eofToken)
			parkList.addAll(carparkList());
		
		endNonterminal("CarPark list");
		return parkList;
		
	}

	/**
	 * Example: 3 10.5 20 CAR 50 MOTOR_BIKE 10 END gives car park 3 at (10.5,20) with two types.
	 * The ID is truncated to int.
	 */
	private CarPark carpark() {
	
		int carParkID = (int)thisTokenNumberValue;
		acceptToken(CarParkTokenList.numberVariableToken);
		Coordinate thisCoordinate = coordinate();		
		Vector<CarParkType> parkTypeList = typeList();
		CarPark thisCarPark = new CarPark(thisCoordinate, carParkID, parkTypeList);
		return thisCarPark;
	}

	private Vector<CarParkType> typeList() {
		Vector<CarParkType> thisTypeList = new Vector<CarParkType>();
		// Reads word and number pairs until END or EOF, then accepts the END that closes this car
		// park.
		while(nextToken != CarParkTokenList.endToken && nextToken != CarParkTokenList.eofToken)
		{
			thisTypeList.add(type());
		}
		acceptToken(CarParkTokenList.endToken);
		return thisTypeList;

	}
	
	private CarParkType type() {
		// Both values are captured before their acceptToken calls, because each call advances the
		// tokenizer. The capacity is truncated to int.
		String vehicleTypeString = thisTokenStringValue;
		acceptToken(CarParkTokenList.stringVariableToken);
		double capacity = thisTokenNumberValue;
		acceptToken(CarParkTokenList.numberVariableToken);		
		return new CarParkType(new VehicleType(vehicleTypeString), (int)capacity) ;
	}

	
	private Coordinate coordinate() {
		double firstNumber = thisTokenNumberValue;
		acceptToken(CarParkTokenList.numberVariableToken);
		double secondNumber = thisTokenNumberValue;
		acceptToken(CarParkTokenList.numberVariableToken);
		return new Coordinate(firstNumber, secondNumber);
	}
	
}
