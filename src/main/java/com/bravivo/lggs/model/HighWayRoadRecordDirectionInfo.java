/*
 * Holds one direction of a road: its own DirectionUID, a RoadUID, an int RoadDirection code with a
 * text description, and a system code. All fields are public and also have accessors;
 * HighwayMergeRoadRecord carries a list of these.
 */
package com.bravivo.lggs.model;

public class HighWayRoadRecordDirectionInfo
{
    public String DirectionUID;

    public String getDirectionUID()
    {
        return DirectionUID;
    }

    public void setDirectionUID(String directionUID)
    {
        DirectionUID = directionUID;
    }

    public String RoadUID;

    public String getRoadUID()
    {
        return RoadUID;
    }

    public void setRoadUID(String roadUID)
    {
        RoadUID = roadUID;
    }

    /**
     * The int code and DirectionDescription are set independently; nothing maps one to the other.
     */
    public int RoadDirection;

    public int getRoadDirection()
    {
        return RoadDirection;
    }

    public void setRoadDirection(int roadDirection)
    {
        RoadDirection = roadDirection;
    }

    public String DirectionDescription;

    public String getDirectionDescription()
    {
        return DirectionDescription;
    }

    public void setDirectionDescription(String directionDescription)
    {
        DirectionDescription = directionDescription;
    }

    public String SystemCode;
    public String getSystemCode()
    {
        return SystemCode;
    }

    public void setSystemCode(String systemCode)
    {
        SystemCode = systemCode;
    }
}
