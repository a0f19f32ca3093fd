package gvps.generalObjects;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class is used to allow easy movement of all our startup data to a
 * serializable central object.
 */
public class StartupData implements Serializable {
	private MapData currentMapData;
	private Vector<BuildingDetails> buildingDetailsList;
	
	public StartupData(MapData mapDataH, Vector<BuildingDetails> vH) {
		// Works on a clone so that clearing the vehicle list here does not replace the vehicles in
		// the caller's MapData object. Startup data carries no vehicles.
		currentMapData = mapDataH.clone();
		currentMapData.setVehicles(new Vector<Vehicle>());
		buildingDetailsList = vH;
	}
	
	public MapData getMapData() {
		// Every call clears the selection on the stored map before returning it.
		currentMapData.unsellectAll();
		
		return currentMapData;
	}
	
	public Vector<BuildingDetails> getBuildingDetails() {
		return buildingDetailsList;
	}
	
	/**
	 * Stored as given, with no clone and no vehicle clearing.
	 */
	public void setMapData(MapData currentMapData_h) {
		this.currentMapData = currentMapData_h;
	}
	
	public void setBuildingDetailsList(Vector<BuildingDetails> buildingDetailsList_h) {
		this.buildingDetailsList = buildingDetailsList_h;
	}
}
