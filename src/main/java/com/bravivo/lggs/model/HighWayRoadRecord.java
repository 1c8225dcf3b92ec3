/*
 * Describes one road as a mutable record: its UID, system identifiers, name, code and type, its
 * LinkMainPile, begin and end pile pairs, and its toll stations. Every field is public and also
 * has a getter and setter, so code can reach the same storage either way.
 */
package com.bravivo.lggs.model;

import java.util.List;

public class HighWayRoadRecord
{
    /**
     * Field names are capitalised, so each setter assigns without this; the parameter differs from
     * its field only in the case of its first letter.
     */
    public String RoadUID;
    
    public String getRoadUID()
    {
        return RoadUID;
    }

    public void setRoadUID(String roadUID)
    {
        RoadUID = roadUID;
    }
    
    public String SystemUID;

    public String getSystemUID()
    {
        return SystemUID;
    }

    public void setSystemUID(String systemUID)
    {
        SystemUID = systemUID;
    }

    public String RoadName;

    public String getRoadName()
    {
        return RoadName;
    }

    public void setRoadName(String roadName)
    {
        RoadName = roadName;
    }

    public int RoadType;

    public int getRoadType()
    {
        return RoadType;
    }

    public void setRoadType(int roadType)
    {
        RoadType = roadType;
    }

    /**
     * Each pile is a String number plus an int distance, and the two are set separately, so
     * nothing keeps them consistent.
     */
    public String LinkMainPileNo;

    public String getLinkMainPileNo()
    {
        return LinkMainPileNo;
    }

    public void setLinkMainPileNo(String linkMainPileNo)
    {
        LinkMainPileNo = linkMainPileNo;
    }

    public int LinkMainPileDistance;

    public int getLinkMainPileDistance()
    {
        return LinkMainPileDistance;
    }

    public void setLinkMainPileDistance(int linkMainPileDistance)
    {
        LinkMainPileDistance = linkMainPileDistance;
    }

    public String BeginPileNo;

    public String getBeginPileNo()
    {
        return BeginPileNo;
    }

    public void setBeginPileNo(String beginPileNo)
    {
        BeginPileNo = beginPileNo;
    }

    public int BeginPileDistance;

    public int getBeginPileDistance()
    {
        return BeginPileDistance;
    }

    public void setBeginPileDistance(int beginPileDistance)
    {
        BeginPileDistance = beginPileDistance;
    }

    public String EndPileNo;

    public String getEndPileNo()
    {
        return EndPileNo;
    }

    public void setEndPileNo(String endPileNo)
    {
        EndPileNo = endPileNo;
    }

    public int EndPileDistance;

    public int getEndPileDistance()
    {
        return EndPileDistance;
    }

    public void setEndPileDistance(int endPileDistance)
    {
        EndPileDistance = endPileDistance;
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

    /**
     * The getter returns, and the setter stores, the list reference itself, so adding to a
     * returned list changes this record's list; the field stays null until set.
     */
    public List<TollStationModel> TollStationList;

    public List<TollStationModel> getTollStationList()
    {
        return TollStationList;
    }

    public void setTollStationList(List<TollStationModel> tollStationList)
    {
        TollStationList = tollStationList;
    }

    public String RoadCode;

    public String getRoadCode()
    {
        return RoadCode;
    }

    public void setRoadCode(String roadCode)
    {
        RoadCode = roadCode;
    }
}
