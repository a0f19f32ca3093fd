/*
 * Bundles the map's buildings, roads, car parks, entrances, signs and building details with
 * derived data: road nodes, one anti road per road, and a vehicle list. The main constructor
 * builds the node graph and applies signs to roads. The copy constructor and clone share all map
 * lists. getClosestNode searches the nodes, and unsellectAll clears selection flags on the map
 * objects.
 */
package gvps.generalObjects;

import csc240.avps.db.Coordinate;

import java.io.Serializable;
import java.util.Vector;

/**
 * Other classes which contain the data of map have many other functions
 * however most of the time we will need to pass the data around in a single object
 * hence this class
 * Note this class should be immutable or at least treated as such
 */
public class MapData implements Serializable
{
  private Vector<Building> buildingList;
  private Vector<MapRoad> roadList, antiRoadList;
  private Vector<CarPark> carParkList;
  private Vector<Entrance> entranceList;
  private Vector<TrafficSign> trafficSignList;
  private Vector<MapNode> nodeList;
  private Vector<BuildingDetails> buildingDetailsList;
  /**
   * Set at declaration, so both constructors start with an empty vehicle list. setVehicles
   * replaces the reference rather than copying.
   */
  private Vector<Vehicle> vehicleList = new Vector<>();

  /**
   * The vectors passed in are stored directly, not copied.
   */
  public MapData (Vector<Building> buildings, Vector<MapRoad> roads, Vector<CarPark> carParks, Vector<Entrance> Entrances, Vector<TrafficSign> Signs, Vector<BuildingDetails> BuildingDetails)
  {
    buildingList = buildings;
    roadList = roads;
    carParkList = carParks;
    entranceList = Entrances;
    trafficSignList = Signs;
    buildingDetailsList = BuildingDetails;

    // generateMapNodes links each road to its start and end nodes, which the shortest-path search
    // in MapNode relies on.
    nodeList = MapNode.generateMapNodes(roads);
    antiRoadList = new Vector<>();

    // antiRoadList is filled in step with roads, so index i holds the anti road of road i.
    for (int i = 0; i < roads.size(); i++)
    {
      antiRoadList.add(roads.get(i).getAntiRoad());
      // Every sign is offered to every road, so the work grows as roads times signs. Signs of any
      // other type are skipped.
      for (int k = 0; k < Signs.size(); k++)
        if (Signs.get(k) instanceof OneWay)
          roads.get(i).applyOneWay((OneWay) Signs.get(k));
        else if (Signs.get(k) instanceof SpeedSign)
          roads.get(i).applySpeedSign((SpeedSign) Signs.get(k));
    }
  }

  /**
   * Reuses the other object's vectors, so adding or removing items through either object changes
   * both.
   */
  protected MapData (MapData a)
  {
    buildingList = a.getBuildings();
    roadList = a.getRoads();
    carParkList = a.getCarParks();
    entranceList = a.getEntrances();
    trafficSignList = a.getTrafficSigns();
    buildingDetailsList = a.getBuildingDetails();
    nodeList = a.getNodes();
    antiRoadList = a.getAntiRoads();
  }

  public Vector<Vehicle> getVehicles ()
  {
    return vehicleList;
  }

  public void setVehicles (Vector<Vehicle> vehicles)
  {
    vehicleList = vehicles;
  }

  public Vector<MapRoad> getRoads ()
  {
    return roadList;
  }

  public Vector<MapRoad> getAntiRoads ()
  {
    return antiRoadList;
  }

  public Vector<Building> getBuildings ()
  {
    return buildingList;
  }

  public Vector<CarPark> getCarParks ()
  {
    return carParkList;
  }

  public Vector<Entrance> getEntrances ()
  {
    return entranceList;
  }

  public Vector<TrafficSign> getTrafficSigns ()
  {
    return trafficSignList;
  }

  public Vector<MapNode> getNodes ()
  {
    return nodeList;
  }

  /*
   * Linear search for the nearest node in the network
   */
  public MapNode getClosestNode (Coordinate point)
  {
    // Nodes 9999999 or more away are never chosen. With no nodes, or none closer than that, the
    // result is null.
    double minDist = 9999999;
    MapNode bestNode = null;
    double d;
    // The strict comparison keeps the first node on a tie. For nodes at distances 3, 2 and 2, the
    // second node is returned.
    for (int i = 0; i < nodeList.size(); i++)
      if ((d = CoordUtility.getDistTo (nodeList.get(i).getCoord(), point)) < minDist)
      {
        bestNode = nodeList.get(i);
        minDist = d;
      }
    return bestNode;
  }

  public Vector<BuildingDetails> getBuildingDetails ()
  {
    return buildingDetailsList;
  }

  /**
   * Clears the flag on buildings, building details, car parks, roads, anti roads and signs.
   * Vehicles and nodes are not touched.
   */
  public void unsellectAll ()
  {
    for (int i = 0; i < buildingList.size(); i++)
    {
      buildingList.get(i).setIsSelected(false);
    }
    for (int i = 0; i < buildingDetailsList.size(); i++)
    {
      buildingDetailsList.get(i).setIsSelected(false);
    }
    for (int i = 0; i < carParkList.size(); i++)
    {
      carParkList.get(i).setIsSelected(false);
    }
    for (int i = 0; i < roadList.size(); i++)
    {
      roadList.get(i).setIsSelected(false);
    }
    for (int i = 0; i < antiRoadList.size(); i++)
    {
      antiRoadList.get(i).setIsSelected(false);
    }
    for (int i = 0; i < trafficSignList.size(); i++)
    {
      trafficSignList.get(i).setIsSelected(false);
    }
  }

  /*
   * Creates a shallow copy of this object which
   * shares the map lists but starts with an
   * empty vehicle list
   */
  public MapData clone ()
  {
    return new MapData(this);
  }
}
