/*
 * Turns a comma-separated file of names with x and y values into BuildingDetails objects. parse
 * pools every field of every line into one flat list, and splitDetails then walks that list three
 * fields at a time, so line boundaries play no part. getBuildingDetails returns the filled list
 * once parse has run. An error opening or reading the file is printed, splitDetails is skipped,
 * and the list stays as it was.
 */
package gvps.fileParsing;

import csc240.avps.db.Coordinate;

import gvps.generalObjects.BuildingDetails;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BuildingDetailsParser {
	Vector<String> buildings = new Vector<String>();
	 BufferedReader buf;
	 Pattern pat;
	 String line;
	 String[] temp;
	 Vector<BuildingDetails> buildingDetails= new Vector<BuildingDetails>();
	 BuildingDetails tempBuildingDetails;

     public void parse(String name) {
    	
        try {
             // Open a file on disk.
             buf = new BufferedReader(new FileReader(name));
             pat = Pattern.compile(",(\".+?\")");
            line = null;
             // Read each line, masking commas inside quoted fields before splitting.
            
             while ((line = buf.readLine()) != null){
            	
            	 Matcher m = pat.matcher(line);
            	 StringBuffer sb = new StringBuffer();
            	 while (m.find())
            	 {
            	    // Commas inside a quoted field that follows a comma become the text &comm, so
            	    // the split keeps the field whole. For example, a,"b,c",1 becomes
            	    // a,"b&commc",1 and splits into three fields, with the quotes kept.
            	    m.appendReplacement(sb, "," + m.group(1).replaceAll(",", "&comm"));
            	 }
            	 m.appendTail(sb);
            	 
              	temp=sb.toString().split(",");
                 for(int i=0;i<temp.length; i++){
                	 buildings.addElement(temp[i]);
                 }
                
             }

          splitDetails();
       }
        catch (FileNotFoundException e) { System.out.println("File Not Found"); }
        catch (IOException e) { System.out.println("IO Exception"); }
     }
        
        public void splitDetails(){
        	Double x,y;
        	// Starts at index 3 to skip the first three fields, and stops while i+2 is still in
        	// range. With 9 fields the loop visits i=3 and i=6, giving two entries.
        	for(int i=3;i<buildings.size()-2;i=i+3){
        	x=Double.parseDouble(buildings.elementAt(i+1));
        	y=Double.parseDouble(buildings.elementAt(i+2));
       	 tempBuildingDetails = new BuildingDetails(buildings.elementAt(i), new Coordinate(x,y));
	
        	buildingDetails.addElement(tempBuildingDetails);
        	}
        }
        public Vector<BuildingDetails> getBuildingDetails(){

        	return buildingDetails;
        }
     }
