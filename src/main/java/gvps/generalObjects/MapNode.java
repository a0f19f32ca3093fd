package gvps.generalObjects;

import csc240.avps.db.Coordinate;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

/**
 * General purpose coordinate class, but not really.
 * By that I mean, the class seems to look like a 
 * coordinate wrapper but it contains links to
 * nearby locations. It's used by MapData.
 */
public class MapNode implements Serializable
{
  
  /**
   * Roads leaving this node.
   */
  Vector<MapRoad> roadsFrom = new Vector<>();
  Vector<MapRoad> roadsTo = new Vector<>();
  Coordinate pos;
  /**
   * Replaced in the constructor by the list shared with every node of the same network.
   */
  Vector<MapNode> nodeList = new Vector<>();

  /**
   * Appends itself to the shared list, so creation order is list order.
   */
  public MapNode (Coordinate newPos, Vector<MapNode> newNodeList)
  {
    pos = newPos;
    nodeList = newNodeList;
    nodeList.add(this);
  }

  public void addRoadTo (MapRoad road)
  {
    roadsTo.add(road);
  }

  public void addRoadFrom (MapRoad road)
  {
    roadsFrom.add(road);
  }

  public Vector<MapRoad> getRoadsFrom ()
  {
    return roadsFrom;
  }

  public Vector<MapRoad> getRoadsTo ()
  {
    return roadsTo;
  }

  public Coordinate getCoord ()
  {
    return pos;
  }

  /*
   * Shortest path search for vehicles using a
   * variation of Dijkstra's algorithm
   */
  public Vector<MapRoad> getShortestPath (MapNode dest)
  {
    // Returns null both for the start node itself and for an unreachable dest.
    if (this == dest)
      return null;
    // A snapshot, so node indexes stay fixed during the search. Each indexOf is a linear scan.
    Vector allNodes = (Vector) nodeList.clone();
    MapNode activeNode = this;
    double startDist = 0;
    MapNode[] pariedPrevious = new MapNode[allNodes.size()];
    double[] pariedDistances = new double[allNodes.size()];
    boolean[] visited = new boolean[allNodes.size()];
    Arrays.fill(visited, false);
    // 9999999 acts as infinity. Nodes at that distance or more are never selected, since selection
    // needs < 9999999.
    Arrays.fill(pariedDistances, 9999999);
    boolean pathFound = false, algorithmComplete = false;
    pariedDistances[allNodes.indexOf(activeNode)] = startDist;
    while (!algorithmComplete)
    {
      double minDist, currentDist = pariedDistances[allNodes.indexOf(activeNode)];
      MapNode nextNode = null;
      visited[allNodes.indexOf(activeNode)] = true;
      for (int i = 0; i < activeNode.getRoadsFrom().size(); i++)
      {
        MapRoad road = activeNode.getRoadsFrom().get(i);
        MapNode endNode = road.getEndNode();
        // A road is usable only when it and its anti road are open and it is not disabled. The
        // walk back from dest below repeats this test, so change both together.
        if (!road.getOpen() || !road.getAntiRoad().getOpen() || road.isDisabled())
        {
          continue; //Road is closed
        }
        double newDist = currentDist + road.getLength();
        // Visited nodes already hold their final distance and are never relaxed again.
        if (pariedDistances[allNodes.indexOf(endNode)] > newDist && !visited[allNodes.indexOf(endNode)])
        {
          pariedDistances[allNodes.indexOf(endNode)] = newDist;
          pariedPrevious[allNodes.indexOf(endNode)] = activeNode;
        }
      }
      minDist = 9999999;
      // Linear scan for the nearest unvisited node, so the search is O(n²) in nodes.
      for (int i = 0; i < allNodes.size(); i++)
        if (pariedDistances[i] < minDist && !visited[i])
        {
          nextNode = (MapNode) allNodes.get(i);
          minDist = pariedDistances[i];
        }
      activeNode = nextNode;
      // The search does not stop at dest. It runs until no reachable unvisited node remains.
      if (activeNode == null)
        algorithmComplete = true;
      if (activeNode == dest)
      {
        System.out.println("Path to target exists");
        pathFound = true;
      }
    }
    if (!pathFound)
      return null;
    algorithmComplete = false;
    Vector<MapRoad> toReturn = new Vector<>();
    try
    {
      activeNode = dest;
      while (!algorithmComplete)
      {
        // Walks predecessors back from dest. The returned roads run in reverse travel order, last
        // road first.
        MapNode prev = pariedPrevious[allNodes.indexOf(activeNode)];
        for (int i = 0; i < activeNode.getRoadsTo().size(); i++)
        {
          if (prev == activeNode.getRoadsTo().get(i).getStartNode() && activeNode.getRoadsTo().get(i).getOpen() && activeNode.getRoadsTo().get(i).getAntiRoad().getOpen() && !activeNode.getRoadsTo().get(i).isDisabled())
          { // We found the road between the two nodes
            toReturn.add(activeNode.getRoadsTo().get(i));
            // Side effect: every road on the path is marked selected.
            activeNode.getRoadsTo().get(i).setIsSelected(true);
            System.out.println(activeNode.getRoadsTo().get(i).getId());
            break;
          }
        }
        activeNode = prev;
        if (activeNode == this)
          algorithmComplete = true;
      }
    } catch (Exception d)
    {
      // Any exception here is printed and the roads gathered so far are returned.
      d.printStackTrace();
    }
    return toReturn;
  }

  /*
   * Analyses the road network and generates a group of nodes from
   * the coordinates which are shared between the road segments.
   */
  public static Vector<MapNode> generateMapNodes (Vector<MapRoad> roads)
  {
    // Endpoints sharing exactly equal coordinates become one node. For roads (0,0)->(1,0) and
    // (1,0)->(2,0) this gives three nodes, and node (1,0) holds the first road in roadsTo and the
    // second in roadsFrom.
    Vector<MapNode> toReturn = new Vector<>();
    for (int a = 0; a < roads.size(); a++)
    {
      boolean foundA = false, foundB = false;
      MapRoad road = roads.get(a);
      // Stops scanning once both endpoints have found their node.
      for (int b = 0; b < toReturn.size() && (!foundA || !foundB); b++)
      {
        if (!foundA)
          if (CoordUtility.equals(road.getStartCoord(),toReturn.get(b).getCoord()))
          {
            foundA = true;
            toReturn.get(b).addRoadFrom(road);
            road.setStartNode(toReturn.get(b));
          }
        if (!foundB)
          if (CoordUtility.equals(road.getEndCoord(), toReturn.get(b).getCoord()))
          {
            foundB = true;
            toReturn.get(b).addRoadTo(road);
            road.setEndNode(toReturn.get(b));
          }
      }
      if (!foundA)
      {
        // The constructor appends the node to toReturn, so no explicit add is needed.
        MapNode node = new MapNode(road.getStartCoord(), toReturn);
        node.addRoadFrom(road);
        road.setStartNode(node);
      }
      if (!foundB)
      {
        MapNode node = new MapNode(road.getEndCoord(), toReturn);
        node.addRoadTo(road);
        road.setEndNode(node);
      }
    }
    return toReturn;
  }
}
