/*
 * Builds Building objects from a number file with '#' comments, using a hand-written
 * recursive-descent parser. parse reads the first token, then fileEntry expects a list of
 * buildings closed by END and end of file. Each building is a 0 marker and its coordinate list,
 * optionally followed by -99999 markers, each with a coordinate list for an inner polygon. All
 * rules share the single lookahead in nextToken: setNextToken refreshes it, and acceptToken checks
 * it and moves on.
 */
package gvps.fileParsing;

import csc240.avps.db.Coordinate;

import gvps.generalObjects.Building;

import java.awt.Polygon;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StreamTokenizer;
import java.util.Vector;

public class BuildingFileParser {
	private FileReader thisFileReader;
	private BufferedReader thisBufferedReader;
	private StreamTokenizer thisStreamTokenizer;
	int nextToken;
	double thisTokenNumberValue = 0;
	String thisTokenStringValue = "";

	private BuildingFileParser() {
	}

	/**
	 * '#' starts a comment to the end of the line, and numbers are read as doubles. If the file
	 * can't be opened the trace is printed and the tokenizer stays null, so a later parse throws a
	 * NullPointerException.
	 */
	public BuildingFileParser(String fileName) {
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
	 * Exact values 0 and -99999 become marker tokens, not numbers. Only other numbers update
	 * thisTokenNumberValue, and only words other than END update thisTokenStringValue.
	 */
	private void setNextToken() {
		try {
			thisStreamTokenizer.nextToken();
		} catch (Exception e) {
		}
		if (thisStreamTokenizer.ttype == StreamTokenizer.TT_EOF)
			nextToken = BuildingTokenList.eofToken;
		else if (thisStreamTokenizer.ttype == StreamTokenizer.TT_EOL)
			nextToken = BuildingTokenList.eolToken;
		else if (thisStreamTokenizer.ttype == StreamTokenizer.TT_WORD) {
			if (thisStreamTokenizer.sval.equals("END"))
				nextToken = BuildingTokenList.endToken;
			else {
				nextToken = BuildingTokenList.stringVariableToken;
				thisTokenStringValue = thisStreamTokenizer.sval;
			}
		} else if (thisStreamTokenizer.ttype == StreamTokenizer.TT_NUMBER) {
			if (thisStreamTokenizer.nval == 0)
				nextToken = BuildingTokenList.zeroToken;
			else if (thisStreamTokenizer.nval == -99999)
				nextToken = BuildingTokenList.minusFiveNinesToken;
			else {
				nextToken = BuildingTokenList.numberVariableToken;
				thisTokenNumberValue = thisStreamTokenizer.nval;
			}
		} else {
			nextToken = BuildingTokenList.undefinedToken;
		}
	}

	@SuppressWarnings("unused")
	private void startNonterminal(String name) {
	}

	@SuppressWarnings("unused")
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

	
	public Vector<Building> parse() {
		
		setNextToken();
		return fileEntry();
	}

	/**
	 * A mismatch is only printed, and the token is consumed either way, so parsing carries on past
	 * errors instead of stopping.
	 */
	private void acceptToken(int token) {
		if (token != nextToken) {
			System.out.println((("Syntax Error, line " + thisStreamTokenizer
					.lineno()) + " - found ")
					+ BuildingTokenList.tokens[nextToken]
					+ (", expected" + BuildingTokenList.tokens[token]));
		}
		setNextToken();
	}

	private Vector<Building> fileEntry() {
		Vector<Building> bl = buildingList();
		acceptToken(BuildingTokenList.endToken);
		acceptToken(BuildingTokenList.eofToken);
		return bl;
	}

	private Vector<Building> buildingList() {
		Vector<Building> buildingList = new Vector<Building>();
		// Each pass calls building(), which begins with acceptToken. A stray token is therefore
		// consumed even when it is wrong, and the loop keeps advancing towards END or EOF.
		while(nextToken != BuildingTokenList.endToken && nextToken != BuildingTokenList.eofToken){
			buildingList.add(building());
		}
		
		return buildingList;
	}

	/**
	 * Shared between outerPolygon, which sets it, and building, which reads it right after. The
	 * call order in building must be kept.
	 */
	Coordinate startPoint = null;
	private Building building() {
		Building thisBuilding = new Building();
		thisBuilding.setOuterPolygon(outerPolygon());
		// Must come after outerPolygon() has run, or the previous building's start point would be
		// stored.
		thisBuilding.setStartpoint(startPoint);
		if(nextToken == BuildingTokenList.minusFiveNinesToken)
			thisBuilding.addInnerPolygons(innerPolygonList());
		return thisBuilding;
	}
	
	@SuppressWarnings("unused")
	private Vector<Polygon> outerPolygonList() {
		Vector<Polygon> polygonList = new Vector<Polygon>();
		while(nextToken == BuildingTokenList.zeroToken){
			polygonList.add(outerPolygon());
		}
		return polygonList;
	}

	private Polygon outerPolygon() {
		acceptToken(BuildingTokenList.zeroToken);
		Vector<Coordinate> coords = coordinateList();
		
		Polygon thisPolygon = new Polygon();
		// The first coordinate is the start point, not a vertex, and an empty list makes get(0)
		// throw. For example, 0 5 5 10 10 20 20 END gives start point (5,5) and vertices (10,10)
		// and (20,20).
		startPoint = coords.get(0);
		for(int i = 1; i < coords.size();i++)
		{
			// Casting to int truncates, so 10.7 becomes vertex x 10.
			thisPolygon.addPoint((int)coords.get(i).getX(), (int)coords.get(i).getY());
		}
		return thisPolygon;
	}
	
	private Vector<Polygon> innerPolygonList() {
		Vector<Polygon> polygonList = new Vector<Polygon>();
		while(nextToken == BuildingTokenList.minusFiveNinesToken){
			polygonList.add(innerPolygon());
		}
		return polygonList;
	}

	private Polygon innerPolygon() {
		acceptToken(BuildingTokenList.minusFiveNinesToken);
		Vector<Coordinate> coords = coordinateList();
		
		Polygon thisPolygon = new Polygon();
		// The first coordinate is skipped here too, and for inner polygons it is not kept
		// anywhere.
		for(int i = 1; i < coords.size();i++)
		{
			thisPolygon.addPoint((int)coords.get(i).getX(), (int)coords.get(i).getY());
		}
		return thisPolygon;
	}
	
	private Vector<Coordinate> coordinateList() {
		Vector<Coordinate> coordList = new Vector<Coordinate>();
		// Reads pairs until RoadTokenList's end or EOF code, then accepts RoadTokenList's end
		// code, which closes the list.
		while (nextToken != RoadTokenList.endToken && nextToken != RoadTokenList.eofToken){
			coordList.add(coordinate());
		}
		acceptToken(RoadTokenList.endToken);
		return coordList;
	}
	
	private Coordinate coordinate() {
		// Each value is captured before acceptToken, because accepting advances the tokenizer and
		// can overwrite thisTokenNumberValue.
		double firstNumber = thisTokenNumberValue;
		acceptToken(BuildingTokenList.numberVariableToken);
		double secondNumber = thisTokenNumberValue;
		acceptToken(BuildingTokenList.numberVariableToken);
		return new Coordinate(firstNumber, secondNumber);
	}
}
