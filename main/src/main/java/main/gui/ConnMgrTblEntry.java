/*
 * Holds the values for one row of a connection table as plain mutable fields that table code reads
 * and writes through getters and setters. The constructor fills every field with a placeholder, so
 * a fresh row can be shown before real data arrives. Endpoint cells are table components bound to
 * the owning table's grid, while filter, impairment and switch stay plain data objects. No method
 * checks or relates one field to another; only the caller gives them meaning.
 */
package main.gui;

import project.api.data.BaseObject;
import project.api.data.Switch;

public class ConnMgrTblEntry {
  /**
   * Kept only so the constructor can reach the grid and pass the owner to the icon and type
   * placeholders; no method here reads it afterwards.
   */
  private ConnectionTable conTable;
  /**
   * Nbr, ConnId and PBladeType are Integer, but in this class they are only assigned from int
   * values (0 here or a setter argument). So their getters never return null unless a subclass
   * writes them directly.
   */
  protected Integer Nbr;
  protected IconObject alarmState;
  protected ConnectionType connType;
  protected TableElementComponent leftObj;
  protected BaseObject filterObj;
  protected BaseObject impairmentObj;
  protected TableElementComponent rightObj;
  protected String ifcType;
  protected Switch SwitchObj;
  protected String FromPath;
  protected String ToPath;
  protected String ConBy;
  protected String ConAt;
  protected String JobId;
  protected String Comment;
  protected IconObject Stats;
  protected String ConState;
  protected String Expand;
  protected String Details;
  protected Integer ConnId;
  protected Integer PBladeType;
  protected IconObject trunkIcon;
  protected int FromTest;
  protected int ToTest;

  /**
   * isLiveTable is passed on to both endpoint components and is not stored. Every icon placeholder
   * gets an empty label, a null second argument and the owning table.
   */
  public ConnMgrTblEntry(ConnectionTable conTbl, boolean isLiveTable) {
    conTable = conTbl;
    // Fetched once so the left and right endpoint components are built against the same grid
    // component as the owning table.
    BaseTable jTable = conTable.getTable();
    Nbr = 0;
    // A placeholder type of a single space and 0. It takes the owning table, so it is not shared
    // between rows.
    connType = new ConnectionType(" ", 0, conTable);
    alarmState = new IconObject("", null, conTbl);
    // Each endpoint wraps its own empty BaseObject. Replacing the endpoint through setLeft or
    // setRight swaps the whole component, not just the data inside it.
    leftObj = new TableElementComponent(jTable, new BaseObject(), isLiveTable);
    filterObj = new BaseObject();
    impairmentObj = new BaseObject();
    rightObj = new TableElementComponent(jTable, new BaseObject(), isLiveTable);
    ifcType = "";
    SwitchObj = new Switch();
    FromPath = "";
    ToPath = "";
    ConBy = "";
    ConAt = "";
    JobId = "";
    Comment = "";
    Stats = new IconObject("", null, conTbl);
    // ConState, Expand and Details start as "I", "E" and " ", not as empty strings. Code that
    // compares against those strings sees these values on any row not yet filled.
    ConState = "I";
    Expand = "E";
    Details = " ";
    FromTest = 0;
    ToTest = 0;
    ConnId = 0;
    PBladeType = 0;
    trunkIcon = new IconObject("", null, conTbl);
  }

  public IconObject getAlarmState() {
    return alarmState;
  }

  public ConnectionType getConnType() {
    return connType;
  }

  public String getExpand() {
    return Expand;
  }

  public String getDetails() {
    return Details;
  }

  public int getFromTest() {
    return FromTest;
  }

  public int getToTest() {
    return ToTest;
  }

  /**
   * Returns the component as Object, so callers that need TableElementComponent methods must cast.
   * getRight, getFilter and getImpairment work the same way.
   */
  public Object getLeft() {
    return leftObj;
  }

  public Object getRight() {
    return rightObj;
  }

  public Object getImpairment() {
    return impairmentObj;
  }

  public Object getFilter() {
    return filterObj;
  }

  public String getInterface() {
    return ifcType;
  }

  public String getConnectedBy() {
    return ConBy;
  }

  public String getConnectedAt() {
    return ConAt;
  }

  public String getJobId() {
    return JobId;
  }

  public String getComment() {
    return Comment;
  }

  public Switch getSwitch() {
    return SwitchObj;
  }

  public String getFromPath() {
    return FromPath;
  }

  public String getToPath() {
    return ToPath;
  }

  public String getConState() {
    return ConState;
  }

  public void setSwitch(Switch swi) {
    SwitchObj = swi;
  }

  public void setAlarmState(IconObject alarmState) {
    this.alarmState = alarmState;
  }

  public void setConnType(ConnectionType connType) {
    this.connType = connType;
  }

  public void setLeft(TableElementComponent leftObj) {
    this.leftObj = leftObj;
  }

  public void setRight(TableElementComponent rightObj) {
    this.rightObj = rightObj;
  }

  public void setFilter(BaseObject filterObj) {
    this.filterObj = filterObj;
  }

  public void setImpairment(BaseObject impairmentObj) {
    this.impairmentObj = impairmentObj;
  }

  public void setInterface(String ifc) {
    ifcType = ifc;
  }

  public void setExpand(String expand) {
    Expand = expand;
  }

  public void setFromTest(int fromTest) {
    FromTest = fromTest;
  }

  public void setToTest(int toTest) {
    ToTest = toTest;
  }

  public void setDetails(String details) {
    Details = details;
  }

  public void setFromPath(String path) {
    FromPath = path;
  }

  public void setToPath(String path) {
    ToPath = path;
  }

  public void setConState(String conState) {
    ConState = conState;
  }

  public Integer getNbr() {
    return Nbr;
  }

  /**
   * The int is boxed on assignment, so a row number of 0 and an unset row look the same.
   */
  public void setNbr(int myNbr) {
    Nbr = myNbr;
  }

  public Integer getConnId() {
    return ConnId;
  }

  public void setConnId(int conId) {
    ConnId = conId;
  }

  public Integer getPbladeType() {
    return PBladeType;
  }

  /**
   * Paired with getPbladeType; the two names differ only in capitalisation.
   */
  public void setPBladeType(int type) {
    PBladeType = type;
  }

  public IconObject getStats() {
    return Stats;
  }

  public void setStats(IconObject stats) {
    Stats = stats;
  }

  public void setConAt(String conAt) {
    ConAt = conAt;
  }

  public void setConBy(String conBy) {
    ConBy = conBy;
  }

  public void setComment(String comment) {
    Comment = comment;
  }

  public void setJobId(String jobId) {
    JobId= jobId;
  }

  public IconObject getTrunkIcon() {
    return trunkIcon;
  }

  public void setTrunkIcon(IconObject trunkIcon) {
    this.trunkIcon = trunkIcon;
  }

}
